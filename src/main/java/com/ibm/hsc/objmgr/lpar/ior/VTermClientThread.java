package com.ibm.hsc.objmgr.lpar.ior;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;
import com.ibm.p2v.csdml.data.DataStore;
import com.ibm.p2v.csdml.exception.ObjectReferenceNotFound;
import com.ibm.p2v.csdml.parser.Driver;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * This class implements the IOR client for generating
 * IOR from the server. 
 * It connects to a socket, retrieves IOR data sequentially
 * and then parses it for storage in a ResultWrapper.
 * 
 * Connects to VTerm server at port 9735
 * Sends a connect string to the VTerm server
 * If all ok, VTerm server opens the console and generates IOR
 * CSDML data
 * Write this to a file
 * Send a close string to VTerm server
 * Close connection
 * Parse IOR using Piyer 
 * 
 */
public class VTermClientThread extends Thread
{
	// Client Thread IOR tags
	public static final String START_TAG     = "*** Begin CSDML data ***";
	public static final String END_TAG       = "*** End CSDML data ***";
	public static final String ERROR_TAG     = "*** IOR Error ***";
	public static final String PAUSE_TAG     = "*** Pause CSDML data ***";
	public static final String RESUME_TAG    = "*** Resume CSDML data ***";
	
	// VTerm server port (system property hsc.vterm.port, as the server reads it)
	private static final int   SERVER_PORT   = Integer.getInteger("hsc.vterm.port", 9735).intValue();
	// Delimiter between the fields of the strings sent to the VTerm server
	private static final String CONNECT_DELIM = "*";
	private static final String TTY_SESSION_NUMBER = "0";
	private static final String OPEN_PREFIX = "FFFF";
	private static final String CLOSE_PREFIX = "FFFA";
	private static final String QUERY_PREFIX = "FFFQ";
	
	/**
	 * These are compared with the single character value returned by br.read() in
	 * queryOpenConnections, not with a parsed number.
	 */
	private static final int OK_TO_CONNECT = 48; //48
	private static final int IN_USE = 49; //49
	// VTerm server socket
    private Socket socket;
    // VTerm server name
    private String hostName;
	// Machine type and serial number of target cec
    private String machineType;
    private String serialNumber;
    
    // Target lpar id
    private int partitionId;
    private int numSlots;
    
    // Flag indicating success of IOR
    private volatile boolean bEndTagReached;
    
    // Flag indicating run() stopped on a connection or read failure
    private volatile boolean bIorFailed;
    
    // Piyer data
    private Driver driver;
    private DataStore dataStore;
    
    // CSDML file to store IOR data (system property hsc.ior.dir)
    public static final String IOR_FILE_PATH = System.getProperty("hsc.ior.dir", "/var/hsc/ior/");
    private String csdmlFileName;
    
    // Flag set by close()
    private boolean bClose = false;
    
    // IO streams
    InputStream is = null;
    OutputStream os = null;
    PrintStream ps = null;
    BufferedReader br = null;
    PrintWriter writer = null;
    
    
    // Strings to be sent to VTerm server
    String connectSuffix;
    String connectString;
    String closeString;
    String queryString;
    
    
    /**
     * Constructor
     * 
     * @param hostName  Server name
     * @param machineType	Machine type of target cec
     * @param serialNumber	Serial number of target cec
     * @param partitionId	Partition id of target lpar
     * @param numSlots	Number of slots, used to extend the IOR timeout
     */
    public VTermClientThread(String hostName, String machineType,
    		String serialNumber, int partitionId, int numSlots)
    {
    	this.hostName = hostName;
    	this.machineType = machineType;
    	this.serialNumber = serialNumber;
    	this.partitionId = partitionId;
    	this.numSlots = numSlots;
    	// To tell the server name to connect to
    	
    	csdmlFileName = IOR_FILE_PATH + machineType + serialNumber + ".csdml";
    	
    	// The suffix is shared by the open, close and query strings. For hostName "h", partitionId
    	// 3, machineType "MT" and serialNumber "SN1" it is "h*9735*3*MT*SN1*0", 17 characters
    	// long.
    	connectSuffix = hostName + CONNECT_DELIM + SERVER_PORT + CONNECT_DELIM +
    	this.partitionId + CONNECT_DELIM + this.machineType + CONNECT_DELIM +
    	this.serialNumber + CONNECT_DELIM + TTY_SESSION_NUMBER;
    	// The length is written as decimal digits of varying width, so a delimiter follows it. In
    	// the example above the connect string is "FFFF17*h*9735*3*MT*SN1*0".
    	connectString = OPEN_PREFIX + connectSuffix.length() + CONNECT_DELIM + connectSuffix;
    	closeString = CLOSE_PREFIX + connectSuffix.length() + CONNECT_DELIM + connectSuffix;
    	queryString = QUERY_PREFIX + connectSuffix.length() + CONNECT_DELIM + connectSuffix;
    	
    }
    
