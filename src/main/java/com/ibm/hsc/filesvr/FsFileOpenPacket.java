package com.ibm.hsc.filesvr;

/**
<p>Common base class for FsFileOpenRequest and FsFileOpenResponse.</p>
*/
public class FsFileOpenPacket extends FsPacket
{
	/**
	<p>Constructs a FsFileOpenPacket object.</p>
	@param connection The FsConnection object associated with the
	packet.
	*/
	protected FsFileOpenPacket(
		FsConnection connection )
	{
		// Op code 5 identifies file open; buildData and parseData reject any other op code with
		// error 19.
		super( connection, OP_FILE_OPEN );
	}

	/**
	<p>Constructs a FsFileOpenPacket object</p>
	@param packet A FsPacket object to use as input
	*/
	protected FsFileOpenPacket(
		FsPacket packet )
	{
		super( packet, OP_FILE_OPEN );
	}

	/**
	<p>Constructs a FsFileOpenPacket object</p>
	<p>This constructor is used for constructing response messages
	from request messages, and also for copying packet objects.</p>
	@param packet A FsFileOpenPacket object to use as input.
	*/
	protected FsFileOpenPacket(
		FsFileOpenPacket packet )
	{
		super( packet, OP_FILE_OPEN );
		// A null source leaves the fields at their unset defaults.
		if ( packet != null )
		{
			m_openAction = packet.m_openAction;
			m_fileType = packet.m_fileType;
			m_fileName = packet.m_fileName;
		}
	}

	/**
	<p>Gets the file name field of the packet message.</p>
	<p>Returns The file name in the message</p>
	@return A string representing the file name in a portion of the packet
	that applies to the given operation.
	*/
	public String getFileName()
	{
		return m_fileName;
	}

	/**
	<p>Gets the file type field of the packet message.</p>
	<p>Returns The file type in the message.</p>
	@return An integer representing the file type of a portion of the packet
	that applies to the given operation.
	*/
	public int getFileType()
	{
		return m_fileType;
	}

	/**
	<p>Gets the Open Action field of the packet message.</p>
	<p>Returns The open action specified in the message</p>
	@return An integer representing the open action.
	*/
	public int getOpenAction()
	{
		return m_openAction;
	}

	/**
	<p>Builds the packet data.</p>
	<p>Builds the header information through the parent class FsPacket and
	checks that the op code is the file open op code.</p>
	@param stream The FsByteStream to which the packet data is written.
	*/
	protected void buildData(
		FsByteStream stream ) throws FsException
	{
		super.buildData( stream );
		if ( getOpCode() != OP_FILE_OPEN )
		{
			throw new FsException( FsException.INVALID_OP_CODE, getOpCode() );
		}
	}

	/**
	<p>Parses the packet data.</p>
	<p>Parses the header information through the parent class FsPacket and
	checks that the op code is the file open op code.</p>
	@param stream The FsByteStream from which the packet data is read.
	*/
	protected void parseData(
		FsByteStream stream ) throws FsException
	{
		super.parseData( stream );
		if ( getOpCode() != OP_FILE_OPEN )
		{
			throw new FsException( FsException.INVALID_OP_CODE, getOpCode() );
		}
	}

	/**
	<p>Sets the File Name field of the packet message.</p>
	@param fileName A string representing the file name in a given operation.
	*/
	public void setFileName(
		String fileName )
	{
		m_fileName = fileName;
	}

	/**
	<p>Sets the File Type field of the packet message.</p>
	@param fileType An integer representing the file type in a given message.
	*/
	public void setFileType(
		int fileType )
	{
		m_fileType = fileType;
	}

	/**
	<p>Sets the Open Action field of the packet message.</p>
	@param openAction An integer representing the open action.
	*/
	public void setOpenAction(
		int openAction )
	{
		m_openAction = openAction;
	}

	/**
	 * -1 and null mark unset fields. Request validation rejects -1 for action and type, and
	 * rejects a null name.
	 */
	protected int m_openAction = -1;
	protected int m_fileType = -1;
	protected String m_fileName = null;
}
