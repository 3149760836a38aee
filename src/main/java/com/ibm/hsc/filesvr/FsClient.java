package com.ibm.hsc.filesvr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class allows the user to read files and file lists from the host.
 *
 */
public class FsClient extends FsConnection 
{
	/**
	 * This is 0 until openConnection receives a connection info response.
	 */
	private int serverFeatureCode = 0;

	/**
	 * Allows user to read a file from the host.
	 * 
	 * @param args Command line arguments
	 * 
	 * @see FsOptions
	 */
	public static void main(String args[])
	{
		FsOptions options = FsSystem.processArgs(args);
		
		if ( options.helpSelected() || options.isValid() == false )
		{
			options.printClientHelp();
			return;
		}

		if ( options.hmcSelected() == false )
		{
			System.out.println( "Please specify a name or IP address for the host" );
			options.printClientHelp();
			return;
		}
		
		Socket socket = null;
		try
		{
			socket = new Socket( options.getHmc(), options.getPort() );
		}
		catch( UnknownHostException err )
		{
			// With trace on, the full exception is printed. Otherwise only the host name that
			// failed is shown.
			if ( FsSystem.isTraceOn() )
			{
				System.out.println( "UnknownHostException: " + err );
				err.printStackTrace();
			}
			else
			{
				System.out.println( "Invalid host name: " + options.getHmc() );
			}
				
			return;
		}
		catch( IOException ioError )
		{
			if ( FsSystem.isTraceOn() )
			{
				System.out.println( "IOException: " + ioError );
				ioError.printStackTrace();
			}
			else
			{
				System.out.println( "IO Error: " + ioError.getMessage() );
			}
				
			return;
		}

		try
		{
			boolean actionSelected = false;
			FsClient client = new FsClient( socket );

			// List, read and scan are not exclusive. Each one selected runs in this order, and
			// each opens and closes its own connection.
			if ( options.listSelected() )
			{
				client.printFileList( options.getFileType() );
				actionSelected = true;
			}

			if ( options.readSelected() )
			{
				if ( actionSelected )
				{
					client = new FsClient( new Socket( options.getHmc(), options.getPort() ) );
				}
				client.readFile( options.getFileName(), options.getOutputDir() );
				actionSelected = true;
			}

			if ( options.scanSelected() )
			{
				if ( actionSelected )
				{
					client = new FsClient( new Socket( options.getHmc(), options.getPort() ) );
				}
				// The scan string "runscantest" is reserved. It runs the built-in scan test
				// sequence on the named file instead of searching for that text.
				if ( options.getScanString().equals( "runscantest" ) )
				{
					client.runScanTests( options.getFileName() );
				}
				else
				{
					client.scanFile( options.getFileName(), options.getScanString() );
				}
				
				actionSelected = true;
			}

			if ( actionSelected == false )
			{
				options.printClientHelp();
			}
		}
		catch ( Exception e )
		{
			System.out.println( "FsClient.main: Exception caught" );
			e.printStackTrace();
		}
	}

	/**
	 * Parameterized constructor
	 * 
	 * @param socket TCP/IP connection to host
	 * 
	 * @exception FsException Thrown on errors
	 * @see FsException
	 */
	public FsClient( Socket socket ) throws FsException
	{
		super ( socket ); 
	}
	
	/**
	 * Scans a specified file for the string.
	 * 
	 * @param fileName  Name of the file on the host.
	 * @param scanstring If it begins with 0x it is considered to be a hex value, otherwise it's a string.
	 */
	public void scanFile( String fileName, String scanstring )
	{
		try
		{
			// This overload owns the connection for a single scan. The three-argument scanFile
			// expects the connection to be open already.
			openConnection();

			FsScanFilter filter = new FsScanFilter();
			scanFile( fileName, scanstring, filter );

			closeConnection();
		}
		catch ( Exception e )
		{
			trace( "FsClient.scanFile: Exception caught", e );
		}
	}
	
