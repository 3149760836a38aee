/*
 * Runs a single-threaded TCP server. It receives a serialized String array naming a managed
 * system, a RIO topology command and up to two arguments, runs that command through a CEC client
 * built for the system, and writes back one serialized Collection or null. callCommandFromRouter
 * is the command-line entry: it prints usage or the version, reports the singleton's port, or
 * starts the singleton's accept loop, which blocks until the server fails. Each step is appended
 * with a timestamp to a trace file. manageTrace, run at the end of each router call, moves that
 * file to a backup once it passes the size limit.
 */
package com.ibm.hsc.command;

import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.RioTopology;
import com.ibm.hsc.client.PIPowerFaultStatusRequestBean;
import com.ibm.hsc.client.RioNodeDataBean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;

public class PIrsMMRioServer extends CommandImpl{
	
	/**
	 * Printed by the -v option and written into the start banners of the trace.
	 */
	public static String VERSION = "1.1";
	
	/**
	 * Passed to ciCheckPermit as the resource name, so each request is checked against permission
	 * for this command.
	 */
	static String rsMMRioServer = "rsMMRioServer";

    static String TRACE_FILE = "/var/esshmc/log/rsMMRioServer.log";
    static String TRACE_FILE_BKP = "/var/esshmc/log/rsMMRioServer.log.bkp";
    /**
     * manageTrace compares the file length divided by 1000 against this value, so rotation starts
     * at 146000 bytes.
     */
    static int MAX_TRACE_FILE_SIZE = 145; // - This is in KB

    static PIHSCCECClient myClient=null;
    
	/**
	 * These are the command names a client may send as the second array element. performCommand
	 * matches them with case-sensitive equals, and any other name yields an empty result.
	 */
	static String getIOHubs = "getIOHubs";
	static String getRioBuses = "getRioBuses";
	static String getRioNodes = "getRioNodes";
	static String setMultiHubMode = "setMultiHubMode";
	static String getMultiHubMode = "getMultiHubMode";
	static String getPowerFaultStatus = "getPowerFaultStatus";
	static String getSPCNLoopStatus = "getSPCNLoopStatus";

	/**
	 * Builds a fresh CEC client for the requested managed system on every performCommand call.
	 */
	private static PIHSCClientObjectFactory s_factory = null;
    static {
        s_factory = PIHSCClientObjectFactory.getInstance();
    }
    
    private  PIHSCCECClient m_CECClient = null;
    
    /**
     * Static, and overwritten by the constructor. It is handed to each RioNodeDataBean returned by
     * getRioNodes.
     */
    static PrintStream m_outStream;
    
    static boolean m_writeStatus = false;
    
    /**
     * Set true on entering the accept loop and false only when that loop ends with an exception.
     * Read by -isRunning, and by -start to avoid starting a second server.
     */
    private boolean isRunning = false;
    private int port = -1;
    
    private static PIrsMMRioServer instance = null;
    
    protected PIrsMMRioServer(PIHSCCECClient theCECClient, PrintStream out, boolean writeStatus) {   
    
    	m_CECClient = theCECClient;
    	m_outStream = out;
    	m_writeStatus = writeStatus;
    }
    
    /**
     * Only the first call's client, stream and flag take effect; later calls return the existing
     * instance and ignore their arguments. This is why -isRunning and -start all see the same
     * server state.
     */
    public static PIrsMMRioServer getInstance (PIHSCCECClient theCECClient, PrintStream out, boolean writeStatus) {		
    	if (instance ==null) {
    		instance = new PIrsMMRioServer (theCECClient, out, writeStatus);
    	}
		
    	return instance;
	}
    
    public static String USAGE = "Usage: \n" +
	"   rsMMRioServer -start <port>\n" + 
	"       Starts the MegaMouth CIMOM Socket Server used to communicate to base eClipz JVM.\n" + 
	"   rsMMRioServer -isRunning\n" + 
	"       If a server is running, returns the port\n" +
	"   rsMMRioServer -v\n"+
    "       Prints the running VERSION\n";
    
