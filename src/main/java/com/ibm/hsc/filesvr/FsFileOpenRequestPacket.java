package com.ibm.hsc.filesvr;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.StringTokenizer;

/**
<p>Implements a Filesever File Open Request Packet.</p>
*/
public class FsFileOpenRequestPacket extends FsFileOpenPacket
{
	/**
	<p>Constructs a FsFileOpenRequestPacket.</p>
	@param connection The FsConnection object associated with this
	packet.
	*/
	public FsFileOpenRequestPacket(
		FsConnection connection )
	{
		super( connection );
		setRequestPacket();
	}

	/**
	<p>Constructs a FsFileOpenRequestPacket.</p>
	<p>Constructs a FsFileOpenRequestPacket with the specified connection,
	filetype, and filename.</p>
	<p>Uses open action 1 as the default open action.</p>
	@param connection The FsConnection object associated with
	this packet.
	@param fileType The file type.
	@param fileName The file name.
	*/
	public FsFileOpenRequestPacket(
		FsConnection connection,
		int fileType,
		String fileName )
	{
		super( connection );
		setRequestPacket();
		m_openAction = 1;
		m_fileType = fileType;
		m_fileName = fileName;
	}

	/**
	<p>Constructs a FsFileOpenRequestPacket.</p>
	<p>Constructs a FsFileOpenRequestPacket with the specified connection,
	open action, filetype, and filename.</p>
	@param connection The FsConnection object associated with this
	packet.
	@param openAction An integer representing the open action for a file.
	@param fileType An integer representing the filetype.
	@param fileName The file name in a given file type.
	*/
	public FsFileOpenRequestPacket(
		FsConnection connection,
		int openAction,
		int fileType,
		String fileName )
	{
		super( connection );
		setRequestPacket();
		m_openAction = openAction;
		m_fileType = fileType;
		m_fileName = fileName;
	}

	/**
	<p>Constructs a FsFileOpenRequestPacket.</p>
	@param packet A FsPacket object to use as input.
	*/
	public FsFileOpenRequestPacket(
		FsPacket packet )
	{
		super( packet );
		setRequestPacket();
	}

	/**
	<p>Constructs a FsFileOpenRequestPacket.</p>
	@param packet A FsPacket object to use as input.
	@param openAction An integer representing the open action for a file.
	@param fileType An integer representing the filetype.
	@param fileName The file name in a given file type.
	*/
	public FsFileOpenRequestPacket(
		FsPacket packet,
		int openAction,
		int fileType,
		String fileName )
	{
		super( packet );
		setRequestPacket();
		m_openAction = openAction;
		m_fileType = fileType;
		m_fileName = fileName;
	}

	/**
	<p>Constructs a FsFileOpenRequestPacket.</p>
	@param packet A FsFileOpenPacket object to use as input.
	*/
	public FsFileOpenRequestPacket(
		FsFileOpenPacket packet ) throws FsException
	{
		super( packet );
		setRequestPacket();
	}

	/**
	<p>Constructs a FsFileOpenRequestPacket.</p>
	<p>Uses open action 1 as the default open action.</p>
	@param packet A FsFileOpenPacket object to use as input.
	@param fileType An integer representing the filetype.
	@param fileName The file name in a given file type.
	*/
	public FsFileOpenRequestPacket(
		FsFileOpenPacket packet,
		int fileType,
		String fileName )
	{
		super( packet );
		setRequestPacket();
		m_openAction = 1;
		m_fileType = fileType;
		m_fileName = fileName;
	}

	/**
	<p>Constructs a FsFileOpenRequestPacket.</p>
	@param packet A FsFileOpenPacket object to use as input.
	@param openAction An integer representing the open action for a file.
	@param fileType An integer representing the filetype.
	@param fileName The file name in a given file type.
	*/
	public FsFileOpenRequestPacket(
		FsFileOpenPacket packet,
		int openAction,
		int fileType,
		String fileName )
	{
		super( packet );
		setRequestPacket();
		m_openAction = openAction;
		m_fileType = fileType;
		m_fileName = fileName;
	}

	/**
	<p>Constructs a FsFileOpenRequestPacket.</p>
	@param packet A FsFileOpenRequestPacket object to use as input.
	*/
	public FsFileOpenRequestPacket(
		FsFileOpenRequestPacket packet ) throws FsException
	{
		super( packet );
		setRequestPacket();
		m_openAction = packet.m_openAction;
		m_fileType = packet.m_fileType;
		m_fileName = packet.m_fileName;
	}