	/**
	 * Scans a specified file for the string.
	 * 
	 * @param fileName  Name of the file on the host.
	 * @param scanstring If it begins with 0x it is considered to be a hex value, otherwise it's a string.
	 * @param filter Filter for the scan options
	 * 
	 * @return The return code from the scan. 0 = success, 1 = data not found, 2 = scan interrupted, 4 = timed out, -1 on error.
	 * 
	 * @see FsScanRequestPacket
	 * @see FsScanResponsePacket
	 */
	public byte scanFile( String fileName, String scanstring, FsScanFilter filter )
	{
		try
		{
			System.out.println( "Scanning " + fileName + " for " + scanstring );
			// Feature code level required for scanning
			if ( serverFeatureCode < 131072 )
			{
				System.out.println( "Server does not support scanning: " + Integer.toHexString( 131072 ) + ", " + Integer.toHexString( serverFeatureCode ) );
				return -1;
			}
				
			long fileHandle = openRemoteFile( fileName );
			
			if ( fileHandle < 0 )
			{
				return -1;
			}
			
			FsScanRequestPacket requestPacket = new FsScanRequestPacket ( this );
			requestPacket.setFileHandle( fileHandle );
			byte scandata[] = getBytes( scanstring );
			if ( scandata == null )
			{
				System.out.println( "FsClient.scanFile: getBytes failed" );
				closeRemoteFile( fileHandle );
				return -1;
			}
			
			requestPacket.setScanData( scandata );
			requestPacket.setScanFilter( filter );
			
			System.out.println( "FsClient.scanFile: sending scan packet for " + scanstring );
			
			writePacket( requestPacket );
			
			FsPacket packet = readPacket();
			
			closeRemoteFile( fileHandle );

			// A scan response with a nonzero packet return code is treated as an error and gives
			// -1, not a scan return code.
			if ( packet instanceof FsScanResponsePacket && packet.getReturnCode() == 0 )
			{
				FsScanResponsePacket response = ( FsScanResponsePacket ) packet;
				System.out.println( "FsClient.scanFile: got response packet for " + scanstring );
				System.out.println( "FsClient.scanFile: rc = " + response.getScanReturnCode() + ", matchoffset = " + Long.toHexString( response.getMatchOffset() ) );
				return response.getScanReturnCode();
			}
			else
			{
				System.out.println( "FsClient.scanFile: Expected FsScanResponsePacket, received opcode = " + packet.getOpCode() + " with return code = " + Integer.toHexString( packet.getReturnCode() ) );
				
			}
		}
		catch ( Exception e )
		{
			trace( "FsClient.scanFile: Exception caught", e );
		}
		
		return -1;
	}
	