	/**
	 * args[1] picks the option and args[0] is not inspected. Returns 0 on success, and 1 when
	 * -isRunning finds no server or when any step throws, for instance a non-numeric port in
	 * -start. With -start on an idle server, this call does not return until the accept loop
	 * fails.
	 */
	public static int callCommandFromRouter(PIHSCCECClient theClient, String[] args,PrintStream out, boolean writeStatus) {

		trace("=> callCommandFromRouter");
        trace("args = "+arrayToString(args));
        int rc = 0;
        
        try { 
            // A lone argument, or any option or argument count not matched below, prints the usage
            // text.
            if (args.length ==1){
                out.println(" "+USAGE);
            }else if (args.length ==2 && args[1].equalsIgnoreCase("-v")){       
            	trace("### START MM RIO SERVER v"+VERSION+": -v ###");
                out.println(" "+VERSION);
                trace("### END MM RIO SERVER ###");
            }else if (args.length ==2 && args[1].equalsIgnoreCase("-isRunning")){  
            	trace("### START MM RIO SERVER v"+VERSION+": -isRunning ###");
            	PIrsMMRioServer theServer = getInstance(theClient, out, writeStatus);
            	if(theServer.isRunning){
            		int currentPort = theServer.getPort();
            		out.println(" "+currentPort);
            		trace("Running on Port "+currentPort);
            	}else{
            		trace("NOT Running.");
            		out.println(" Server not running.");
            		rc = 1;
            	}
                trace("### END MM RIO SERVER ###");
            }else if (args.length ==3 && args[1].equalsIgnoreCase("-start")){  
            	trace("### START MM RIO SERVER v"+VERSION+": -start ###");
            	PIrsMMRioServer theServer = getInstance(theClient, out, writeStatus);
            	if(theServer.isRunning){
            		out.println(" Server already running on port "+theServer.getPort());
            	} else {
               		// A bad port makes parseInt throw NumberFormatException, which the catch below
               		// turns into rc 1.
               		int currentPort = Integer.parseInt(args[2]);
            		theServer.startServer(currentPort);
            	}    		
                trace("### END MM RIO SERVER ###");
            }         
            else{
                out.println(" "+USAGE);
            }
        }
        catch (Exception e) {
            trace("EXCEPTION!!!");
            traceError("ERROR, in method 'callCommandFromRouter'\n",e);
            rc = 1;
        }
		
		// After this closing trace line, manageTrace checks the trace size, so rotation also
		// covers this call's own output.
		trace("<= callCommandFromRouter");
		
		// THIS NEEDS TO GO AT END OF SUB
		PIrsMMRioServer.manageTrace();
		
		return rc;
	} 
	
	/**
	 * When status is true, a NUL character is written before the usage text.
	 */
	public static void printHelp(PrintStream out,boolean status) {
        
        if (status) {
            out.print('\0'); 
        }
        out.print(USAGE);
        
        return;
    }
	
