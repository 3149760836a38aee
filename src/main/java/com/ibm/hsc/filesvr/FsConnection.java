package com.ibm.hsc.filesvr;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.net.SocketException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 <code>FsConnection</code> is a class that allows a client and server to pass packets of information.
 <br>
 This class relies on the <code>FsPacket</code> object.

 @see com.ibm.hsc.filesvr.FsPacket
 */
public class FsConnection extends Thread {

    /** Default sleep time between attempts to read data from a connection. */
    protected static final long DEFAULT_SLEEP_TIME_MILLISECONDS = 500;

    /******************************************************************************/

    /** Indicates a request for dump file is to be included that is of any type. */
    public static final int ANY_DUMP_FILE = 0;

    /** Indicates a request for dump file is to be included that is a system dump file. */
    public static final int SYSTEM_DUMP_FILE = 1;

    /** Indicates a request for dump file is to be included that is an FSP dump file. */
    public static final int FSP_DUMP_FILE = 2;

    /** Indicates a request for dump file is to be included that is a log dump file. */
    public static final int LOG_DUMP_FILE = 3;

    /** Indicates a request for dump file is to be included that is a resource dump file. */
    public static final int RESOURCE_DUMP_FILE = 4;

    /** Indicates a request for dump file is to be included that is an adjunct dump file. */
    public static final int ADJUNCT_DUMP_FILE = 5;

    /** Indicates a request for a dump file to be included that is a hardware unit dump file. */
    public static final int HARDWARE_UNIT_DUMP_FILE = 6;

    /******************************************************************************/

    /**
     Initializes an instance of <code>FsConnection</code>.

     @param socket The socket that initiates the transaction.

     @exception FsException Thrown when connection attempt fails.
     */
    public FsConnection( Socket socket )
        throws FsException
    {
        try
        {
            //
            // Set Socket & Input / Output Stream
            //

            m_socket = socket;
            m_inputStream = new BufferedInputStream( m_socket.getInputStream() );
            m_outputStream = new BufferedOutputStream( m_socket.getOutputStream() );

            //
            // Set socket properties that effect performance.
            //
            // SO_LINGER Values: negative number, disable; 0, disable; positive number, enable with time-out value.
            // SO_TIMEOUT Values: 0, disable; positive number, enable with time-out value.
            //

            m_socket.setTcpNoDelay( true );
            m_socket.setSoLinger( false, 0 );
            m_socket.setSoTimeout( 50 );

        }

        //
        // Catch unchecked and checked exceptions.
        //

        catch ( Exception exception )
        {
            throw new FsException( FsException.SOCKET_FAILURE );
        }
    }

    /******************************************************************************/