	/**
	 * Run several file scans to test the different options.
	 * 
	 * @param scanFileName Name of file to used for scan test.
	 * 
	 * @see FsScanFilter
	 */
	private void runScanTests( String scanFileName )
	{
		FsScanFilter filter = new FsScanFilter();
		
		try
		{
			// One connection is opened for the whole sequence, and every scan below reuses it.
			openConnection();
		
			// The same filter object is used for every case, and its setters add to it. It is
			// cleared before each case so that options do not carry over.
			filter.clear();
			
			System.out.println( "\nrunScanTests - scanning for GENNAKER" );
			if ( scanFile( scanFileName, "GENNAKER", filter ) != 0 )
			{
				System.out.println( "FAILURE!!!" );
			}
			filter.clear();
			
			System.out.println( "\nrunScanTests - scanning for DIGGLES" );
			// A string absent from the file must give 1 (data not found), not an error.
			if ( scanFile( scanFileName, "DIGGLES", filter ) != 1 )
			{
				System.out.println( "FAILURE!!!  Data not found failed" );
			}
			filter.clear();
			
			System.out.println( "\nrunScanTests - scanning for 0xfe00f10e01000000" );
			if ( scanFile( scanFileName, "0xfe00f10e01000000", filter ) != 0 )
			{
				System.out.println( "FAILURE!!!" );
			}
			filter.clear();

			filter.setScanBackwards();
			
			System.out.println( "\nrunScanTests - scanning backward for GENNAKER" );
			if ( scanFile( scanFileName, "GENNAKER", filter ) != 0 )
			{
				System.out.println( "FAILURE!!!" );
			}
			filter.clear();
			
			filter.setFileOffset( 22200832L );
			filter.setFileWrap();
			
			System.out.println( "\nrunScanTests - scanning for GENNAKER with file wrap" );
			if ( scanFile( scanFileName, "GENNAKER", filter ) != 0 )
			{
				System.out.println( "FAILURE!!!" );
			}
			filter.clear();
			
			filter.setFileOffset( 196000L );
			filter.setFileWrap();
			filter.setScanBackwards();
			
			System.out.println( "\nrunScanTests - scanning backward for GENNAKER with file wrap" );
			if ( scanFile( scanFileName, "GENNAKER", filter ) != 0 )
			{
				System.out.println( "FAILURE!!!" );
			}
			filter.clear();

			filter.setIgnoreAsciiCase();
			System.out.println( "\nrunScanTests - scanning for gennaker" );
			if ( scanFile( scanFileName, "gennaker", filter ) != 0 )
			{
				System.out.println( "FAILURE!!!" );
			}
			filter.clear();

			filter.setIgnoreAsciiCase();
			filter.setScanBackwards();
			System.out.println( "\nrunScanTests - scanning for gennaker" );
			if ( scanFile( scanFileName, "gennaker", filter ) != 0 )
			{
				System.out.println( "FAILURE!!!" );
			}
			filter.clear();

			filter.setFileOffset( 22200000L );
			filter.setScanSize( 1000L );
			System.out.println( "\nrunScanTests - test scan size found for GENNAKER" );
			if ( scanFile( scanFileName, "GENNAKER", filter ) != 0 )
			{
				System.out.println( "FAILURE!!! Scan size found failed" );
			}
			filter.clear();
			
			filter.setFileOffset( 22200832L );
			filter.setScanSize( 1000L );
			System.out.println( "\nrunScanTests - test scan size not found for GENNAKER" );
			// This case starts past the match that the previous case found within 1000 bytes, so
			// the same size limit must now give 1.
			if ( scanFile( scanFileName, "GENNAKER", filter ) != 1 )
			{
				System.out.println( "FAILURE!!! Scan size not found failed" );
			}
			filter.clear();
			
			filter.setTimeOutSeconds( 1L );
			System.out.println( "\nrunScanTests - timeout scanning for DIGGLES" );
			// A 1 second limit on a scan for absent data is expected to give 4 (timed out).
			if ( scanFile( scanFileName, "DIGGLES", filter ) != 4 )
			{
				System.out.println( "FAILURE!!! Timeout failed" );
			}
			filter.clear();
			
			System.out.println( "\nrunScanTests - interrupt scanning for DIGGLES" );
			if ( sendScanInterrupt( scanFileName, "DIGGLES", filter ) != 2 )
			{
				System.out.println( "FAILURE!!!  Scan interrupt failed" );
			}
			
			closeConnection();
		}
		catch ( Exception e )
		{
			System.out.println( "FsClient.runScanTests - Exception: " + e.getMessage() );
			e.printStackTrace();
		}
	}
	