    /**
     * Reads a line of text until LF
     * @param isr InputStreamReader 
     * @return	line read from input stream
     */
    private String readALine( InputStreamReader isr ) throws IOException
    {
    	// Reads one character at a time. The returned line keeps its trailing '\n'.
    	StringBuffer oBuf = new StringBuffer( );
    	int nVal = 0;
    	char chNextVal = '0';
    	
        while( chNextVal != '\n' ) 
        {
            nVal = isr.read();
            
            chNextVal = ( char ) nVal ;
            
            log( "readALine int value = ",  nVal + "char value = " + chNextVal );
            oBuf.append(  chNextVal );
        }
        
        return oBuf.toString();
    }
    
    /**
     * Thread that connects to VTerm server
     * Writes IOR data to a file
     * Sets the success or failure flag according to IOR data read
     */
    public void run()
    {
        String methodName = "VTermClientThread::run()";
        
        // Initialise success flag
    	bEndTagReached = false;
	    
	    log( methodName, "Trying to connect to VTerm Server" );
		
        try
		{
			socket = new Socket( hostName, SERVER_PORT );
			if( socket != null )
			    log( methodName, "Socket obtained" );
			is = socket.getInputStream();
			os = socket.getOutputStream();
			ps = new PrintStream( os );
			br = new BufferedReader(new InputStreamReader( is ) );
			    
			// Write out the connect string
		    ps.print( connectString );
		    // The connect string has no line terminator and the PrintStream does not autoflush.
		    // Without this flush the server would not see the request while this thread blocks in
		    // readLine.
		    ps.flush( );
		    log( methodName, "Wrote connect string " + connectString + " to client socket output stream" );
		    
		    // Open the output file
		    writer = new PrintWriter( new BufferedWriter( new FileWriter( csdmlFileName ) ) );
		    
		    // Wait for the begin tag to arrive
		    String oStr = br.readLine();
		    // Lines before the begin tag, and the begin tag line itself, are never written to the
		    // file.
		    log( methodName, "Read :: " + oStr );
		    // bClose is only checked between reads. A close() request takes effect once the next
		    // line arrives or the read fails.
		    while( ( oStr != null ) && ( oStr.indexOf(START_TAG ) == -1 ) && ( bClose == false ))
		    {
		    	log( methodName, "Reading line" );
		    	oStr = br.readLine( );
			    log( methodName, "Read 1 :: " + oStr );
			    log( methodName, "bClose = " + bClose );
		    }
		    log( methodName, "*** Out of here ***" );
			    
		    // This next readLine should be the first data record
		    boolean bError = ( oStr == null );
		    if ( !bError && ( bClose == false ))
		    {
			    oStr = br.readLine( );
			    log( methodName, "Read 2 :: " + oStr );
			    
			    // Read records until end tag
			    while( ( oStr != null ) && ( oStr.indexOf(END_TAG ) == -1 ) && ( bClose == false ))
			    {
			    		// Skip everything up to and including the resume tag
			    		if ( (oStr.indexOf(PAUSE_TAG ) != -1 ) )
					    {
			    			// Lines from the pause tag through the resume tag are left out of the
			    			// CSDML file.
			    			while( ( oStr != null ) && ( oStr.indexOf(RESUME_TAG ) == -1 ) && ( bClose == false ) )
							{
			    				oStr = br.readLine( );
			    				log( methodName, "Read 3 :: " + oStr );
							}
			    			oStr = br.readLine( );
			    			log( methodName, "Read 4 :: " + oStr );
			    			continue;
					    }
				    	writer.println( oStr );
				    	// Flushed after every record, so the file holds everything read so far.
				    	writer.flush();
				    	oStr = br.readLine( );
				    	log( methodName, "Read 5 :: " + oStr );
				    	log( methodName, "bClose = " + bClose );
			    }
			    bError = ( oStr == null );
		    }
		    log( methodName, "Out of while" );
		    // The close string is sent whether the loop ended on the end tag or because of
		    // close().
		    ps.print( closeString );
		    ps.flush( );
		    log( methodName, "Wrote close string " + closeString + " to client socket output stream" );
		    // Gives the server 100 ms to receive the close string before the connection drops.
		    Thread.sleep( 100 );
		    socket.close( );
		    socket = null;
		    writer.flush();
		    writer.close();
		    // getData() polls this flag. It becomes true only when the loop ended without close()
		    // being requested.
		    if ( !bError && (bClose == false ))
		    {
		    	bEndTagReached = true;
		    	log( methodName, "End CSDML reached" );
		    }
		    else
		    {
		    	// close() was called; wake it from its wait
		    	log( methodName, "Out of while due to close()");
		    	// close() waits on this object's monitor, and wakeUp() is synchronized so notify()
		    	// holds that monitor.
		    	wakeUp( );
		    }
		    log( methodName, "End" );
	    }
		catch (UnknownHostException e) {
			bIorFailed = true;
			log( methodName, e );
		}
		catch (IOException e) {
			bIorFailed = true;
			log( methodName, e );
		}
		catch (InterruptedException e) {
			log( methodName, e );
		}
        return;
    }
    