    /**
     Builds a list of files that meet the requirements of the passed-in filter and adds those files to the connection-specifc
     file list hash table.

     @param filter Filter with criteria that indicates which files should be returned to the caller.

     @throws FsException If any error occurs while processing the request.
     */
    protected void buildFileList( FsFileFilter filter )
        throws FsException
    {
        //
        // Validate parameters
        //

        if ( filter == null )
            throw new FsException( FsException.INVALID_FILE_TYPE );

        //
        // Return immediately if cached list of files matches the requested list.
        //

        if ( filter.equals( m_filter ) )
            return;

        //
        // Always need to clear the file list hash table.
        //

        m_fileListHash.clear();
        m_filter = null;

        //
        // Declare file-related variables.
        //

        Vector<File> directoriesToSearch = new Vector();
        File[] files = null;
        File file = null;

        //
        // Determine if subdirectories should be recursed.
        //

        boolean searchSubdirectories = false;

        //
        // Determine if new file name should reflect platform version at the time of scanning.
        //
        // NOTE: This rewrites the file header.
        //

        boolean updatePlatformDumpFileName = false;

        if ( ( filter.getType() == ANY_DUMP_FILE ) ||
             ( filter.getType() == SYSTEM_DUMP_FILE ) ||
             ( filter.getType() == FSP_DUMP_FILE ) ||
             ( filter.getType() == LOG_DUMP_FILE ) ||
             ( filter.getType() == RESOURCE_DUMP_FILE ) ||
             ( filter.getType() == ADJUNCT_DUMP_FILE ) ||
             ( filter.getType() == HARDWARE_UNIT_DUMP_FILE ) )
        {
            searchSubdirectories = FsSystem.recurseSubdirectories();
            updatePlatformDumpFileName = FsSystem.updatePlatformDumpFileName();

            File topDirectory = new File( FsSystem.getFilePath() );
            directoriesToSearch.add( topDirectory );
        }
        else
            throw new FsException( FsException.INVALID_FILE_TYPE, filter.getType() );

        //
        // Walk the list of file objects and find the dump files.
        //

        while ( directoriesToSearch.isEmpty() == false )
        {
            //
            // Get next item from directory list.
            //

            File currentObject = directoriesToSearch.get( 0 );
            directoriesToSearch.remove( 0 );

            //
            // If the object is a file, just add it to the file list hash table. If the object is a directory and recursion option
            // has been specified, add the directory to the directory list.
            //

            files = currentObject.listFiles();

            if ( files != null )
            {
                for ( int i = 0; i < files.length; i++ )
                {
                    //
                    // Get the file object and determine if it is a directory or file.
                    //

                    file = files[ i ];

                    if ( file.isDirectory() == false )
                    {
                        //
                        // Build a file descriptor for the dump file.
                        //

                        FsFileDescriptor fileDescriptor = new FsFileDescriptor( file );

                        //
                        // Update the dump file name to reflect platform version at the time of scanning.
                        //

                        if ( updatePlatformDumpFileName == true )
                        {
                            if ( fileDescriptor.getName().equals( "DumpFile" ) == true )
                            {
                                File parentFile = file.getParentFile();

                                if ( parentFile != null )
                                {
                                    String deviceName = parentFile.getName();

                                    deviceName = deviceName.toUpperCase();

                                    try
                                    {
                                        // Read current dump file name.
                                        char[] charArray = new char[ 40 ];
                                        RandomAccessFile reader = new RandomAccessFile( file, "r" );

                                        try
                                        {
                                            byte[] byteArray = new byte[ 40 ];
                                            reader.seek( 24 );
                                            reader.read( byteArray );

                                            for ( int k = 0; k < byteArray.length; k++ )
                                                charArray[ k ] = (char) ( byteArray[ k ] & 0xFF );
                                        }
                                        finally
                                        {
                                            reader.close();
                                        }

                                        String currentDumpFileName = new String( charArray );
                                        int nullIndex = currentDumpFileName.indexOf( (char) 0x00 );

                                        if ( nullIndex > 0 )
                                            currentDumpFileName = currentDumpFileName.substring( 0, nullIndex );

                                        // Setup new dump file name.
                                        int index = 0;
                                        int nameLength = deviceName.length();

                                        for ( int j = 8; j < 15; j++ )
                                        {
                                            if ( nameLength > 0 )
                                                charArray[ j ] = deviceName.charAt( index );
                                            else
                                                charArray[ j ] = '_';

                                            index++;
                                            nameLength--;
                                        }

                                        // Add file date to file name for old dump files.
                                        if ( currentDumpFileName.substring( 25 , 29 ).compareTo( "2003" ) < 0 )
                                        {
                                            int decade = fileDescriptor.getDateYear() / 100;

                                            charArray[ 25 ] = (char) ( '0' + decade / 10 ); // year
                                            charArray[ 26 ] = (char) ( '0' + decade % 10 );

                                            decade = fileDescriptor.getDateYear() % 100;

                                            charArray[ 27 ] = (char) ( '0' + decade / 10 );
                                            charArray[ 28 ] = (char) ( '0' + decade % 10 );

                                            decade = fileDescriptor.getDateMonth();

                                            charArray[ 29 ] = (char) ( '0' + decade / 10 ); // month
                                            charArray[ 30 ] = (char) ( '0' + decade % 10 );

                                            decade = fileDescriptor.getDateDay();

                                            charArray[ 31 ] = (char) ( '0' + decade / 10 ); // day
                                            charArray[ 32 ] = (char) ( '0' + decade % 10 );

                                            decade = fileDescriptor.getDateHour();

                                            charArray[ 33 ] = (char) ( '0' + decade / 10 ); // hour
                                            charArray[ 34 ] = (char) ( '0' + decade % 10 );

                                            decade = fileDescriptor.getDateMinute();

                                            charArray[ 35 ] = (char) ( '0' + decade / 10 ); // minute
                                            charArray[ 36 ] = (char) ( '0' + decade % 10 );

                                            decade = fileDescriptor.getDateSecond();

                                            charArray[ 37 ] = (char) ( '0' + decade / 10 ); // second
                                            charArray[ 38 ] = (char) ( '0' + decade % 10 );
                                        }

                                        String newDumpFileName = new String( charArray , 0, currentDumpFileName.length() );

                                        fileDescriptor.setName( newDumpFileName );

                                        // Replace current dump file name with new dump file name.
                                        if ( newDumpFileName.equals( currentDumpFileName ) == false )
                                        {
                                            RandomAccessFile accessFile = new RandomAccessFile( file, "rw" );

                                            accessFile.seek( 24 );

                                            accessFile.writeBytes( newDumpFileName );
                                            accessFile.close();
                                        }
                                    }
                                    catch ( Exception e )
                                    {
                                        trace( "FsConnection.buildFileList: Exception caught", e );
                                    }

                                }
                            }
                        }

                        //
                        // If the filter is null or the info type matches.
                        //

                        if ( filter == null || filter.match( fileDescriptor ) )
                        {
                            //
                            // Add the file to the hash table.
                            //

                            m_fileListHash.put( fileDescriptor.getName(), fileDescriptor );
                        }
                    }
                    else
                    {
                        //
                        // If the subdirectories should be searched, add the directory to the directory list for future processing.
                        //

                        if ( searchSubdirectories == true )
                            directoriesToSearch.add( file );
                    }
                }
            }
        }

        //
        // Cache the filter for comparison during the next method call. If no files could be found that matched the filter, do
        // not store the filter to force processing during the next method call.
        //

        if ( m_fileListHash.size() > 0 )
        {
            m_filter = filter;

        	//
        	// Display the list of files that are being returned.
        	//

        	traceFileList( "List of files being returned", m_fileListHash );
        }
    }