	/**
	 * Send a scan request followed by a scan interrupt request.
	 * 
	 * scanFile( String, String, FsScanFilter ) is used over sendScanInterrupt() for normal operations.
	 * This code is for testing the scan interrupt option.
	 * 
	 * @param fileName Name of the scan file.
	 * @param scanstring Either hex data prefaced by 0x or ASCII data.
	 * @param filter Scan options
	 * 
	 * @return The return code from the scan. 0 = success, 1 = data not found, 2 = scan interrupted, 4 = timed out, -1 on error.
	 * 
	 * @see FsScanFilter
	 * @see FsScanResponsePacket
	 * @see #scanFile(String, String, FsScanFilter)
	 * @see FsScanInterruptRequestPacket
	 */
	private byte sendScanInterrupt( String fileName, String scanstring, FsScanFilter filter )
	{
		try
		{
			System.out.println( "Scanning " + fileName + " for " + scanstring );
			// Feature code level required for scanning
			if ( serverFeatureCode < 131072 )
			{
				System.out.println( "Server does not support scanning: " + Integer.toHexString( 131072 ) + ", " + Integer.toHexString( serverFeatureCode ) );
				return -1;
			}
				
			final long fileHandle = openRemoteFile( fileName );
			
			if ( fileHandle < 0 )
			{
				return -1;
			}
			
			FsScanRequestPacket requestPacket = new FsScanRequestPacket ( this );
			requestPacket.setFileHandle( fileHandle );
			byte scandata[] = getBytes( scanstring );
			if ( scandata == null )
			{
				System.out.println( "FsClient.sendScanInterrupt: getBytes failed" );
				return -1;
			}
			
			requestPacket.setScanData( scandata );
			requestPacket.setScanFilter( filter );
			
			System.out.println( "FsClient.sendScanInterrupt: sending scan packet" );
			
			writePacket( requestPacket );
			
			// The interrupt is written straight after the scan request, for the same file handle,
			// before any reply is read. Only one response is read, and its scan return code is
			// expected to be 2 (interrupted).
			FsScanInterruptRequestPacket request = new FsScanInterruptRequestPacket( this, fileHandle );
			writePacket( request );
			
			FsPacket packet = readPacket();
			
			// Unlike scanFile, this does not check the packet return code, so an interrupted scan
			// still reports its scan return code.
			if ( packet instanceof FsScanResponsePacket )
			{
				FsScanResponsePacket response = ( FsScanResponsePacket ) packet;
				System.out.println( "FsClient.sendScanInterrupt: rc = " + response.getScanReturnCode() + ", matchoffset = " + Long.toHexString( response.getMatchOffset() ) );
				return response.getScanReturnCode();
			}
			else
			{
				System.out.println( "FsClient.sendScanInterrupt: Expected FsScanResponsePacket, received opcode = " + packet.getOpCode() + " with return code = " + packet.getReturnCode() );
				
			}
		}
		catch ( Exception e )
		{
			trace( "FsClient.sendScanInterrupt: Exception caught", e );
		}
		
		return -1;
	}
	
	/**
	 * Converts the input string to a byte buffer.  
	 * 
	 * @param input Either hex data prefaced by 0x or ASCII string.
	 * 
	 * @return Array of bytes corresponding to the input string.
	 */
	private byte[] getBytes( String input )
	{
		// The hex form is used only when "0x" is at the very start. A string that merely contains
		// "0x" elsewhere is sent as ASCII.
		if ( input.indexOf( "0x" ) != 0 )
		{
			try
			{
				return input.getBytes( "US-ASCII" );
			}
			catch ( UnsupportedEncodingException e )
			{
				System.out.println( "System doesn't support US-ASCII" );
				return null;
			}
		}
		
		String hexval = input.substring( 2 );
		hexval = hexval.toUpperCase();
		
		// Each byte takes two hex digits, so an odd digit count is rejected. For example, "0xfe0"
		// gives null.
		int numBytes = hexval.length() / 2;
		
		if ( numBytes * 2 != hexval.length() )
		{
			System.out.println( "Invalid hex number: " + input );
			return null;
		}
		
		byte result[] = new byte[numBytes];
		
		try
		{
			int byteIndex = 0;
			
			while ( hexval.length() > 0 )
			{
				String bytestr = hexval.substring( 0, 2 );
						
				Integer intval = Integer.valueOf( bytestr, 16 );
				// byteValue keeps the low 8 bits, so "FE" (254) is stored as -2. "0xfe00" becomes
				// {-2, 0}.
				result[byteIndex] = intval.byteValue();
				hexval = hexval.substring( 2 );
				byteIndex++;
			}
		}
		catch ( NumberFormatException e )
		{
			System.out.println( "getBytes hit an exception: " + e.getMessage() );
			return null;
		}
		
		return result;
	}

