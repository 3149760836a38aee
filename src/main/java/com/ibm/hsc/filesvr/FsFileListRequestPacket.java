package com.ibm.hsc.filesvr;

import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;

/**
<p>Implements a Filesever File List Request Packet</p>
*/
public class FsFileListRequestPacket extends FsFileListPacket
{
	/**
	<p>Constructs a FsFileListRequestPacket object.</p>
	<p>Constructs a FsFileListRequestPacket object with no name filter</p>
	<p>File filter information can be set by calling the set methods of
	this class.</p>
	@param connection The FsConnection object associated with the
	packet
	*/
	protected FsFileListRequestPacket(
		FsConnection connection )
	{
		super( connection );
		// Every constructor sets the request flag after the parent constructor, so the packet is a
		// request even when built from a response packet.
		setRequestPacket();
	}

	/**
	<p>Constructs a FsFileListRequestPacket object.</p>
	<p>This constructor takes a connection, and a file type.</p>
	<p>Constructs a FsFileListRequestPacket object with no name filter</p>
	<p>File filter information can be set by calling the set methods of
	this class.</p>
	@param connection The FsConnection object associated with the
	packet
	@param fileType An integer indicating the filetype.
	*/
	protected FsFileListRequestPacket(
		FsConnection connection,
		int fileType )
	{
		super( connection, fileType );
		setRequestPacket();
	}

	/**
	<p>Constructs a FsFileListRequestPacket object.</p>
	<p>This constructor takes a connection, a file type, and a file list
	format.</p>
	<p>Constructs a FsFileListRequestPacket object with no name filter</p>
	<p>File filter information can be set by calling the set methods of
	this class.</p>
	@param connection The FsConnection object associated with the
	packet
	@param fileType An integer indicating the filetype.
	@param fileListFormat An integer indicating the format of the file list.
	*/
	protected FsFileListRequestPacket(
		FsConnection connection,
		int fileType,
		int fileListFormat )
	{
		super( connection, fileType, fileListFormat );
		setRequestPacket();
	}

	/**
	<p>Constructs a FsFileListRequestPacket object.</p>
	<p>This constructor takes a FsPacket object to use as input</p>
	<p>Constructs a FsFileListRequestPacket object with no name filter</p>
	<p>File filter information can be set by calling the set methods of
	this class.</p>
	@param packet The FsPacket object to use as input
	*/
	protected FsFileListRequestPacket(
		FsPacket packet )
	{
		super( packet );
		setRequestPacket();
	}

	/**
	<p>Constructs a FsFileListRequestPacket object.</p>
	<p>This constructor takes an existing FsPacket to use as input, and a
	a file type.</p>
	<p>Constructs a FsFileListRequestPacket object with no name filter</p>
	<p>File filter information can be set by calling the set methods of
	this class.</p>
	@param packet An existing FsPacket to use as input.
	@param fileType An integer indicating the filetype.
	*/
	protected FsFileListRequestPacket(
		FsPacket packet,
		int fileType )
	{
		super( packet, fileType );
		setRequestPacket();
	}

	/**
	<p>Constructs a FsFileListRequestPacket object.</p>
	<p>This constructor takes an existing FsPacket to use as input, a
	file type and a file list format.</p>
	<p>Constructs a FsFileListRequestPacket object with no name filter</p>
	<p>File filter information can be set by calling the set methods of
	this class.</p>
	@param packet An existing FsPacket to use as input.
	@param fileType An integer indicating the filetype.
	@param fileListFormat An integer indicating the format of the file list.
	*/
	protected FsFileListRequestPacket(
		FsPacket packet,
		int fileType,
		int fileListFormat )
	{
		super( packet, fileType, fileListFormat );
		setRequestPacket();
	}

	/**
	<p>Constructs a FsFileListRequestPacket object.</p>
	<p>This constructor takes an existing FsFileListPacket to use as input</p>
	@param packet An existing FsFileListPacket to use as input.
	*/
	public FsFileListRequestPacket(
		FsFileListPacket packet )
	{
		super( packet );
		// The source may be a request or a response; either way the result is marked as a request.
		setRequestPacket();
	}

	/**
	<p>Constructs a FsFileListRequestPacket object.</p>
	<p>This constructor takes an existing FsFileListRequestPacket to use
	as input</p>
	@param packet An existing FsFileListRequestPacket to use as input.
	*/
	public FsFileListRequestPacket(
		FsFileListRequestPacket packet )
	{
		super( packet );
		setRequestPacket();
	}

