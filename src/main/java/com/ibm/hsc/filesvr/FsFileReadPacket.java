package com.ibm.hsc.filesvr;

/**
<p>Implements a Filesever File Read Packet.</p>
*/
public class FsFileReadPacket extends FsPacket
{
	/**
	<p>Constructs a FsFileReadPacket.</p>
	<p>The opCode is set to the file read op code.</p>
	@param connection The FsConnection object associated with this packet.
	*/
	public FsFileReadPacket(
		FsConnection connection )
	{
		// Op code 7 marks a read; buildData and parseData reject any other op code with error 19.
		super( connection, OP_FILE_READ );
	}

	/**
	<p>Constructs a FsFileReadPacket.</p>
	<p>Use this constructor if the requested file has already been opened,
	and the file handle is known.</p>
	@param connection The FsConnection object associated with this packet.
	@param readOffset The long value indicating the read offset value.
	@param readLength An integer value indicating the length of the file read.
	@param fileHandle A long indicating the handle of the file.
	*/
	public FsFileReadPacket(
		FsConnection connection,
		long readOffset,
		int readLength,
		long fileHandle )
	{
		super( connection, OP_FILE_READ );
		setReadOffset( readOffset );
		setReadLength( readLength );
		// A read by handle uses file action 0.
		setFileAction( 0 );
		setFileHandle( fileHandle );
	}

	/**
	<p>Constructs a FsFileReadPacket.</p>
	<p>Use this constructor to pass in the file action and file handle.</p>
	@param connection The FsConnection object associated with this packet.
	@param readOffset The long value indicating the read offset value.
	@param readLength An integer value indicating the length of the file read.
	@param fileAction An integer indicating action to be taken on the file.
	@param fileHandle A long indicating the handle of the file.
	*/
	public FsFileReadPacket(
		FsConnection connection,
		long readOffset,
		int readLength,
		int fileAction,
		long fileHandle )
	{
		super( connection, OP_FILE_READ );
		setReadOffset( readOffset );
		setReadLength( readLength );
		setFileAction( fileAction );
		setFileHandle( fileHandle );
	}

	/**
	<p>Constructs a FsFileReadPacket.</p>
	<p>Use this constructor if the requested file is not opened, then pass in
	the file action, filetype and file name.</p>
	<p>The file handle is set to 0, therefore it is not needed.</p>
	@param connection The FsConnection object associated with this packet.
	@param readOffset The long value indicating the read offset value.
	@param readLength An integer value indicating the length of the file read.
	@param fileAction An integer indicating action to be taken on the file.
	@param fileType An integer indicating the filetype.
	@param fileName The file name in a given file type.
	*/
	public FsFileReadPacket(
		FsConnection connection,
		long readOffset,
		int readLength,
		int fileAction,
		int fileType,
		String fileName )
	{
		super( connection, OP_FILE_READ );
		setReadOffset( readOffset );
		setReadLength( readLength );
		setFileAction( fileAction );
		// Handle 0 means the type and name identify the file. setFileType and setFileName both
		// reset the handle to 0, so a handle survives only if it is set after them.
		setFileHandle( 0 );
		setFileType( fileType );
		setFileName( fileName );
	}

	/**
	<p>Constructs a FsFileReadPacket.</p>
	@param packet A FsPacket object to use as input.
	*/
	public FsFileReadPacket(
		FsPacket packet  )
	{
		super( packet, OP_FILE_READ );
		// Fields are copied only from another read packet; any other source leaves them at -1 and
		// null.
		if ( (packet != null) && ( packet instanceof FsFileReadPacket ))
		{
			FsFileReadPacket readPacket = (FsFileReadPacket)packet;
			m_readOffset = readPacket.m_readOffset;
			m_readLength = readPacket.m_readLength;
			m_fileAction = readPacket.m_fileAction;
			m_fileHandle = readPacket.m_fileHandle;
			m_fileType = readPacket.m_fileType;
			m_fileName = readPacket.m_fileName;
		}
	}

	/**
	<p>Constructs a FsFileReadPacket.</p>
	<p>Use this constructor if the requested file has already been opened,
	and the file handle is known.</p>
	<p>The packet need not be a valid read packet.</p>
	@param packet A FsPacket object to use as input.
	@param readOffset The long value indicating the read offset value.
	@param readLength An integer value indicating the length of the file read.
	@param fileHandle A long indicating the handle of the file.
	*/
	public FsFileReadPacket(
		FsPacket packet,
		long readOffset,
		int readLength,
		long fileHandle )
	{
		super( packet, OP_FILE_READ );
		setReadOffset( readOffset );
		setReadLength( readLength );
		setFileAction( 0 );
		setFileHandle( fileHandle );
	}

	/**
	<p>Constructs a FsFileReadPacket.</p>
	<p>Use this constructor to pass in the file action and file handle.</p>
	<p>The packet need not be a valid read packet.</p>
	@param packet A FsPacket object to use as input.
	@param readOffset The long value indicating the read offset value.
	@param readLength An integer value indicating the length of the file read.
	@param fileAction An integer indicating action to be taken on the file.
	@param fileHandle A long indicating the handle of the file.
	*/
	public FsFileReadPacket(
		FsPacket packet,
		long readOffset,
		int readLength,
		int fileAction,
		long fileHandle )
	{
		super( packet, OP_FILE_READ );
		setReadOffset( readOffset );
		setReadLength( readLength );
		setFileAction( fileAction );
		setFileHandle( fileHandle );
	}

