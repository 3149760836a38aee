package com.ibm.hsc.filesvr;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
<p>Implements a Filesever File List Response Packet</p>
*/
public class FsFileListResponsePacket extends FsFileListPacket
{
	/**
	<p>Constructs a FsFileListResponsePacket object.</p>
	@param connection The FsConnection object associated with the
	packet
	*/
	protected FsFileListResponsePacket(
		FsConnection connection )
	{
		super( connection );
	}

	/**
	<p>Constructs a FsFileListResponsePacket object from a
	FsFileListRequestPacket.</p>
	@param requestPacket The request packet that is the basis for this packet
	*/
	public FsFileListResponsePacket(
		FsFileListRequestPacket requestPacket )
	{
		super( requestPacket );
		setResponsePacket();
		// Shares the request's filter object rather than copying it, so buildData lists files with
		// exactly the request's conditions.
		m_filter = requestPacket.getFileFilter();
	}

	/**
	<p>Gets an ordered list of files.</p>
	<p>Returns an array of the files in the file list, ordered from oldest
	to newest.</p>
	@return An array of the files in the fileListHash object.
	*/
	protected FsFileDescriptor[] getOrderedFiles()
	{
		FsFileDescriptor previousDescriptor = null,
			currentDescriptor;
		String fileName = null;

		// A null table gives an empty array rather than an exception.
		if ( m_fileListHash == null )
		{
			return ( new FsFileDescriptor[0] );
		}

		Enumeration enumeration = m_fileListHash.keys();
		FsFileDescriptor files[] = new FsFileDescriptor[m_fileListHash.size()];

		int nextOpenIndex = 0,
			i,
			newIndex;

		while ( enumeration.hasMoreElements() )
		{
			fileName = (String)enumeration.nextElement();

			currentDescriptor = (FsFileDescriptor)m_fileListHash.get( fileName );

			// Worked example of the insertion: with [A(1), B(3)] filled and C(2) arriving, B is
			// the first newer entry, so newIndex becomes 1, B moves to slot 2, and the result is
			// [A, C, B]. Equal dates are not "after", so a later entry lands behind an equal one,
			// and ties follow the Hashtable's key order. Every descriptor needs a non-null date.
			previousDescriptor = null;
			newIndex = nextOpenIndex;

			// Insert the descriptor before the first newer one, shifting the rest right
			for ( i = 0; ( i < nextOpenIndex + 1) && ( i < files.length ); i ++ )
			{
				FsFileDescriptor shuffleDescriptor = files[i];

				if ( shuffleDescriptor == null )
				{
					files[i] = previousDescriptor;
					previousDescriptor = null;
				}
				else
				{
					if ( shuffleDescriptor.getDate().after( currentDescriptor.getDate() ))
					{
						if ( previousDescriptor == null )
						{
							previousDescriptor = shuffleDescriptor;
							newIndex = i;
						}
						else
						{
							files[i] = previousDescriptor;
							previousDescriptor = shuffleDescriptor;
						}
					}
				}
			}

			files[newIndex] = currentDescriptor;
			nextOpenIndex ++;
		}
		return files;
	}

	/**
	<p>Creates a file list response packet.</p>
	<p>This packet is used to create the response to a file list request
	for a Filesever connection.</p>
	@param stream The FsByteStream to which the response data is written. */
	protected void buildData(
		FsByteStream stream ) throws FsException
	{
		FsFileDescriptor descriptor = null;
		String fileName = null;
		long fileSize = 0;
		boolean decompress;
		int i, fileListFormat;

		super.buildData( stream );
		if ( !isResponsePacket() )
		{
			throw new FsException( FsException.INVALID_PACKET_STATE );
		}

		try
		{
			// The list is fetched from the connection at build time and replaces whatever the
			// table held, including entries from parseData.
			m_fileListHash = m_connection.getFileList( m_filter );
			FsFileDescriptor files[] = getOrderedFiles();
			fileListFormat = getFileListFormat();
			int numFiles = files.length;

			// The count written equals the array length, so the reader loops exactly that many
			// times.
			stream.writeInt( numFiles );

			for ( i = 0 ; i < files.length ; i++ )
			{
				descriptor = files[i];
				if ( descriptor != null )
				{
					fileName = descriptor.getName();
					fileSize = descriptor.getSize();

					decompress = false;

					// Compressed files carry their uncompressed size in the name
					// (xxx.raw1224.gz), so report that size instead of the
					// compressed size.

					if ( ( fileListFormat == FILE_LIST_FORMAT_4 )
						&& fileName.endsWith( ".gz" ) )
					{
						decompress = true;
					}

					if ( decompress )
					{
						// get x from filename xxx.raw1224.gz, 1224 is the real size of the file

						int rawKeyIndex = fileName.indexOf( ".raw" );
						// rawKeyIndex > 0 skips a name that begins with ".raw". Because ".raw"
						// must end before the ".gz" suffix, the substring never runs backwards. An
						// empty size, as in "a.raw.gz", fails to parse and the compressed size is
						// kept.
						if ( rawKeyIndex > 0 )
						{
							String rawSize = fileName.substring( rawKeyIndex + 4, fileName.length() - 3 );

							try
							{
								fileSize = Long.parseLong( rawSize );
							}
							catch ( NumberFormatException e )
							{
								System.out.println( "Can't extract original file size from " + rawSize + " portion of " + descriptor.getName() + ": " + e.getMessage() );
							}
						}
					}

					// Name field: field id 1, name length, name

					stream.writeInt( 1, 1 );
					stream.writeLong( fileName.getBytes( StandardCharsets.UTF_8 ).length, 7 );
					stream.writeString( fileName );

					// Size field: field id 2, size

					if ( fileListFormat == FILE_LIST_FORMAT_2 )
					{
						// Formats: 2 sends name and size, 3 and 4 add the date, and any other
						// format sends the name alone. parseData expects the same field set for
						// each format.
						stream.writeInt( 2, 1 );
						stream.writeLong( fileSize, 7 );

					}
					else if ( ( fileListFormat == FILE_LIST_FORMAT_3 )
						|| ( fileListFormat == FILE_LIST_FORMAT_4 ) )
					{
						// Size field: field id 2, size

						stream.writeInt( 2, 1 );
						stream.writeLong( fileSize, 7 );

						// Date field: field id 3, date

						stream.writeInt( 3, 1 );
						stream.writeDate( descriptor.getDate() );
					}
				}
			}
		}
		catch ( NoSuchElementException e )
		{
			throw new FsException( FsException.FAILURE );
		}
	}