    /**
     * Parses the IOR csdml file generated by VTermServer
     * and returns data read in a ResultWrapper
     * @return A ResultWrapper containing exit status and 
     * data read from the csdml file
     */
    public synchronized ResultWrapper getData()
    {
    	// Create a result wrapper for returning data
    	String methodName = "VTermClientThread::getData()";
    	ResultWrapper resultWrapper = new ResultWrapper();
    	
    	List systemObjects = null;
    	
		// Wait in 10sec intervals for the end tag
    	try { 
    		// Timeout grows by 20 seconds for every slot
    		int count;
    		// Integer division by the 10 s poll interval. With a 300 s base timeout and 4 slots
    		// the count is (300 + 80) / 10 = 38 polls, about 380 s.
    		count = ( OmConsoleMgr.IorCollectionTimeoutInSec  + 	numSlots * 20 ) / 10; 
			log( methodName, "IOR timeout count value= " + count );
			int runCount = count;
			int i;
			// The flag is checked only after each 10 s sleep. A successful collection is therefore
			// seen at least 10 s after getData() starts.
			for ( i = 0 ; i < count; i++ )
			{
					Thread.sleep( 10000 );
					runCount--;
					if ( bIorFailed )
					{
						break;
					}
					if ( (bEndTagReached) )
					{
						// IOR is over
						log( methodName, "IOR End Tag reached" + " in about " + (i*10) + " secs");
						break;
					}			
			}
			// Result codes: 0 is success. -1 is a parse failure (SAX, parser configuration,
			// unresolved reference). -3 is a timeout or a file or I/O failure. -4 is an interrupt.
			if (bEndTagReached)
			{
				// ** Parse xml file **
				driver = new Driver( );
				driver.parseCSDMLFile( csdmlFileName );
    	   		dataStore = driver.getDataStore( );
    	   		
    	   		// ** Obtain the system objects **
    	   		systemObjects = dataStore.getSystemObjects( );
    	   
    	   		// fill the results wrapper
    	   		resultWrapper.setResult( 0 );
    	   		resultWrapper.setSystemObjects( systemObjects );
			}
			else
			{
				log( methodName, "IOR collection times out after " + ((count - runCount)*10) + " secs");
				resultWrapper.setResult( -3 );
				// close() is entered while this synchronized method still holds the monitor. Its
				// wait() releases the monitor, so run() can still call wakeUp().
				this.close( );
			}
		} catch (InterruptedException e) {
			resultWrapper.setResult( -4 );
			log( methodName, e );
		} catch (FileNotFoundException e) {
			resultWrapper.setResult( -3 );
			log( methodName, e );
		} catch (SAXException e) {
			resultWrapper.setResult( -1 );
			log(methodName, e.getMessage() );
		} catch (IOException e) {
			resultWrapper.setResult( -3 );
			log( methodName, e );
		} catch (ParserConfigurationException e) {
			resultWrapper.setResult( -1 );
			log( methodName, e );
		} catch (ObjectReferenceNotFound e) {
			resultWrapper.setResult( -1 );
			log( methodName, e );
		}
		
		//rather than an unspecified set of objects, set to null
		if (resultWrapper.getResult () != 0)
		{
			// Any non-zero result always returns null system objects.
			resultWrapper.setSystemObjects( null );
		}
		
    	return resultWrapper; 	
    }
    
    /**
     * Notifies the blocked thread waiting on wait()
     */
    private synchronized void wakeUp( )
    {
    	notify( );
    }
    
    /**
     * Log a method name and a String
     * @param methodName	method being logged
     * @param arg1	String to be logged
     */
   	private void log( String methodName, String arg1 )
   	{
   		HMCLogger.log( methodName + " " + arg1 );
   	}
   	
   	/**
     * Log a method name and a Throwable
     * @param methodName	method being logged
     * @param t Throwable to be logged
     */
   	private void log( String methodName, Throwable t )
   	{
   		HMCLogger.log( methodName );
   		HMCLogger.log( t );
   	}
   	