	/**
	 * Gets the file list from the host and prints it to stdout.
	 * 
	 * @param fileType The type of files to list.
	 * 
	 * @see FsFileListResponsePacket
	 */
	public void printFileList( int fileType )
	{
		FsFileDescriptor files[] = getFileList( false, fileType );
		
		int i_fileSize = 0;
		double d_fileSize = 0;
		final double mb = 1024 * 1024;
		
		if ( files == null )
		{
			System.out.println( "Error retrieving file list" );
			return;
		}
		
		System.out.println( "Retrieved " + files.length + " files:" );
		System.out.println();
		
		final String s_title = "File name   File size   File date";
		System.out.println( s_title );
		
		for( int i = 0; i < files.length; i++ )
		{
			if ( files[i]!= null )
			{
				d_fileSize = files[i].getSize();
				d_fileSize /= mb;
				// Truncate to 2 decimal places
				d_fileSize *= 100;
				i_fileSize = (int) d_fileSize;
				d_fileSize = i_fileSize / 100.0;
				
				System.out.println( i + ": " + files[i].getName() + "  " + d_fileSize + "MB   " + files[i].getDateString() );
			}
			else
			{
				trace ( i + ": null file name" );
			}
		}
		
		return;
	}
	
	/**
	 * Gets a list of accessible files on the remote host
	 * 
	 * @param connectionIsOpen If true do not open or close the connection to the host.  The connection must already be open before calling the method.
	 * @param fileType The type of files to list.
	 * 
	 * @return Array of available files to use for reading.
	 * 
	 * @see FsFileListRequestPacket
	 * @see FsFileListResponsePacket
	 */
	public FsFileDescriptor[] getFileList( boolean connectionIsOpen, int fileType )
	{
		FsFileDescriptor files[] = null;
		FsPacket packet = null;
		
		try
		{
			if ( connectionIsOpen == false )
			{
				openConnection();
			}
		
			// Older servers only support file type 1; type 0 falls back to it
			if ( serverFeatureCode < 131072 && fileType != 1 )
			{
				if ( fileType == 0 )
				{
					fileType = 1;
				}
				else
				{
					System.out.println ( "The host does not support this file type" );
					if ( connectionIsOpen == false )
					{
						closeConnection();
					}
					return null;
				}
			}
		
			FsFileListRequestPacket fileListRequest = new FsFileListRequestPacket( this, fileType );
			fileListRequest.setFileListFormat( 3 );
		
			writePacket( fileListRequest );
		
			packet = readPacket();
			Hashtable fileListHash = null;
			
			if ( packet instanceof FsFileListResponsePacket )
			{
				FsFileListResponsePacket fileListResponse = ( FsFileListResponsePacket ) packet;
				
				trace( "FsClient.getFileList: Number of files returned = " + fileListResponse.getNumFiles() );
				fileListResponse.printFileListInfo();
			
				fileListHash = fileListResponse.getFileListHash();
			}
			else
			{
				trace( "FsClient.getFileList: Expected FsFileListResponsePacket, received opcode = " + packet.getOpCode() + " with return code = " + packet.getReturnCode() );
			}
		
			// A missing or empty table gives an empty array rather than null. Null is returned
			// only on an unsupported type or an exception.
			if ( fileListHash != null && fileListHash.size() != 0 )
			{
				files = new FsFileDescriptor[fileListHash.size()];
				Enumeration fileList = fileListHash.elements();
				FsFileDescriptor file = null;
			
				// The array order follows the Hashtable enumeration, so files are not sorted. The
				// index bound guards against the enumeration yielding more entries than the size
				// read earlier.
				for ( int fileIndex = 0; fileList.hasMoreElements() && fileIndex < files.length; fileIndex++ )
				{
					file = ( FsFileDescriptor ) fileList.nextElement();
					files[fileIndex] = file;
				}
			}
			else
			{
				files = new FsFileDescriptor[0];
			}
			
			if ( connectionIsOpen == false )
			{
				closeConnection();
			}
		}
		catch ( Exception exception )
		{
			trace( "FsClient.getFileList: Exception caught", exception );
		}
		
		return files;
	}