	/**
	<p>Constructs a FsFileReadPacket.</p>
	<p>Use this constructor if the requested file is not opened, then pass in
	the file action, filetype and file name.</p>
	<p>The file handle is set to 0, therefore it is not needed.</p>
	<p>The packet need not be a valid read packet.</p>
	@param packet A FsPacket object to use as input.
	@param readOffset The long value indicating the read offset value.
	@param readLength An integer value indicating the length of the file read.
	@param fileAction An integer indicating action to be taken on the file.
	@param fileType An integer indicating the filetype.
	@param fileName The file name in a given file type.
	*/
	public FsFileReadPacket(
		FsPacket packet,
		long readOffset,
		int readLength,
		int fileAction,
		int fileType,
		String fileName )
	{
		super( packet, OP_FILE_READ );
		setReadOffset( readOffset );
		setReadLength( readLength );
		setFileAction( fileAction );
		setFileHandle( 0 );
		setFileType( fileType );
		setFileName( fileName );
	}

	/**
	<p>Constructs a FsFileReadPacket.</p>
	@param packet The existing FsFileReadPacket object to use as input.
	*/
	public FsFileReadPacket(
		FsFileReadPacket packet )
	{
		super( packet );
		// A null source leaves every field at its default.
		if ( packet != null )
		{
			m_readOffset = packet.m_readOffset;
			m_readLength = packet.m_readLength;
			m_fileAction = packet.m_fileAction;
			m_fileHandle = packet.m_fileHandle;
			m_fileType = packet.m_fileType;
			m_fileName = packet.m_fileName;
		}
	}

	/**
	<p>Builds the FsFileReadPacket object.</p>
	@param stream The FsByteStream to which the packet data is written.
	@exception FsException If the op code is not the file read op code.
	*/
	protected void buildData(
		FsByteStream stream ) throws FsException
	{
		super.buildData( stream );
		if ( getOpCode() != OP_FILE_READ )
		{
			throw new FsException( FsException.INVALID_OP_CODE, getOpCode());
		}
	}

	/**
	<p>Gets the file action taken on a file.</p>
	@return A long value indication the file action.
	*/
	public long getFileAction()
	{
		return m_fileAction;
	}

	/**
	<p>Gets the file handle of the file.</p>
	@return A long value indicating the file handle.
	*/
	public long getFileHandle()
	{
		return m_fileHandle;
	}

	/**
	<p>Gets the length of the file read.</p>
	@return An integer value indicating the length of the file read.
	*/
	public int getReadLength()
	{
		return m_readLength;
	}

	/**
	<p>Gets the offset for the read.</p>
	@return A long indicating the read offset.
	*/
	public long getReadOffset()
	{
		return m_readOffset;
	}

	/**
	<p>Parses the FsFileReadPacket object.</p>
	<p>If an error occurs, an FsException will be thrown detailing
	the error.</p>
	@param stream A FsByteStream object to use as input.
	*/
	protected void parseData(
		FsByteStream stream ) throws FsException
	{
		super.parseData( stream );
		if ( getOpCode() != OP_FILE_READ )
		{
			throw new FsException( FsException.INVALID_OP_CODE, getOpCode());
		}
	}

	/**
	<p>Sets the file action taken on the file.</p>
	@param fileAction An integer value indicating the file action.
	*/
	public void setFileAction(
		int fileAction )
	{
		m_fileAction = fileAction;
	}

	/**
	<p>Sets the file handle of the file read.</p>
	@param fileHandle A long indicating the handle of the file.
	*/
	public void setFileHandle(
		long fileHandle )
	{
		m_fileHandle = fileHandle;
	}

	/**
	<p>Sets the name of the file to be read.</p>
	<p>A non-empty name resets the file handle to 0.</p>
	@param fileName The file name in a given file type.
	*/
	public void setFileName(
		String fileName )
	{
		m_fileName = fileName;
		// A null or empty name leaves the handle as it was; any other name clears it to 0.
		if ( (m_fileName != null) && ( m_fileName.length() > 0 ))
		{
			m_fileHandle = 0;
		}
	}

	/**
	<p>Sets the type of the file to be read.</p>
	<p>The file handle is reset to 0.</p>
	@param fileType An integer indicating the filetype.
	*/
	public void setFileType(
		int fileType )
	{
		m_fileType = fileType;
		// Any type change clears the handle, even to the same type, so the handle must be set
		// last.
		m_fileHandle = 0;
	}

	/**
	<p>Sets the length of the file read.</p>
	@param readLength The length of the data to be read from the file.
	*/
	public void setReadLength(
		int readLength )
	{
		m_readLength = readLength;
	}

	/**
	<p>Sets the offset for the read.</p>
	@param readOffset The long indicating the read offset.
	*/
	public void setReadOffset(
		long readOffset )
	{
		m_readOffset = readOffset;
	}

	/**
	 * -1 and null mark unset fields. The constructors that take arguments set offset, length,
	 * action and handle.
	 */
	protected long m_readOffset = -1;
	protected int m_readLength = -1;
	protected int m_fileAction = -1;
	protected long m_fileHandle = -1;
	protected int m_fileType = -1;
	protected String m_fileName = null;
}