	/**
	<p>Creates a file list request packet.</p>
	<p>This packet is used to make a file list request for a Filesever
	connection.</p>
	@param stream The FsByteStream to which the request data is written. */
	protected void buildData(
		FsByteStream stream ) throws FsException
	{
		super.buildData( stream );
		if ( !isRequestPacket() )
		{
			// This check runs only after the parent's build step, so error 20 is thrown once that
			// step has run.
			throw new FsException( FsException.INVALID_PACKET_STATE );
		}

	   	// Each set condition is written as a one-byte field id followed by its value, and unset
	   	// conditions are left out, so an empty filter adds nothing. The ids do not follow the
	   	// write order (minimum size 3 is written before maximum size 2). parseData switches on the
	   	// id, so either order is read back correctly.
	   	if ( m_filter.isNameSet() )
		{
	  		String fileName = m_filter.getName();
			stream.writeInt( 1, 1 ); // name condition
			// The name length goes in a 7-byte field ahead of the characters; a filter of "*.log"
			// is written as id 1, length 5, then the name.
			stream.writeLong( fileName.getBytes( StandardCharsets.UTF_8 ).length, 7 );
			stream.writeString( fileName );
		}

	  	if ( m_filter.isSizeMinimumSet() )
		{
			stream.writeInt( 3, 1 ); // minimum size condition
			stream.writeLong( m_filter.getSizeMinimum(), 7 );
		}

	  	if ( m_filter.isSizeMaximumSet() )
		{
			stream.writeInt( 2, 1 ); // maximum size condition
			stream.writeLong( m_filter.getSizeMaximum(), 7 );
		}

	  	if ( m_filter.isDateMinimumSet() )
		{
			stream.writeInt( 5, 1 ); // minimum date condition
			// Dates use the stream's own date encoding, and parseData reads them back with
			// readDate, so both sides must agree on it.
			stream.writeDate( m_filter.getDateMinimum() );
		}

	  	if ( m_filter.isDateMaximumSet() )
		{
			stream.writeInt( 4, 1 ); // maximum date condition
			stream.writeDate( m_filter.getDateMaximum() );
		}
	}

	/**
	<p>Gets the maximum date/time requested.</p>
	<p>Returns the maximum date/time requested as a GregorianCalendar object </p>
	@return The maximum date/time requested
	*/
	public GregorianCalendar getFileDateMaximum()
	{
		return m_filter.getDateMaximum();
		
	}

	/**
	<p>Gets the minimum date/time requested.</p>
	<p>Returns the minimum date/time requested as a GregorianCalendar object </p>
	@return The minimum date/time requested
	*/
	public GregorianCalendar getFileDateMinimum()
	{
		return m_filter.getDateMinimum();
	}

	/**
	<p>Gets the file filter to be used when compiling the list</p>
	@return The file filter to be used when compiling the list
	*/
	public FsFileFilter getFileFilter()
	{
		// Returns the live filter, not a copy. Changes made through it alter this request and also
		// any response built from it, since the response holds the same object.
		return m_filter;
	}

	/**
	<p>Gets the name of the file to be located.</p>
	@return The requested file name
	*/
	public String getFileName()
	{
		return m_filter.getName();
	}

	/**
	<p>Gets the maximum allowable size for a file.</p>
	@return The maximum allowable file size.
	*/
	public long getFileSizeMaximum()
	{
		return m_filter.getSizeMaximum();
	}

	/**
	<p>Gets the minimum allowable size for a file.</p>
	@return The minimum allowable file size.
	*/
	public long getFileSizeMinimum()
	{
		return m_filter.getSizeMinimum();
	}

	/**
	<p>Gets the response packet appropriate for this request.</p>
	@return A new response packet of the appropriate type
	*/
	public FsPacket getResponsePacket()
	{
		// The response takes this request's filter object, so its file list is built from these
		// conditions.
		return new FsFileListResponsePacket( this );
	}

	/**
	<p>Parses the content of a byte stream to determine if the stream
	contains a valid file list request message, and if so, extracts the
	information about the request.</p>
	@param stream The FsByteStream from which the packet contents are to be
	parsed
	*/
	protected void parseData(
		FsByteStream stream ) throws FsException
	{
		super.parseData( stream );
		if ( !isRequestPacket() )
		{
			throw new FsException( FsException.INVALID_PACKET_STATE );
		}

	   	// Loops while at least 8 bytes remain, which is the size of the smallest condition (a
	   	// 1-byte id plus a 7-byte length or size). Fewer than 8 trailing bytes are left unread,
	   	// and an empty body adds no conditions.
	   	while ( 8 <= stream.available() )
		{
			byte field = stream.readByte();
			// Conditions may arrive in any order. An unknown id stops parsing with error 25, which
			// carries that id.
			switch ( field )
			{
				case FILE_FILTER_NAME: // name condition
					int nameLength = (int)stream.readLong( 7 );
					m_filter.setName( stream.readString( nameLength ));
					break;
				case FILE_FILTER_SIZE_MAXIMUM: // maximum size condition
					m_filter.setSizeMaximum( stream.readLong( 7 ));
					break;
				case FILE_FILTER_SIZE_MINIMUM: // minimum size condition
					m_filter.setSizeMinimum( stream.readLong( 7 ));
					break;
				case FILE_FILTER_DATE_MAXIMUM: // maximum date condition
					m_filter.setDateMaximum( stream.readDate() );
					break;
      			case FILE_FILTER_DATE_MINIMUM: // minimum date condition
					m_filter.setDateMinimum( stream.readDate() );
					break;
				default:
	      			throw new FsException( FsException.INVALID_FILE_FIELD, field );
			}
		}
	}