    /******************************************************************************/

    /**
     Closes the connection and all open files.
     */
    public void close()
    {
        try
        {
            //
            // Close sockets
            //

            m_inputStream.close();
            m_outputStream.close();
            m_socket.close();
            m_open = false;

            //
            // Iterate through the hash table and close the open file objects.
            //

            Enumeration enumeration = m_fileOpenHash.keys();

            while ( enumeration.hasMoreElements() )
            {
                //
                // Get the handle and close the file.
                //

                Long handleLong = (Long) enumeration.nextElement();
                closeFile( handleLong.longValue() );
            }
        }
        catch ( IOException exception )
        {
            // Stop if a problem is encountered.
        }
    }

    /******************************************************************************/

    /**
     Closes an open file.

     @param fileHandle Handle of the open file to be closed.
     */
    public void closeFile( long fileHandle )
    {
        RandomAccessFile openFile = getOpenFile( fileHandle );

        if ( openFile != null )
        {
            //
            // Close the opened file.
            //

            try
            {
                openFile.close();
            }
            catch ( IOException exception )
            {
                // Continue if a problem is encountered.
            }

            //
            // Remove the file from the hash table.
            //

            m_fileOpenHash.remove( new Long( fileHandle ) );
        }
    }

    /******************************************************************************/

    /**
     Returns hash table that describes storage subsystem device info available for retrieval.

     @param filter Filter with criteria that indicates which files should be returned to the caller.

     @throws FsException If any error occurs while building the file descriptor list.

     @return List of file descriptor objects.
     */
    public Hashtable getFileList( FsFileFilter filter )
        throws FsException
    {
        buildFileList( filter );
        return m_fileListHash;
    }

    /******************************************************************************/

    /**
     Returns name of previously opened file.

     @param fileHandle Handle of the open file.

     @return The name of the file.
     */
    public String getOpenFileName( long fileHandle )
    {
    	FsHashedFile hashedFile = (FsHashedFile) m_fileOpenHash.get( fileHandle );
    	return hashedFile.getFileName();
    }

    /******************************************************************************/