	/**
	 * Open the connection to the remote host
	 * 
	 * @exception FsException Thrown if the packet could not be read and an error is received.
	 * @see FsConnectionInfoRequestPacket
	 * @see FsConnectionInfoResponsePacket
	 */
	public void openConnection() throws FsException
	{
		FsPacket packet = null;
		
		FsConnectionInfoRequestPacket connectionInfoRequest = new FsConnectionInfoRequestPacket( this );
		// These signature and feature code values are sent on every connection open.
		connectionInfoRequest.setPacketSignature( 1179844609 );
		connectionInfoRequest.setPacketFeatureCode( 262145 );
		
		writePacket( connectionInfoRequest );

		packet = readPacket();
		
		if ( packet instanceof FsConnectionInfoResponsePacket )
		{
			FsConnectionInfoResponsePacket connectionInfoResponse = ( FsConnectionInfoResponsePacket ) packet;

			trace( "FsClient.openConnection: Packet signature = " + Integer.toHexString( connectionInfoResponse.getPacketSignature() ) );
			trace( "FsClient.openConnection: Packet feature code = " + Integer.toHexString( connectionInfoResponse.getPacketFeatureCode() ) );
			trace( "FsClient.openConnection: Server id = " + connectionInfoResponse.getServerId() );
			trace( "FsClient.openConnection: Socket id = " + connectionInfoResponse.getSocketId() );
			// The feature code the server reports here controls scanning support and the file type
			// used when opening and listing. If the reply has the wrong type, the previous value
			// is kept.
			serverFeatureCode = connectionInfoResponse.getPacketFeatureCode();
		}
		else
		{
			trace( "FsClient.openConnection: Expected FsConnectionInfoResponsePacket, received opcode = " + packet.getOpCode() + " with return code = " + packet.getReturnCode() );
		}
	}
	
	/**
	 * Close the connection to the remote host.
	 * 
	 * @exception FsException Thrown if the packet could not be written and an error is received.
	 * 
	 * @see FsConnectionCloseRequestPacket
	 * @see FsConnectionCloseResponsePacket
	 */
	public void closeConnection() throws FsException
	{
		FsPacket packet = null;
		
		FsConnectionCloseRequestPacket connectionCloseRequest = new FsConnectionCloseRequestPacket( this );
		writePacket( connectionCloseRequest );

		packet = readPacket();

		if ( packet instanceof FsConnectionCloseResponsePacket )
		{
			FsConnectionCloseResponsePacket connectionCloseResponse = ( FsConnectionCloseResponsePacket ) packet;
			
			if ( connectionCloseResponse.getReturnCode() == 0 )
			{
				trace( "FsClient.closeConnection: Connection closed successfully" );
			}
			else
			{
				trace( "FsClient.closeConnection: Failure closing connection = " + connectionCloseResponse.getReturnCode() );
			}
		}
		else
		{
			trace( "FsClient.closeConnection: Expected FsConnectionCloseResponsePacket, received opcode = " + packet.getOpCode() + " with return code = " + packet.getReturnCode() );
		}
		
		// close() runs whatever the close response was, so the connection cannot be reused after
		// this call.
		close();
	}
	
