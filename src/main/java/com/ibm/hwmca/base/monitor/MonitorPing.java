/*
 * Serves as a monitor condition that is true when a local HTTP endpoint does not answer. init
 * reads an optional argument of key/value pairs holding a timeout and a read_log flag,
 * checkCondition calls doPing, and doPing opens a URL connection to localhost on the
 * MONITOR_PING_PORT system property port and reads up to two lines. A ping counts as successful
 * when at least one line comes back or when the connection times out, and any other exception
 * makes it fail. The condition result is the negation of the ping outcome, so a failed ping makes
 * the condition true.
 */
package com.ibm.hwmca.base.monitor;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.util.Trace;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

/**
 * Determines whether this CCFW process is running.
 */
public class MonitorPing implements MonitorCondition
{
	private static final String TRACE_MASKD = "XMONMPGD";
	private static final String TRACE_MASKF = "XMONMPGF";
	private static final String TRACE_MASKT = "XMONMPGT";
    private static final String TIMEOUT_KEY_WORD = "timeout_milliseconds";
    private static final String READ_LOG_KEY_WORD = "read_log";
    //Timeout in milliseconds, as given in the argument.
    private long timeout = 0;
    //Whether to also attempt to read the log
    private boolean readLog = false;
    
    /**
     * Constructor.
     */
    public MonitorPing()
    {
        super();
    }

	/**
	 * Main method for this class, makes the class runnable.
	 * @param args not used
	 */
	public static void main(String[] args)
	{
	}
    
    /* (non-Javadoc)
     * @see com.ibm.hwmca.base.monitor.MonitorCondition#init(java.lang.String)
     */
    public void init(String arg) throws HException
    {
        Properties properties = null;
        String value = null;
        
        Trace.trace(TRACE_MASKT, "-> init(" + arg + ")");
        // With a null or empty argument nothing is parsed, so timeout stays 0 and doPing keeps its
        // default connect and read timeouts.
        if ((arg!=null) && (arg.length()>0))
        {
            properties = MonitorUtils.createProperties(arg);            
        
            value = (String)properties.get(TIMEOUT_KEY_WORD);
            if (value==null)
            {
                throw new HException("No " + TIMEOUT_KEY_WORD + " specified in argument.");
            }
            // Long.parseLong throws an unchecked NumberFormatException for a non-numeric value,
            // and that exception is not turned into an HException here.
            timeout = Long.parseLong(value);
            
            value = (String)properties.get(READ_LOG_KEY_WORD);
            if (value==null)
            {
                throw new HException("No " + READ_LOG_KEY_WORD + " specified in argument.");
            }
            // The flag must be true or false in any letter case; any other text is rejected
            // instead of falling back to a default.
            if (value.equalsIgnoreCase("true"))
            {
                readLog = true;
            }
            else if (value.equalsIgnoreCase("false"))
            {
                readLog = false;
            }
            else
            {
                throw new HException("Invalid value of " + value + " specified for the " + READ_LOG_KEY_WORD + " argument.");
            }
        }
        Trace.trace(TRACE_MASKT, "<- init(...)");
    }

    /* (non-Javadoc)
     * @see com.ibm.hwmca.base.monitor.MonitorCondition#checkCondition()
     */
    public MonitorConditionResult checkCondition(ObjectWrapper token)
    {
        MonitorConditionResult result = null;            
        boolean pingSuccessful = false;

        Trace.trace(TRACE_MASKT, "-> conditionTrue(" + token + ")");
        try
        {
            pingSuccessful = doPing();
            // The condition is the inverse of the ping, e.g. doPing returning false yields a
            // result whose condition is true.
            result=new MonitorConditionResult(!pingSuccessful);
        }
        catch (TaskletException te)
        {
            Trace.trace(TRACE_MASKF, "TaskletException received while doing a ping : " + te);
            // A TaskletException is handled like a failed ping, so the condition becomes true.
            result = new MonitorConditionResult(true);
        }
        Trace.trace(TRACE_MASKT, "<- conditionTrue(...) returning " + result + " and wrapped object of " + token.getObject());        
        return result;
    }
    
    /*
     * Closes whichever of the given resources are not null.
     */
    private void closeAll(BufferedReader br, PrintStream ps, Socket clientSocket) 
    {
    	// Each resource is closed in its own try, so a failure closing one still lets the others
    	// be closed; errors are only printed.
    	if (br!=null) {
        	try {
    			br.close();
    		} catch (Exception e) {
    			e.printStackTrace(System.out);
    		}
    	}
    	
    	if (ps!=null) {
        	try {
        		ps.close();
    		} catch (Exception e) {
    			e.printStackTrace(System.out);
    		}
    	}            
        
        if (clientSocket!=null) {
        	try {
        		clientSocket.close();
    		} catch (Exception e) {
    			e.printStackTrace(System.out);
    		}
    	}            
    }

    /* (non-Javadoc)
     * @see com.ibm.hwmca.base.monitor.MonitorCondition#terminate()
     */
    public void terminate()
    {
        Trace.trace(TRACE_MASKT, "-> terminate()");
        Trace.trace(TRACE_MASKT, "<- terminate()");
    }
    
    /*
     * Performs the ping for this condition
     */
    private boolean doPing() throws TaskletException
    {
        boolean pingSuccessful = false;
        Trace.trace(TRACE_MASKT, "-> doPing()");

        String urlStr = "http://localhost:" + Integer.getInteger("MONITOR_PING_PORT", 6192);
        BufferedReader input = null;
        
        try {
        	try {
        		URL url = new URL(urlStr) ;
        		URLConnection conn = url.openConnection();
        		// Connecting is bounded to 500 ms and each read to 1000 ms, or both to the configured
        		// timeout when one is given, so a hung endpoint cannot block the monitor indefinitely.
        		conn.setConnectTimeout(500);
        		conn.setReadTimeout(1000);
        		if (timeout > 0) {
        			// The configured long is clamped before the int cast, e.g. 3000 stays 3000
        			// while any value above Integer.MAX_VALUE becomes 2147483647 instead of
        			// wrapping around.
        			int configured = (int)Math.min(timeout, Integer.MAX_VALUE);
        			conn.setConnectTimeout(configured);
        			conn.setReadTimeout(configured);
        		}
        		
        		input = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
        		String line = input.readLine();
        		String line2= input.readLine();
        		closeAll(input, null, null);
        		
        		// Any line in the response is enough; an empty body leaves both reads null and the
        		// ping unsuccessful.
        		if (line!=null || line2 != null) pingSuccessful = true;
        	} catch (SocketTimeoutException ste) {
        		// A connect or read timeout counts as the endpoint being alive, so only other
        		// exceptions, such as a refused connection, report a failed ping.
        		pingSuccessful = true;
        	} catch (Exception e) {
        		System.out.println("MonitorPing.isRunning " + urlStr + " " + e.getMessage());
        		pingSuccessful = false;
        	}
        } finally {
        	// Closing again in finally covers the paths where an exception skipped the close
        	// inside the try.
        	closeAll(input, null, null);
        }
        Trace.trace(TRACE_MASKT, "<- doPing() returning " + pingSuccessful);
        return pingSuccessful;
    }
}