    /**
     Returns the random access file associated with the open file.

     @param fileHandle Handle of the open file.

     @return Objects associated with the random access file or null of the file was closed.
     */
    public RandomAccessFile getOpenFile( long fileHandle )
    {
    	FsHashedFile hashedFile = (FsHashedFile) m_fileOpenHash.get( fileHandle );

    	if ( hashedFile == null )
    	    return null;

    	return hashedFile.getRandomAccessFile();
    }

    /******************************************************************************/

    /**
     Returns the file handle of a open file.

     @param fileName Name of the requested file.

     @return Objects associated with the random access file or null if the file does not exist.
     */
    public RandomAccessFile getOpenFile( String fileName )
    {
    	Enumeration enumeration = m_fileOpenHash.keys();

        while ( enumeration.hasMoreElements() )
	    {
	        Long handleObj = (Long) enumeration.nextElement();
	        FsHashedFile hashedFile = (FsHashedFile) m_fileOpenHash.get( handleObj );

	        if ( hashedFile.getFileName() == fileName || ( fileName != null && fileName.equals( hashedFile.getFileName() ) ) )
	        {
	            return hashedFile.getRandomAccessFile();
	        }
		}

    	return null;
    }

    /******************************************************************************/

    /**
     Defines socket for transaction.  It is unique for each transaction.

     @return Socket identification number.
     */
    public int getSocketId()
    {
        if ( this instanceof FsClient )
            return m_socket.getLocalPort();

        return m_socket.getPort();
    }

    /******************************************************************************/

    /**
     Returns information about the state of the connection.

     @return <code>true</code> if the connection is open; <code>false</code> it it is close.
     */
    public boolean isOpen()
    {
        return m_open;
    }

    /******************************************************************************/

    /**
     Opens a file for reading.

     @param fileType  Type of file to be opened.
     @param fileName  Name of file to be opened.
     @param read Indicates that the file should be opened for read access.

     @throws FsException If any file manipulation error occurs.
     @return Handle of file.  It is currently the hash code of the file name.
     */
    public long openFile( int fileType, String fileName, boolean read )
        throws FsException
    {
        try
        {
            //
            // Check the cached file list to see if it has an entry matching the requested file name. If not found, update
            // the cache of stored file info objects.
            //

            FsFileDescriptor fileDescriptor = null;

            if ( m_filter != null )
            {
                if ( fileType == m_filter.getType() )
                {
                    fileDescriptor = (FsFileDescriptor) m_fileListHash.get( fileName );
                }
            }

            if ( fileDescriptor == null )
            {
                // Update cache.
                FsFileFilter filter = new FsFileFilter();
                filter.setType( fileType );
                buildFileList( filter );
                fileDescriptor = (FsFileDescriptor) m_fileListHash.get( fileName );
            }

            //
            // If file was still not found, throw an exception. Otherwise, get a descriptor and open the physical file.
            //

            if ( fileDescriptor == null )
            {
                trace( "FsConnection.openFile: Could not find " + fileName + " in filtered list" );
                throw new FsException( FsException.FILE_NOT_FOUND, fileType, fileName );
            }

            //
            // Check if file is already open
            //

            RandomAccessFile openFile = this.getOpenFile( fileName );
            if ( openFile != null )
            {
            	// file is already open; return the handle
            	return fileName.hashCode() & 0xFFFFFFFFL;
            }

            //
            // Open file.
            //

            String option = "rw";

            if ( read == true )
                option = "r";

            // Open the file
            openFile = new RandomAccessFile( fileDescriptor.getFile(), option );

            //
            // Hash the file name and save the file in a hash table.
            //

            // Kept non-negative: clients take a negative handle as a failed open.
            long hashCodeOfFileName = fileDescriptor.getName().hashCode() & 0xFFFFFFFFL;
            m_fileHandleCount++;
            m_fileOpenHash.put( new Long( hashCodeOfFileName ), new FsHashedFile( fileName, openFile ) );

            return hashCodeOfFileName;
        }
        catch( FileNotFoundException e )
        {
            trace( "FsConnection.openFile: Found " + fileName + " in filter, but was not able to open it" );
            throw new FsException( FsException.FILE_NOT_FOUND, fileType, fileName );
        }
    }

    /******************************************************************************/