	/**
	<p>Sets the maximum date/time a file can have to be included in the
	list.</p>
	@param fileDate A GregorianCalendar object specifying the maximum
	date/time
	*/
	public void setFileDateMaximum(
		GregorianCalendar fileDate )
	{
		m_filter.setDateMaximum( fileDate );
	}

	/**
	<p>Establishes a maximum date requested for the file list</p>
	<p>Establishes a maximum date requested for the file list. Only files
	with dates before or equal to this will be included in the file list</p>
	*
	@param year The year of the maximum date
	@param month The month of the maximum date
	@param day The day of the maximum date
	*/
	public void setFileDateMaximum(
		int year,
		int month,
		int day )
	{
		// The month is taken 1-based and shifted to GregorianCalendar's 0-based month, so month 1
		// becomes calendar month 0 (January). The time of day is midnight in the default time
		// zone.
		m_filter.setDateMaximum( new GregorianCalendar( year, month - 1, day ));
	}

	/**
	<p>Establishes a maximum date requested for the file list</p>
	<p>Establishes a maximum date requested for the file list. Only files
	with dates before or equal to this will be included in the file list</p>
	@param year The year of the maximum date
	@param month The month of the maximum date
	@param day The day of the maximum date
	@param hour The hour of the maximum date
	@param minute The minute of the maximum date
	*/
	public void setFileDateMaximum(
		int year,
		int month,
		int day,
		int hour,
		int minute )
	{
			// Same 1-based month shift; seconds are left at 0.
			m_filter.setDateMaximum( new GregorianCalendar( year, month - 1, day, hour, minute ));
	}

	/**
	<p>Establishes a maximum date requested for the file list</p>
	<p>Establishes a maximum date requested for the file list. Only files
	with dates before or equal to this will be included in the file list</p>
	@param year The year of the maximum date
	@param month The month of the maximum date
	@param day The day of the maximum date
	@param hour The hour of the maximum date
	@param minute The minute of the maximum date
	@param second The second of the maximum date
	*/
	public void setFileDateMaximum(
		int year,
		int month,
		int day,
		int hour,
		int minute,
		int second )
	{
			m_filter.setDateMaximum( new GregorianCalendar( year, month - 1, day, hour, minute, second ));
	}

	/**
	<p>Sets the minimum date/time a file can have to be included in the
	list.</p>
	@param fileDate A GregorianCalendar object specifying the minimum
	date/time
	*/
	public void setFileDateMinimum(
		GregorianCalendar fileDate )
	{
		m_filter.setDateMinimum( fileDate );
	}

	/**
	<p>Establishes a minimum date requested for the file list</p>
	<p>Establishes a minimum date requested for the file list. Only files
	with dates after or equal to this will be included in the file list</p>
	@param year The year of the minimum date
	@param month The month of the minimum date
	@param day The day of the minimum date
	*/
	public void setFileDateMinimum(
		int year,
		int month,
		int day )
	{
		// Same 1-based month shift as the maximum. A date-only minimum starts at midnight of that
		// day.
		m_filter.setDateMinimum( new GregorianCalendar( year, month - 1, day ));
	}

	/**
	<p>Establishes a minimum date requested for the file list</p>
	<p>Establishes a minimum date requested for the file list. Only files
	with dates after or equal to this will be included in the file list</p>
	@param year The year of the minimum date
	@param month The month of the minimum date
	@param day The day of the minimum date
	@param hour The hour of the minimum date
	@param minute The minute of the minimum date
	*/
	public void setFileDateMinimum(
		int year,
		int month,
		int day,
		int hour,
		int minute )
	{
			m_filter.setDateMinimum( new GregorianCalendar( year, month - 1, day, hour, minute ));
	}

	/**
	<p>Establishes a minimum date requested for the file list</p>
	<p>Establishes a minimum date requested for the file list. Only files
	with dates after or equal to this will be included in the file list</p>
	@param year The year of the minimum date
	@param month The month of the minimum date
	@param day The day of the minimum date
	@param hour The hour of the minimum date
	@param minute The minute of the minimum date
	@param second The second of the minimum date
	*/
	public void setFileDateMinimum(
		int year,
		int month,
		int day,
		int hour,
		int minute,
		int second )
	{
			m_filter.setDateMinimum( new GregorianCalendar( year, month - 1, day, hour, minute, second ));
	}

	/**
	<p>Establishes a name filter for the files in the list</p>
	<p>Establishes a name filter for the files in the list. Only files with
	names matching the filter will be included in the list</p>
	@param fileName The name (or wildcard) for the files in the list
	*/
	public void setFileName(
		String fileName )
	{
		m_filter.setName( fileName );
	}

	/**
	<p>Establishes a maximum allowable size for a file. Files in the list
	will not exceed this size</p>
	@param fileSize The maximum size of files in the list
	*/
	public void setFileSizeMaximum(
		long fileSize )
	{
		m_filter.setSizeMaximum( fileSize );
	}

	/**
	<p>Establishes a minimum allowable size for a file. Files in the list
	will not be less than this size</p>
	@param fileSize The minimum size of files in the list
	*/
	public void setFileSizeMinimum(
		long fileSize )
	{
		m_filter.setSizeMinimum( fileSize );
	}
}