	/**
	 * Serves one client at a time: each accepted connection gets one request and one reply and is
	 * then closed. Failures inside a connection are traced and the loop accepts the next client.
	 * Only a failure to bind or accept leaves the loop, which clears isRunning and closes the
	 * listening socket.
	 */
	private void startServer(int inputPort){
		trace("### START SERVER v"+VERSION+" ###");
		ServerSocket welcomeSocket = null;
		try{
            int port = inputPort;
            this.port = port;
		    welcomeSocket = new ServerSocket(port);

		    while(true)
	         {
		    	// Set inside the loop, so isRunning stays false if binding the port throws.
		    	isRunning = true;

		         trace("Waiting for TCP connection on port "+port);

		         Socket connectionSocket = welcomeSocket.accept();
		         try{
		         trace("  connected to "+connectionSocket.getInetAddress()+":"+connectionSocket.getPort());

		         // Look for Client Prompt/Command
		         ObjectInputStream inFromClient = createCommandInputStream( connectionSocket.getInputStream());
		         // The request array is read in full before any reply object is written.
		         ObjectOutputStream outToClient = new ObjectOutputStream( connectionSocket.getOutputStream());

		         // Only String and String[] pass the restricted resolver. Any other object, or a
		         // non-array cast, throws and skips to the per-connection catch.
		         String[] commandToExecute = (String[])inFromClient.readObject();

		         Collection output = null;
		         // The array length selects the overload: two elements mean system and command,
		         // three add one argument, four add two. Missing arguments reach performCommand as
		         // null.
		         if (commandToExecute.length == 2) {
		        	 
		        	 String managed_system = commandToExecute[0];
		        	 String command = commandToExecute[1];
		        	 
		        		 trace("-> Managed System: "+managed_system);
		        		 trace("-> Command to Execute: "+command);
					output = performCommand(managed_system,command);
			       
		         } else if (commandToExecute.length == 3) {
		        	 
		        	 String managed_system = commandToExecute[0];
		        	 String command = commandToExecute[1];
		        	 String arg = commandToExecute[2];
		        	 
		        		 trace("-> Managed System: "+managed_system);
		        		 trace("-> Command to Execute: "+command);
						 trace("-> Argument: "+arg);
					output = performCommand(managed_system,command,arg);
			       
		         } else if (commandToExecute.length == 4) {
		        	 
		        	 String managed_system = commandToExecute[0];
		        	 String command = commandToExecute[1];
		        	 String arg = commandToExecute[2];
		        	 String arg2 = commandToExecute[3];
		        	 
		        		 trace("-> Managed System: "+managed_system);
		        		 trace("-> Command to Execute: "+command);
		        		 trace("-> Arguments: "+arg+", "+arg2);
					
					output = performCommand(managed_system,command,arg,arg2);
			       
		         } else {
		        	// Any other length leaves output null, so the client receives a null reply.
		        	trace("!!! ERROR, passed in parameters are incorrect: size = " + commandToExecute.length); 
		         }
		         
		         // Written even when null, so the client gets exactly one object unless writing
		         // itself fails.
		         outToClient.writeObject(output);
		         if(output!=null){
		        	 trace("<- Response sent to Client: "+output.toString());
		         } else {
		        	 trace("<- Response sent to Client: null"); 
		         }
		         
		         }catch(Exception e){
		        	 traceError("ERROR, handling client request\n",e);
		         }finally{
		        	 trace("  disconnect from client");
		        	 // A close failure is ignored so the loop can keep accepting.
		        	 try{ connectionSocket.close(); }catch(IOException ce){}
		         }
	         }
		  }
		  catch(Exception e) {
			  traceError("ERROR, running server\n",e);
			  isRunning = false;
			  trace("### END SERVER ###");
		  }
		  finally {
			  if(welcomeSocket != null){
				  try{ welcomeSocket.close(); }catch(IOException ce){}
			  }
		  }
	}
	