    /**
     Saves off a scanner for a file associated by file handle

     @param fileHandle    File handle
     @param scanner       Running scn
     */
    public void saveRunningScan( long fileHandle, FsScanner scanner )
    {
    	//
    	// Store off running scan by file handle
    	//

        m_fileScanHash.put( new Long( fileHandle ), scanner );
	}

    /******************************************************************************/

    /**
     Get the running scan object by file handle

     @param fileHandle    File handle

     @return running scan object
     */
    public FsScanner getRunningScan( long fileHandle )
    {
    	return (FsScanner)m_fileScanHash.get( new Long( fileHandle ) );
	}

    /******************************************************************************/

    /**
     Remove the running scan object by file handle.

     @param fileHandle    File handle
     */
    public void removeRunningScan( long fileHandle )
    {
    	m_fileScanHash.remove( new Long( fileHandle ) );
	}

	/******************************************************************************/

    /**
     Reads a byte array from a connection.

     @param inputBytes  Byte array to be filled from the connection.

     @throws FsException If any socket-related error occurs.
     */
    public void readBytes( byte[] inputBytes )
        throws FsException
    {
        readBytes( inputBytes, 0, inputBytes.length );
    }

    /******************************************************************************/

    /**
     Reads a byte array from a connection.

     @param inputBytes  Byte array to be filled from the connection.
     @param offset      Offset of array to start appending to.
     @param length      Total number of bytes to read.

     @throws FsException If any socket-related error occurs.
     */
    public void readBytes( byte[] inputBytes, int offset, int length )
            throws FsException
    {
        try
        {
            //
            // Setup primitives.
            //

            int totalNumBytesToRead = length;
            int bytesRead = 0;

            // Read data until the requested number of bytes has been received.
            while ( totalNumBytesToRead > 0 )
            {
                // Read bytes.
                try
                {
                    bytesRead = m_inputStream.read( inputBytes, offset, totalNumBytesToRead );

                    if ( bytesRead == -1 )
                        throw new SocketException();
                }
                catch ( InterruptedIOException exception )
                {
                    bytesRead = 0;
                }

                // If the read worked, update the pointers and continue.
                if ( bytesRead > 0 )
                {
                    totalNumBytesToRead -= bytesRead;
                    offset += bytesRead;
                }

                // If the read fails, sleep for a few milliseconds and try again.
                else
                    sleep();

            }
        }
        catch ( SocketException exception1 )
        {
            close();
            throw new FsException( FsException.SOCKET_CLOSED, exception1 );
        }
        catch ( IOException exception2 )
        {
            throw new FsException( FsException.IO_FAILURE, exception2 );
        }

        trace( "FsConnection.readBytes: read " + length + " bytes" );
    }

    /******************************************************************************/