	/**
	 * Open a file on the local system to copy the remote file to.
	 * 
	 * @param directory Target directory on the system.
	 * @param fileName Name of the file in the directory.
	 * 
	 * @return If successful, a valid FileOutputStream object.  Otherwise null.
	 */
	public FileOutputStream openLocalFile( String directory, String fileName )
	{
		FileOutputStream writer = null;
		
		try
		{
			File fileDir = new File( directory );
			
			if ( fileDir.exists() == false )
			{
				fileDir.mkdirs();
			}
			
			// The directory and file name are joined with no separator in between, so the
			// directory must end with a path separator. For example, "out" and "a.bin" give
			// "outa.bin".
			writer = new FileOutputStream( directory + fileName );
			
			if ( writer == null )
			{
				System.out.println( "WRITER IS NULL!!!" );
			}
		}
		catch ( FileNotFoundException e )
		{
			if ( FsSystem.isTraceOn() )
			{
				trace( "FsClient.openLocalFile: FileNotFoundException - " + e );
			}
			else
			{
				System.out.println( "Cannot write to local file: " + directory + fileName );
			}
			
			return null;
		}
		
		return writer;
	}
	
	/**
	 * Opens the specified file in the host
	 * 
	 * @param fileName Name of the file to read as known by the target host.
	 * 
	 * @return Handle for the open file on the host, or -1 if the file could not be opened
	 * 
	 * @exception FsException Thrown on errors
	 * 
	 * @see FsFileOpenRequestPacket
	 * @see FsFileOpenResponsePacket
	 */
	public long openRemoteFile( String fileName ) throws FsException
	{
		int filetype = -1;
		
		// This is the same feature code threshold as getFileList. Older servers get file type 1,
		// newer ones type 0.
		if ( serverFeatureCode < 131072 )
		{
			filetype = 1;
		}
		else
		{
			filetype = 0;
		}
		
		writePacket( new FsFileOpenRequestPacket( this, 1, filetype, fileName ) );
		
		FsPacket packet = readPacket();
		
		if ( packet instanceof FsFileOpenResponsePacket == false )
		{
			if ( FsSystem.isTraceOn() )
			{
				trace( "FsClient.readFile: Expected FsFileOpenResponsePacket, received opcode = " + packet.getOpCode() + " with return code = " + packet.getReturnCode() );
			}
			else
			{
				System.out.println( "Could not open file: " + fileName + " on host" );
			}
			
			// Callers treat any negative handle as failure. A server handle is returned unchecked.
			return -1;
		}
		
		FsFileOpenResponsePacket fileOpenResponse = ( FsFileOpenResponsePacket ) packet;
		
		return fileOpenResponse.getFileHandle();
	}

	/**
	 * Closes the specified file on the host.
	 * 
	 * @param fileHandle Handle returned by openRemoteFile.
	 * 
	 * @exception FsException Thrown on errors
	 */
	private void closeRemoteFile( long fileHandle ) throws FsException
	{
		writePacket( new FsFileCloseRequestPacket ( this, fileHandle ) );
		readPacket();
	}
	