	/**
	 * Wraps the socket stream so that resolveClass accepts only String arrays and Strings. Any
	 * other class name in the request throws InvalidClassException.
	 */
	private static ObjectInputStream createCommandInputStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (!name.equals("[Ljava.lang.String;") && !name.equals("java.lang.String")) {
					throw new InvalidClassException(name, "Unexpected class in command request");
				}
				return super.resolveClass(desc);
			}
		};
	}
	
	/**
	 * Fills both unused arguments with null.
	 */
	private Collection performCommand(String m_managedSystem, String command){
		return performCommand(m_managedSystem,command, null, null);
	}
	
	/**
	 * Fills the unused second argument with null.
	 */
	private Collection performCommand(String m_managedSystem, String command, String arg1){
		return performCommand(m_managedSystem,command, arg1, null);
	}
	
	/**
	 * Returns null when permission is denied, when no CEC client can be created, or when the
	 * command throws. Otherwise it returns a Vector, which is empty for an unknown command or for
	 * setMultiHubMode. Counts, modes and bus numbers are returned as strings; power fault status
	 * and RIO nodes are returned as beans.
	 */
	private Collection performCommand(String m_managedSystem, String command, String arg1, String arg2){
		
		trace("=> performCommand( "+m_managedSystem+", "+command+")");
		Collection output = new java.util.Vector();
		
		// check if user has permission
		boolean accessPermission = ciCheckPermit(getCurrentUser(), WUISUBSYS, rsMMRioServer, null);
		if(!accessPermission){
			trace("!!!  Cannot access Permission!");
			return null;
		} else {
			trace("  Permission Granted...");
		}
		
		try{
			
			// Rebuilt per request from the named system and kept in m_CECClient until the next
			// request replaces it.
			m_CECClient = s_factory.createCECClient(m_managedSystem, false);
			if(m_CECClient == null){
				trace("!!!  CEC Client is null!");
				return null;
			} else {
				trace("  CEC Client created...");
			}
			RioTopology rio = null;
			
			rio = m_CECClient.getRioTopology();
			trace("  Grabbed Rio Topology instance...");

			if(command.equals(getSPCNLoopStatus)){			
				trace("  Calling 'getSPCNLoopStatus'...");
				// The integer status is sent as its decimal string, so 3 becomes "3".
				int status = rio.getSPCNLoopStatus();
				output.add(status+"");
				trace("  Done calling 'getSPCNLoopStatus'. Return = "+status);
				
			} else if(command.equals(getPowerFaultStatus)){			
				trace("  Calling 'getPowerFaultStatus' with arg ("+arg1+")");				
				PIPowerFaultStatusRequestBean node = rio.getPowerFaultStatus(arg1);
				output.add(node); 
				trace("  Done calling 'getPowerFaultStatus'.");

				
			} else if(command.equals(getIOHubs)){			
				trace("  Calling 'getIOHubs'...");
				// Replaces the result with the Vector from getIOHubs directly, so hub entries
				// reach the client unconverted.
				output = (Vector)rio.getIOHubs((byte)0);
				
				trace("  Done calling 'getIOHubs'.");
				
			} else if(command.equals(getRioBuses) && arg1 == null){			
				trace("  Calling 'getRioBuses'...");
				Collection hubs = rio.getIOHubs((byte)0);
				
				if(!hubs.isEmpty()){
					trace("  RIO hubs size = '"+hubs.size()+"'");
					trace("  RIO hubs = '"+hubs+"'");
					
			        UnsignedInt32 hub = null;
					
					for (java.util.Iterator hi = hubs.iterator();hi.hasNext();) {
						 hub = (UnsignedInt32)hi.next();
						 Collection currentOutput = (Vector)rio.getRioBuses(hub);
						 for (java.util.Iterator bi = currentOutput.iterator();bi.hasNext();) {
							 UnsignedInt32 bus = (UnsignedInt32)bi.next();
							 trace("Adding RioTopology Bus: '"+bus+"'");
							 output.add(bus.toString());
						 } 
					}
				}else{
					trace("!!!  Results are Empty for 'getIOHubs'!");
				}
				
				trace("  Done calling 'getRioBuses'.");
				
			} else if(command.equals(getRioBuses) && arg1 != null){		
				trace("  Calling 'getRioBuses' for DrcIndex '"+arg1+"'...");
				Collection hubs = rio.getIOHubs((byte)0);
				
				if(!hubs.isEmpty()){
					trace("  RIO hubs size = '"+hubs.size()+"'");
					trace("  RIO hubs = '"+hubs+"'");
					
			   		UnsignedInt32 hub = new UnsignedInt32(arg1);
					
					Collection currentOutput = (Vector)rio.getRioBuses(hub);
					
					for (Iterator bi = currentOutput.iterator();bi.hasNext();) {
						UnsignedInt32 bus = (UnsignedInt32)bi.next();
						trace("Adding RioTopology Bus: '"+bus+"'");
						output.add(bus.toString());
					} 
				}else{
					trace("!!!  Results are Empty for 'getIOHubs'!");
				}
				
				trace("  Done calling 'getRioBuses'.");
				
			} else if(command.equals(getRioNodes)){			
				trace("  Calling 'getRioNodes' with arg ("+arg1+")");
				// arg1 is parsed as the bus number; a parse failure is caught below and the
				// request returns null.
				UnsignedInt32 rioBus = new UnsignedInt32(arg1);
				Collection currentOutput = rio.getRioNodes(rioBus);
				RioNodeDataBean myRioBean;
				for (Iterator ni = currentOutput.iterator();ni.hasNext();) {				
					myRioBean = (RioNodeDataBean)ni.next();
					
					// Each bean gets the stream and the bus it was fetched for before it is added,
					// so every node carries its bus number to the client.
					myRioBean.setOutputStream(m_outStream);
					
					myRioBean.setBusNumber(rioBus);
					output.add(myRioBean);
					
					// node data fields written to the trace for this bean
					String[] formatKeys = new String[17];
					formatKeys[0] = "DRC_INDEX";
					formatKeys[1] = "LEADING_PORT_SPEED";
					formatKeys[2] = "ENCLOSURE_LOC_CODE";
					formatKeys[3] = "TRAILING_LOC_CODE";
					formatKeys[4] = "LEADING_PORT_LOC_CODE";
					formatKeys[5] = "LEADING_PORT_STATUS"; 
					formatKeys[6] = "TRAILING_PORT_STATUS";
					formatKeys[7] = "LEADING_PORT_TYPE";
					formatKeys[8] = "LEADING_PORT_CABLE_ID";
					formatKeys[9] = "NODE_TYPE";
					formatKeys[10] = "NODE_FLAG";
					formatKeys[11] = "POWER_CONTROL_SYSTEM_TYPE";
					formatKeys[12] = "POWER_CONTROL_SYSTEM_SERIAL";
					formatKeys[13] = "FUNCTION_CONTROL_SYSTEM_TYPE";
					formatKeys[14] = "FUNCTION_CONTROL_SYSTEM_SERIAL";
					formatKeys[15] = "BUS_NUMBER";
					formatKeys[16] = "LEADING_PORT_FLAG";
					boolean includeKeys = true;
					String delimiter = ",\n";
					String myRio = myRioBean.toString(formatKeys, includeKeys, delimiter);
					
					trace("  Added to output: '"+myRio+"'");
					
				} 
				trace("  Done calling 'getRioNodes'.");
				
			} else if(command.equals(setMultiHubMode)){		
				// Both arguments are needed: arg1 as the hub and arg2 as an integer mode. A
				// missing or bad value throws before setMultiHubMode is called, and the request
				// returns null.
				UnsignedInt32 rioHub = new UnsignedInt32(arg1);
				int mode = Integer.parseInt(arg2);
				trace("  Calling 'setMultiHubMode' with args ("+rioHub+","+mode+")");
				rio.setMultiHubMode(rioHub, mode);
				trace("  Done calling 'setMultiHubMode'.");
				
				
			} else if(command.equals(getMultiHubMode)){			
				UnsignedInt32 rioHub = new UnsignedInt32(arg1);		
				trace("  Calling 'getMultiHubMode' with arg ("+rioHub+")");
				int mode = rio.getMultiHubMode(rioHub);
				output.add(mode+"");
				trace("  Done calling 'getMultiHubMode'.");
			}
			
			if(!output.isEmpty()){
				trace("output size = '"+output.size()+"'");
				trace("output = '"+output+"'");
			}else{
				trace("!!!  Results are Empty!");
			}
			
		}catch(Exception e){
			traceError("ERROR, running command '"+command+"'\n",e);
			// null tells the client the command failed, as distinct from an empty Vector.
			output = null;
		}
		
		trace("<= performCommand");
		return output;
	}

	public int getPort(){
		return this.port;
	}
	
	public boolean isRunning(){
		return this.isRunning;
	}
	
	/**
	 * Opens the trace file, appends one timestamped line and closes it again on every call. Write
	 * failures go to standard error and never reach the caller.
	 */
	public static void trace(String input){
		String traceFile = TRACE_FILE;
		
		 // to create a new file
		try{
			File trace = new File(traceFile);
			// On first use the file is created and its mode set with chmod through processRunner.
			// Tracing is off in that call because a traced processRunner would call back into
			// trace.
			if(!trace.exists()){
				trace.createNewFile();
				// to set file permission to 777
				processRunner("/bin/chmod 777 "+traceFile, false);
			}
			
		    FileWriter fstream = new FileWriter(traceFile,true); 
		    BufferedWriter out = new BufferedWriter(fstream);
		    
		    out.write(getTimeStamp()+" "+input+"\n");
		    
		    out.close();
			    
		}catch(Exception e){//Catch exception if any
			System.err.println("ERROR, Could not create/write to '"+traceFile+"'\n"+ e.getMessage());
			System.err.println(e.toString());
			e.printStackTrace();

		}
	}
	
	/**
	 * Prefixes the text with "!!! ", then appends the exception message, a summary of each stack
	 * frame and the full printed stack trace. The whole result is written as a single timestamped
	 * trace entry.
	 */
	public static void traceError(String input,Exception e){
		
		input = "!!! "+input;
		
		String stackTraceText = "";
		// print the stack trace
		stackTraceText += e.getMessage()+"\n";
		if(e!=null) {
			StackTraceElement[] stackTrace = e.getStackTrace();
			for (int i = 0; i < stackTrace.length; i++) {       	
				stackTraceText += " File : " + stackTrace[i].getFileName() +
				" Method : " + stackTrace[i].getMethodName() +
				" Line : " + stackTrace[i].getLineNumber(); 
			}
			
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw, true);
			e.printStackTrace(pw);
			pw.flush();
			sw.flush();
			
			stackTraceText += "\n"+sw.toString();
			input += "\n" + stackTraceText;
		}
		
		String traceFile = TRACE_FILE;
		 // to create a new file
		try{
			File trace = new File(traceFile);
			if(!trace.exists()){
				trace.createNewFile();
				// to set file permission to 777
				processRunner("/bin/chmod 777 "+traceFile, false);
			}
			
		    FileWriter fstream = new FileWriter(traceFile,true); 
		    BufferedWriter out = new BufferedWriter(fstream);
		    
		    out.write(getTimeStamp()+" "+input+"\n");
		    
		    out.close();
			    
		}catch(Exception e2){//Catch exception if any
			System.err.println("ERROR, Could not create/write to '"+traceFile+"'\n"+ e2.getMessage());
			System.err.println(e.toString());
			e2.printStackTrace();

		}
	}
	
	private static Calendar timeRightNow =Calendar.getInstance();
	private static final int LIMIT_FOR_LEADING_ZERO = 10;
	
	/**
	 * Formats the current time as year.MM.DD  HH:mm:ss, with two spaces between date and time.
	 * MONTH gets 1 added because Calendar months count from zero.
	 */
	private static String getTimeStamp() {
		timeRightNow =Calendar.getInstance();
	   return timeRightNow.get(Calendar.YEAR) + "." + 
		insertLeadingZero(timeRightNow.get(Calendar.MONTH)+1) + "." +
		insertLeadingZero(timeRightNow.get(Calendar.DATE)) + "  " + 
		insertLeadingZero(timeRightNow.get(Calendar.HOUR_OF_DAY)) + ":" +
		insertLeadingZero(timeRightNow.get(Calendar.MINUTE)) + ":" +
		insertLeadingZero(timeRightNow.get(Calendar.SECOND)) ;
	}

	/**
	   * This method pads a single-digit integer value with a leading zero
	   *
	   * @param intValue The integer value to be padded with a zero.
	   * @return A string value of the int parameter.
	   */
    private static String insertLeadingZero(int intValue) {
       String returnValue;

        int limit = LIMIT_FOR_LEADING_ZERO;
        String stringZeroPrefix = "0";

        // Only values below 10 are padded, so 7 becomes "07" and 12 stays "12".
        if (intValue < limit)
        {
            returnValue = new String(stringZeroPrefix + String.valueOf(intValue));
        }
        else
        {
            returnValue = String.valueOf(intValue);
        }
        return returnValue;
    }
	
    /**
     * Runs the command passed as argument in a separate
     * process and returns a string representing 
     * the standard output produced by the command.
     * 
     * @param command is a string representing a valid
     * shell command, eg /usr/bin/ls /usr
     * @return a string representing the standard output from
     * executing the command
     */
    private static String processRunner(String command, boolean trace) {
        
    	if(trace) trace("=> processRunner("+command+")");
    	
        String output  = "";
        try {
            Process p = Runtime.getRuntime().exec(command);
            
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));

            // read the output from the command
            String commandOut = "";
            while ((commandOut = stdInput.readLine()) != null) {
                output = output+commandOut+"\n";
            }
            stdInput.close();
            // Standard output is read to the end before waitFor, and the error stream is closed
            // unread. A failure returns whatever was read so far, or an empty string.
            p.getErrorStream().close();
            p.waitFor();
            
            // Drops only the newline added after the last line, so "a\nb\n" becomes "a\nb".
            if(output.length()>0)
                output = output.substring(0, output.lastIndexOf('\n'));
            
        }
        catch (Exception e) {
        	if(trace) traceError("ERROR, running command '"+command+"'\n",e);
        }
        if(trace) {
	        trace("Here is the standard output of the command:");
	        trace(output);
        }
        return output;
    }
    
    /***********************
     * Description: 
     * Once the trace file grows beyond MAX_TRACE_FILE_SIZE KB, it is copied
     * to the backup trace file and the original trace file is deleted.
     **********************/
    public static void manageTrace(){
    	
    	trace("=> START manageTrace");
    	String traceFile = null;
    	String traceFileBkp = null;
    	
    	traceFile = TRACE_FILE;
    	traceFileBkp = TRACE_FILE_BKP;
	    File trace = new File(traceFile);    	
	    // Sizes use integer division by 1000, so rotation needs at least 146000 bytes: 145999
	    // bytes gives 145, which is not above the limit.
	    trace("TRACE FILE: '"+traceFile+"' SIZE: "+trace.length()/1000+" KB");
	    // back up the trace file once it exceeds the size limit
	    if (((trace.length()/1000) > MAX_TRACE_FILE_SIZE))
	    {
	    	
	           try {
	    	        // Copies in 1024-byte chunks, overwriting any earlier backup, then deletes the
	    	        // trace so the next trace call starts a new file.
	    	        File backup = new File(traceFileBkp);
					FileInputStream fis  = new FileInputStream(trace);
					FileOutputStream fos = new FileOutputStream(backup);
					byte[] buf = new byte[1024];
			        int i = 0;
			        while((i=fis.read(buf))!=-1) {
			          fos.write(buf, 0, i);
			        }
			        fis.close();
			        fos.close();
			        trace.delete();
			        
			        // Written into the newly created trace file, not into the backup.
			        trace("# Backup Successfull: '"+backup.getName()+"'");
	           
	           } catch (IOException e) {
	        	   trace("ERROR: Problem copying file."+e.toString());
	        	   
	           }

	    }
    	trace("<= END manageTrace");
    }
        
    /**
     * Joins elements with ", " inside brackets, so {"x","-v"} becomes "[x, -v]".
     */
    private static String arrayToString(String[] array){
    	String output = "";
    	for(int i=0; i<(array.length-1); i++){
    		output += array[i]+", ";
    	}
    	output += array[array.length-1];
    	
    	return "["+output+"]";
    }
	
}