    /**
     Reads a File Server Protocol packet from a connection

     @return File Server Protocol packet read from a connection

     @throws FsException If any socket-related errors occur.
     */
    public FsPacket readPacket()
        throws FsException
    {
        //
        // Declare primitives and read in the packet header.
        //

        FsPacket packetObject = null;

        int packetLength = FsPacket.getMinimumLength();
        int packetBodyLength = packetLength;
        int packetHeadLength = 0;

        // Read the minimal header bytes from the inputstream
        byte[] inBytes = new byte[ packetLength ];
        readBytes( inBytes );

        trace( "FsConnection.readPacket: header bytes read" );

        //
        // Determine how to add the rest of the bytes to the header and remove the header from the primitives.
        //
        // First create a packet with the header bytes.
        //

        FsPacket headerPacket = new FsPacket( this );
        FsByteStream header = new FsByteStream( inBytes );
        FsPacket parseError = headerPacket.parse( header );

        //
        // If there was a parse error, handle it accordingly, it could be a bad connection, bad header or a bad packet
        // version/signature.
        //

        if ( parseError != null )
        {
            trace( "FsConnection.readPacket: error parsing header, flushing input stream", header );

            //
            // Flush bytes sent to socket until it has been exhausted.
            //

            try
            {
                int howMuchLeftToSkip = m_inputStream.available();
                while ( howMuchLeftToSkip > 0 )
                {
                    trace( "FsConnection.readPacket: Skipping " + howMuchLeftToSkip + " bytes" );
                    m_inputStream.skip( howMuchLeftToSkip );
                    howMuchLeftToSkip = m_inputStream.available();
                }
            }
            catch ( IOException exception )
            {
                trace( "FsConnection.readPacket: I/O exception while flushing input stream" );
            }

            //
            // Return no packet if the signature or version is bad. Otherwise, return the error packet.
            //

            if ( ( parseError.getReturnCode() != 16 ) &&
                 ( parseError.getReturnCode() != 17 ) )
            {
                return parseError;
            }

            return null;
        }

        //
        // Get the header length if the header parsed correctly. If the header lengths are different, recalculate the primitives.
        //

        int headerLength = headerPacket.getLength();

        trace( "FsConnection.readPacket: packet header valid, length is " + headerPacket.getLength() + ", op code is " +
               headerPacket.getOpCode() + "(" + headerPacket.getOpCodeStr() + ")" );

        if ( headerLength > packetLength )
        {
            packetLength = headerLength;
            packetHeadLength = packetBodyLength;
            packetBodyLength = headerLength - packetHeadLength;

            //
            // Read the remainder of the header now that the length/offset of the rest of the header is know. The primitives grow
            // as the bytes arrive, so the buffer never exceeds the data actually received by more than one step.
            //

            int bytesReceived = packetHeadLength;

            while ( bytesReceived < packetLength )
            {
                int capacity = (int) Math.min( (long) packetLength, Math.max( 2L * inBytes.length, 4096L ) );

                byte[] tmpBytes = inBytes;
                inBytes = new byte[ capacity ];
                System.arraycopy( tmpBytes, 0, inBytes, 0, bytesReceived );

                readBytes( inBytes, bytesReceived, capacity - bytesReceived );
                bytesReceived = capacity;
            }

            //
            // Re-initialize the stream
            //

            header = new FsByteStream( inBytes );
        }
        else
            header.reset();

        //
        // Declare full primitives and return FsPacket type based on packet opcode.
        //

        switch ( headerPacket.getOpCode() )
        {
            case FsPacket.OP_NOOP:    // FsPacket
                packetObject = new FsPacket( this );
                break;

            case FsPacket.OP_MESSAGE:    // FsMessagePacket
                trace( "FsConnection.readPacket: message packet being processed", header );
                packetObject = new FsMessagePacket( this );
                break;

            case FsPacket.OP_CONNECTION_INFO:    // Connection Info Packet
                if ( headerPacket.isRequestPacket() == true )
                {
                    trace( "FsConnection.readPacket: connection info request packet being processed", header );
                    packetObject = new FsConnectionInfoRequestPacket( this );
                }
                else
                {
                    trace( "FsConnection.readPacket: connection info response packet being processed", header );
                    packetObject = new FsConnectionInfoResponsePacket( this );
                }
                break;

            case FsPacket.OP_CONNECTION_CLOSE:    // Connection Close Packet
                if ( headerPacket.isRequestPacket() == true )
                {
                    trace( "FsConnection.readPacket: connection close request packet being processed", header );
                    packetObject = new FsConnectionCloseRequestPacket( this );
                }
                else
                {
                    trace( "FsConnection.readPacket: connection close response packet being processed", header );
                    packetObject = new FsConnectionCloseResponsePacket( this );
                }
                break;

            case FsPacket.OP_FILE_LIST:    // File List Packet
                if ( headerPacket.isRequestPacket() == true )
                {
                    trace( "FsConnection.readPacket: file list request packet being processed", header );
                    packetObject = new FsFileListRequestPacket( this );
                }
                else
                {
                    trace( "FsConnection.readPacket: file list response packet being processed", header );
                    packetObject = new FsFileListResponsePacket( this );
                }
                break;

            case FsPacket.OP_FILE_OPEN:    // Open File Packet
                if ( headerPacket.isRequestPacket() == true )
                {
                    trace( "FsConnection.readPacket: file open request packet being processed", header );
                    packetObject = new FsFileOpenRequestPacket( this );
                }
                else
                {
                    trace( "FsConnection.readPacket: file open response packet being processed", header );
                    packetObject = new FsFileOpenResponsePacket( this );
                }
                break;

            case FsPacket.OP_FILE_CLOSE:    // Close File Packet
                if ( headerPacket.isRequestPacket() == true )
                {
                    trace( "FsConnection.readPacket: file close request packet being processed", header );
                    packetObject = new FsFileCloseRequestPacket( this );
                }
                else
                {
                    trace( "FsConnection.readPacket: file close response packet being processed", header );
                    packetObject = new FsFileCloseResponsePacket( this );
                }
                break;

            case FsPacket.OP_FILE_READ:    // Read File Packet
                if ( headerPacket.isRequestPacket() == true )
                {
                    trace( "FsConnection.readPacket: file read request packet being processed", header );
                    packetObject = new FsFileReadRequestPacket( this );
                }
                else
                {
                    trace( "FsConnection.readPacket: file read response packet being processed", header );
                    packetObject = new FsFileReadResponsePacket( this );
                }
                break;

            case FsPacket.OP_FILE_SCAN:    // Scan Packet
                if ( headerPacket.isRequestPacket() == true )
                {
                    trace( "FsConnection.readPacket: file scan request packet being processed", header );
                    packetObject = new FsScanRequestPacket( this );
                }
                else
                {
                    trace( "FsConnection.readPacket: file scan response packet being processed", header );
                    packetObject = new FsScanResponsePacket( this );
                }
                break;

            case FsPacket.OP_FILE_SCAN_INTERRUPT:    // Scan Interrupt Packet
                if ( headerPacket.isRequestPacket() == true )
                {
                    trace( "FsConnection.readPacket: file scan interrup request packet being processed", header );
                    packetObject = new FsScanInterruptRequestPacket( this );
                }
                else
                {
                    trace( "FsConnection.readPacket: file scan interrup request packet being processed", header );
                    packetObject = null;
                }
                break;

            default:
                throw new FsException( FsException.INVALID_OP_CODE, headerPacket.getOpCode() );
        }

        //
        // Parse the packet. If parsing fails, return the error packet instead.
        //

        if ( packetObject != null )
        {
            parseError = packetObject.parse( header );
            if ( parseError != null )
            {
                trace( "FsConnection.readPacket: parse error" );
                packetObject = parseError;
            }
        }

        //
        // Return packet.
        //

        return packetObject;
    }