	/**
	<p>Builds a Request Packet and writes it into the stream.</p>
	@param stream The FsByteStream to which the request data is written.
	@exception FsException if the fileName is null, 
	if the packet is not a request packet,
	if the fileType is not a value between 0 - 6,
	if the openAction is not 1, 5, 9 or 13.
	*/
	protected void buildData(
		FsByteStream stream ) throws FsException
	{
		super.buildData( stream );

		// Validation runs after the parent's build step but before any open-request field is
		// written, so a rejected request adds none of those fields.
		validate();
		stream.writeInt( m_openAction );
		stream.writeInt( m_fileType );

   		// The name length uses the stream's default long width, matching readLong() in parseData,
   		// and is followed by the characters.
   		stream.writeLong( m_fileName.getBytes( StandardCharsets.UTF_8 ).length );
		stream.writeString( m_fileName );
	}

	/**
	<p>Returns a file open response packet object.</p>
	@return A FsFileOpenResponsePacket object.
	*/
	public FsPacket getResponsePacket()
	{
		return new FsFileOpenResponsePacket( this );
	}

	/**
	<p>Parses a request packet, reading the open action, file type and
	file name.</p>
	@param stream A FsByteStream object to use as input.
	@exception FsException If the packet is not a request packet,
	if the fileName is null,
	if the fileType is not a value between 0 - 6,
	if the openAction is not 1, 5, 9 or 13.
	*/
	protected void parseData(
		FsByteStream stream ) throws FsException
	{
		super.parseData( stream );
		if ( !isRequestPacket() )
		{
			throw new FsException( FsException.INVALID_PACKET_STATE );
		}

		m_openAction = stream.readInt();
		m_fileType = stream.readInt();

   		int nameLength = (int)stream.readLong();
		m_fileName = stream.readString( nameLength );
		// Fields received from the peer go through the same checks as outgoing ones, including the
		// path check.
		validate();
	}

	// Checks the request flag, file name, open action and file type
	private void validate() throws FsException
	{
		if ( !isRequestPacket() )
		{
			throw new FsException( FsException.INVALID_PACKET_STATE );
		}

		if ( m_fileName == null )
		{
			throw new FsException( FsException.INVALID_FILE_NAME );
		}

		// Absolute paths, a leading slash or backslash, and any ".." segment give error 21, the
		// same code as a null name.
		if ( !isRelativeFileName( m_fileName ) )
		{
			throw new FsException( FsException.INVALID_FILE_NAME );
		}

		// The allowed actions 1, 5, 9 and 13 all have bit value 1 set. Actions 9 and 13 also carry
		// bit value 8, which the response uses to report a .gz file's size from its name.
		if ( ( m_openAction != FILE_OPEN_READ )
			&& ( m_openAction != FILE_OPEN_READ_CLOSE )
			&& ( m_openAction != FILE_OPEN_RAW_READ )
			&& ( m_openAction != FILE_OPEN_RAW_READ_CLOSE ))
		{
			throw new FsException( FsException.INVALID_FILE_ACTION, m_openAction );
		}

		// Only file types 0 through 6 are accepted; anything else gives error 23 with the value.
		if ( ( m_fileType != FsConnection.ANY_DUMP_FILE )
			&& ( m_fileType != FsConnection.SYSTEM_DUMP_FILE )
			&& ( m_fileType != FsConnection.FSP_DUMP_FILE )
			&& ( m_fileType != FsConnection.LOG_DUMP_FILE )
			&& ( m_fileType != FsConnection.RESOURCE_DUMP_FILE )
			&& ( m_fileType != FsConnection.ADJUNCT_DUMP_FILE )
			&& ( m_fileType != FsConnection.HARDWARE_UNIT_DUMP_FILE ))
		{
			throw new FsException( FsException.INVALID_FILE_TYPE, m_fileType );
		}
	}

	// Returns true if the name is relative and has no parent directory segment
	private static boolean isRelativeFileName(
		String fileName )
	{
		// File.isAbsolute follows the local platform, so the slash and backslash tests also catch
		// rooted names written in the other platform's style.
		if ( new File( fileName ).isAbsolute()
			|| fileName.startsWith( "/" )
			|| fileName.startsWith( "\\" ) )
		{
			return false;
		}

		// Both separators split the name, so "a\..\b" is rejected on any platform. Only whole
		// segments match, so "a..b" passes. An empty name has no segments and passes.
		StringTokenizer tokens = new StringTokenizer( fileName, "/\\" );
		while ( tokens.hasMoreTokens() )
		{
			if ( tokens.nextToken().equals( ".." ) )
			{
				return false;
			}
		}
		return true;
	}
}