	/**
	 * Read the specified file from the remote host.
	 * 
	 * @param fileName Name of the file from the host file list
	 * @param outputDir Local directory to copy the file to
	 */
	public void readFile( String fileName, String outputDir )
	{
	
		FsPacket packet = null;
		FsFileDescriptor fileDescriptor = null;
		FileOutputStream writer = null;
		
		try
	 	{
			openConnection();
		
			trace( "FsClient.readFile: ***serverFeatureCode = " + serverFeatureCode );
		
			int filetype = -1;
		
			if ( serverFeatureCode < 131072 )
			{
				filetype = 1;
			}
			else
			{
				filetype = 0;
			}
		
			writePacket( new FsFileOpenRequestPacket( this, 1, filetype, fileName ) );
		
			packet = readPacket();
		
			if ( packet instanceof FsFileOpenResponsePacket == false )
			{
				if ( FsSystem.isTraceOn() )
				{
					trace( "FsClient.readFile: Expected FsFileOpenResponsePacket, received opcode = " + packet.getOpCode() + " with return code = " + packet.getReturnCode() );
				}
				else
				{
					System.out.println( "Could not open file: " + fileName + " on host" );
				}
				
				closeConnection();
				return;
			}
			
			FsFileOpenResponsePacket fileOpenResponse = ( FsFileOpenResponsePacket ) packet;
		
			long fileHandle = fileOpenResponse.getFileHandle();
		
			trace( "FsClient.readFile: File handle = " + Long.toHexString( fileHandle ) );
		
			// Local output goes to outputDir + fileName. The remote name is reused as the local
			// file name.
			writer = openLocalFile( outputDir, fileName );

			if ( writer == null )
			{
				closeRemoteFile( fileHandle );
				closeConnection();
				return;
			}

			boolean fetchData = true;
			int offset = 0;
			
			final int blockSize = 1048576;
			int writtenSoFar = 0;
			
			while ( fetchData )
			{
				// Each request asks for one block of 1048576 bytes at the current offset. The loop
				// stops only when the reply is not an FsFileReadResponsePacket, so the end of the
				// file is signalled by the server answering with some other packet.
				writePacket( new FsFileReadRequestPacket ( this, offset, blockSize, fileHandle ) );
				packet = readPacket();
				if ( packet instanceof FsFileReadResponsePacket )
				{
					FsFileReadResponsePacket fileReadResponse = ( FsFileReadResponsePacket ) packet;
					trace( "FsClient.readFile: Bytes read from file = " + fileReadResponse.getReadLength() );
					
					writer.write( fileReadResponse.getReadBytes() );
					
					writtenSoFar += fileReadResponse.getReadLength();
					if ( FsSystem.isTraceOn() == false )
					{
						// The progress line starts with a carriage return so it overwrites itself.
						// It is shown only when trace is off, so it does not get mixed into trace
						// output.
						System.out.print( "\rRead " + (writtenSoFar / blockSize) + " MB so far." );
						System.out.flush();
					}
				}
				else
				{
					trace( "FsClient.readFile: Expected FsFileReadResponsePacket, received opcode = " + packet.getOpCode() + " with return code = " + packet.getReturnCode() );
					fetchData = false;
				}
		
				// The offset advances by a full block after every request, including the last one,
				// whatever length the response carried.
				offset += ( blockSize );
			}
			
			if ( FsSystem.isTraceOn() == false )
			{
				System.out.println();
			}
			
			System.out.println( writtenSoFar + " bytes transfered" );
			writer.close();
		
			writePacket( new FsFileCloseRequestPacket ( this, fileHandle ) );
			packet = readPacket();
		
			if ( packet instanceof FsFileCloseResponsePacket )
			{
				FsFileCloseResponsePacket fileCloseResponse = ( FsFileCloseResponsePacket ) packet;
			
				if ( fileCloseResponse.getReturnCode() == 0 )
				{
					trace( "FsClient.readFile: File closed successfully" );
				}
				else
				{
					trace( "FsClient.readFile: Failure closing file = " + fileCloseResponse.getReturnCode() );
				}
			}
			else
			{
				trace( "FsClient.readFile: Expected FsFileCloseResponsePacket, received opcode = " + packet.getOpCode() + " with return code = " + packet.getReturnCode() );
			}
		
			closeConnection();
	 	}
		catch ( Exception e )
	 	{
			trace( "FsClient.readFile: Exception caught: " + e );
			
			if ( writer != null )
			{
				try
				{
					writer.close();
				}
				catch ( IOException closeError )
				{
				}
			}
			
			try
			{
				close();
			}
			catch ( Exception closeError )
			{
			}
			
			if ( FsSystem.isTraceOn() )
			{
				e.printStackTrace();
			}
	 	}
        }
}