    /******************************************************************************/

    /**
     Set state of connection.
     */
    public void setOpen( boolean open )
    {
        m_open = open;
    }

    /******************************************************************************/

    /**
     Sleeps for default number of milliseconds.
     */
    public void sleep()
    {
        try
        {
            sleep( DEFAULT_SLEEP_TIME_MILLISECONDS );
        }
        catch ( InterruptedException exception )
        {
            // Ignore the interruption.
        }
    }

    /******************************************************************************/

    /**
     Conditionally displays a trace message.

     @param eventDescription Description of the event that is being traced.
     */
    public void trace( String eventDescription )
    {
        trace( eventDescription, null );
    }

    /******************************************************************************/

    /**
     Conditionally displays a trace message.

     @param eventDescription Description of the event that is being traced.
     @param details If event description is not enough, there may be some details that should be printed.
     */
    public synchronized void trace( String eventDescription, Object details )
    {
        if ( FsSystem.isTraceOn() == false )
            return;

        //
        // Build basic trace message. Include socket number with statement so that debugging information is not intertwined with another
        // sockets transactions.
        //

        Date currentDate = new Date();

        System.out.println(
            "Socket ID: " + getSocketId() + " at " +
            DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM ).format( currentDate ) + ": " +
            eventDescription );

        //
        // Add more details if they are included.
        //