   	/**
     * Close output stream opened to the csdml file
     * Close socket
     * Set bClose flag to true
     */
   	public synchronized void close( )
   	{
   		String methodName = "VTermClientThread::close()";
   		int nTimeOut = 10000;
   		// Timed wait in case run() never wakes this thread
   		bClose = true;
   		
   		try {
   			log( methodName, "waiting on VTermThread to close" );
   			// Returns on notify from run() or after 10 s, whichever comes first. The close steps
   			// below then run either way.
   			wait( nTimeOut );
   			// ps is null if run() never reached the connect step.
   			if ( ps != null )
   			{
	   			ps.print( closeString );
	   			ps.flush( );
	   			log( methodName, "Wrote close string " + closeString + " to client socket output stream" );
	   			Thread.sleep( 500 );
   			}
   			if ( socket != null )
   			{
   				socket.close( );
   				socket = null;
   			}
   			// run() may already have closed the writer; closing a PrintWriter again has no effect.
   			if ( writer != null )
   			{
	   			writer.flush();
	   			writer.close();
   			}
   		} catch (InterruptedException e) {
   			log( "close", e.getMessage() );
   		} 
   		catch (IOException e) {
   			log( "close", e.getMessage() );
   		}
        
   		log( methodName, "closing vterm client thread" );
   	}
   	
   	/**
     * Asks the VTerm server whether a connection is already open
     * and closes the query connection again.
     * @throws PIHscServerException if a connection is open, the state
     * is invalid or the server cannot be reached
     */
   	public void queryOpenConnections( ) throws PIHscServerException
   	{
   		String methodName = "VTermClientThread::queryAnyOpenConnections()";
   		try
		{
			// Only the socket field is shared with run(). The streams below are locals that shadow
			// the fields.
			socket = new Socket( hostName, SERVER_PORT );
			if( socket != null )
			    log( methodName, "Socket obtained" );
			InputStream is = socket.getInputStream();
			OutputStream os = socket.getOutputStream();
			PrintStream ps = new PrintStream( os );
			BufferedReader br = new BufferedReader(new InputStreamReader( is ) );
			    
			// Write out the query string
		    ps.print( queryString );
		    ps.flush( );
		    
		    // Reads a single character as the connection state, with no line terminator expected.
		    int state = br.read( );
		    	log( methodName, "State of connection : "+ state);
		    	if ( state == IN_USE )
		    	{
		    		log( methodName, "A VTerm connection is already open" );
		    		log( methodName, "PIYER :: closing connection after query" );
		    		// Every branch sends the close string before closing the query socket.
		    		ps.print( closeString );
		    		ps.flush( );
		    		Thread.sleep( 500 );
		    		socket.close( );
		    		throw new PIHscServerException( "A VTerm connection is already open, please close connection before trying IOR" );
		    	}
		    	else
		    	{
		    		if ( state != OK_TO_CONNECT)
		    		{
		    			log( methodName, "Error!! Got invalid state from VTermServer" );
		    			log( methodName, "PIYER :: closing connection after query" );
		   	   			ps.print( closeString );
		   	   			ps.flush( );
		   	   			Thread.sleep( 500 );
		   	   			socket.close( );
		   	   			throw new PIHscServerException( "A40C", null, null );
		    		}
		    		else
		    		{
		    			log( methodName, "No VTerm connections open" );
		    			log( methodName, "PIYER :: closing connection after query" );
		   	   			ps.print( closeString );
		   	   			ps.flush( );
		   	   			// On the normal path the server's reply is drained up to "Close command
		   	   			// sent" or end of stream, rather than a fixed sleep.
		   	   			String oS = br.readLine( );
				    	log( methodName, "Read :: " + oS );
				    	while(( oS != null ) && ( oS.indexOf(  "Close command sent" ) == -1 ))
				    	{
					    	oS = br.readLine( );
					    	log( methodName, "Read :: " + oS );
				    	}
		    			socket.close( );
		    		}
		    	}
		}
		catch (UnknownHostException e) {
			log( methodName, e );
			throw new PIHscServerException( "queryOpenConnections::UnknownHostException", e );
		}
		catch (IOException e) {
			log( methodName, e );
			if ( socket != null )
			{
				try { socket.close( ); } catch (IOException ce) { log( methodName, ce ); }
			}
			throw new PIHscServerException( "queryOpenConnections::IOException", e );
		}
		catch (InterruptedException e) {
			log( methodName, e );
			Thread.currentThread().interrupt();
			if ( socket != null )
			{
				try { socket.close( ); } catch (IOException ce) { log( methodName, ce ); }
			}
			throw new PIHscServerException( "queryOpenConnections::InterruptedException", e );
		}
   	}
}