	/**
	<p>Gets the number of files in this response message. </p>
	 */
	public int getNumFiles()
	{
		return m_fileListHash.size();
	}

	/**
	<p>Gets the list of files in this response message. </p>
	 */
	public Hashtable getFileListHash()
	{
		// Shallow copy: callers cannot change this packet's table, but the descriptors are shared.
		return new Hashtable( m_fileListHash );
	}

	/**
	<p>Print out the file list information in this response message. </p>
	 */
	public void printFileListInfo()
	{
		m_connection.traceFileList( "FsFileListResponsePacket.printFileListInfo: File list", m_fileListHash ); 
	}

	/**
	<p>Parses the content of a byte stream to determine if the stream
	contains a valid file list message, and if so, extracts the
	information about the file list.</p>
	@param stream The FsByteStream from which the packet contents are to be
	parsed
	*/
	protected void parseData(
		FsByteStream stream ) throws FsException
	{
		super.parseData( stream );
		if ( !isResponsePacket() )
		{
			throw new FsException( FsException.INVALID_PACKET_STATE );
		}

		int fileListFormat = getFileListFormat();
		int i, fld, fieldCount = 1;
		// Per-entry rule: the name is always required. Size and date are required exactly when the
		// format sends them, and rejected when it does not.
		boolean nameOK = true, sizeOK = false, dateOK = false;
		boolean nameFound, sizeFound, dateFound;
		String fileName;
		long fileSize;
		GregorianCalendar fileDate;

		if ( fileListFormat == FILE_LIST_FORMAT_2 )
		{
			sizeOK = true;
			fieldCount = 2;
		}
		else if ( ( fileListFormat == FILE_LIST_FORMAT_3 )
			|| ( fileListFormat == FILE_LIST_FORMAT_4 ) )
		{
			sizeOK = true;
			dateOK = true;
			fieldCount = 3;
		}

		int numFiles = stream.readInt();

		// Cleared first so a reused packet holds only the entries of this stream.
		m_fileListHash.clear();

		// A repeated file name replaces the earlier entry, so getNumFiles can be smaller than the
		// count read here.
		for ( i = 0 ; i < numFiles ; i++ )
		{
			fileName = null;
			fileSize = 0;
			fileDate = null;
			nameFound = false;
			sizeFound = false;
			dateFound = false;

			// Exactly fieldCount fields are read per entry, whatever their ids. A repeated id
			// leaves another field missing, and the checks below then fail with error 26.
			for ( fld = 0 ; fld < fieldCount ; fld++ )
			{
				byte field = stream.readByte();
				switch ( field )
				{
					case FILE_NAME_FIELD: // name
						nameFound = true;
						int nameLength = (int)stream.readLong( 7 );
						fileName = stream.readString( nameLength );
						break;
					case FILE_SIZE_FIELD: // size
						sizeFound = true;
						fileSize = stream.readLong( 7 );
						break;
					case FILE_DATE_FIELD: // date
						dateFound = true;
						fileDate = stream.readDate();
						break;
					default:
	      				throw new FsException( FsException.INVALID_FILE_FIELD, field );
				}
			}

			if ( nameFound != nameOK )
			{
				throw new FsException( FsException.MISSING_FILE_FIELD, fileListFormat, 1L );
			}

			if ( sizeFound != sizeOK )
			{
				throw new FsException( FsException.MISSING_FILE_FIELD, fileListFormat, 2L );
			}

			if ( dateFound != dateOK )
			{
				throw new FsException( FsException.MISSING_FILE_FIELD, fileListFormat, 3L );
			}

			// Key the descriptor by its file name

			m_fileListHash.put( fileName, new FsFileDescriptor( fileName, fileSize, fileDate ));
		}
	}

	protected Hashtable m_fileListHash = new Hashtable(); // The fileList from the response
}