        if ( details != null )
        {
            //
            // Print a byte buffer, an exception's stack trace, or otherwise the details' string form.
            //

            if ( details instanceof FsByteStream )
            {
                FsByteStream byteStream = (FsByteStream) details;

                byteStream.print();
            }
            else if ( details instanceof Exception )
            {
                Exception exception = (Exception) details;

                exception.printStackTrace();
            }
            else
            {
                System.out.println( details.toString() );
            }
        }
    }

    /******************************************************************************/

    /**
     Displays list of files in a list to the trace.

     @param message    Description of the event that is being traced.
     @param fileList   List of files to be sent back.
     */
    public void traceFileList( String message, Map fileList )
    {
        if ( FsSystem.isTraceOn() == false )
            return;

        String details = new String();

        if ( fileList.size() > 0 )
        {
            details += "     +-------------------------------------------------------------------------+--------------+----------------------+\n";
            details += "     | File Name                                                               | File Size    | File Date            |\n";
            details += "     +-------------------------------------------------------------------------+--------------+----------------------+\n";

            Iterator iterator = fileList.keySet().iterator();

            try
            {
                while ( iterator.hasNext() )
                {
                    //
                    // Determine key.
                    //

                    FsFileDescriptor fileInfo = (FsFileDescriptor) fileList.get( iterator.next() );

                    //
                    // Get the file name and pad with blanks.
                    //

                    String fileName = fileInfo.getName();

                    while ( fileName.length() < 72 )
                        fileName += " ";

                    //
                    // Get the file size at pad with blanks.
                    //

                    String fileSize = Long.toString( fileInfo.getSize() );

                    while ( fileSize.length() < 13 )
                        fileSize = " " + fileSize;

                    //
                    // Get the file date and pad with blanks.
                    //

                    String fileDate = fileInfo.getDateString();

                    while ( fileDate.length() < 20 )
                        fileDate = " " + fileDate;

                    //
                    // Add line to output.
                    //

                    details += "     | " + fileName + "|" + fileSize + " | " + fileDate + " |\n";
                }
            }
            catch ( NoSuchElementException exception1 )
            {
                // Eat this.
            }
            catch( Exception exception2 )
            {
                // Eat this as well.
            }

            details += "     +-------------------------------------------------------------------------+--------------+----------------------+";
        }
        else
        {
            details += "     No files listed!";
        }

        //
        // Print message.
        //

        trace( message, details );
    }

    /******************************************************************************/

    /**
     Writes a byte array to a connection.

     @param outputBytes Byte array to be written to the connection and then flushed.

     @throws FsException If any socket-related errors occur.
     */
    public void writeBytes( byte[] outputBytes )
        throws FsException
    {
        try
        {
            //
            // Write the array to the output stream and flush the bytes.
            //

            m_outputStream.write( outputBytes );
            m_outputStream.flush();
        }
        catch ( SocketException exception1 )
        {
            trace( "FsConnection.writeBytes: Exception caught", exception1 );
            throw new FsException( FsException.SOCKET_CLOSED, exception1 );
        }
        catch ( Exception exception )
        {
            trace( "FsConnection.writeBytes: Exception caught", exception );
        }
    }

    /******************************************************************************/

    /**
     Writes a packet to the connection and then flushes the bytes.

     @param packet The packet to be written to the connection.
     */
    public void writePacket( FsPacket packet )
    {
        try
        {
            FsByteStream outputBytes = new FsByteStream();

            FsPacket buildError = packet.build( outputBytes );

            if ( buildError != null )
            {
                trace( "FsConnection.writePacket: build error" );
                outputBytes.clear();
                buildError.build( outputBytes );
            }

            //
            // Write the array to the output stream and flush the bytes.
            //

            trace( "FsConnection.writePacket: " + outputBytes.getLength() + " bytes written", outputBytes );

            outputBytes.writeTo( m_outputStream );

            m_outputStream.flush();
        }
        catch ( Exception exception )
        {
            trace( "FsConnection.writePacket: Exception caught", exception );
        }
    }

    /******************************************************************************/
    //
    // Private data members.
    //

    /** Socket for transaction. */
    private Socket m_socket;

    /** Stream to be read. */
    private BufferedInputStream m_inputStream;

    /** Stream to be written. */
    private BufferedOutputStream m_outputStream;

    /** Indicates if connection is open for transaction. */
    private boolean m_open = true;

    /** Hash table used to store a list of files with their file system specific info objects. */
    private Hashtable m_fileListHash = new Hashtable();

    /** Filter used to derive current file list. */
    private FsFileFilter m_filter = null;

    /** Hash table used to hold a list of opened file streams. */
    private Hashtable m_fileOpenHash = new Hashtable();

    /** Hash table used to hold a list of running file scans. */
    private Hashtable m_fileScanHash = new Hashtable();

    /** Number of file handles created for a connection. */
    private byte m_fileHandleCount = 0;
}
