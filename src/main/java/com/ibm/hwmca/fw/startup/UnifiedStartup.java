package com.ibm.hwmca.fw.startup;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.log.LoggerNativeHookImpl;
import com.ibm.hwmca.fw.log.LoggerTasklet;
import com.ibm.hwmca.fw.log.MicrocodeLogAttributes;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.system.Manager;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.Trace2Stdout;
import com.ibm.hwmca.fw.util.TraceNativeHookImpl;

/**
 * Main class of the Unified JVM.  It switches from root to the 
 * configured user, keeping the configured capabilities, and then 
 * starts the Manager.  The HTTPS port is set to 443 once the switch 
 * has succeeded.
 */
public class UnifiedStartup {
	
	private final static String TRACE_MASKT = "XFRMUNIT";
	private static boolean running = false;
	
	/*
     * Exit code that halts the caller
     */
	private static final int ERROR_HALTCALLER =   104;
	
	   /*
     * Error in processing that causes restart of Java Platform
     */
	private static final int ERROR_RESTARTCALLER=   102;
	
	private static final String ERROR_HTML_LOCATION="/tmp/UnifiedStartupError.html";



    public static void main(String[] args) {
        
    	//trace 
    	Trace.setTraceNativeHook(
    			TraceNativeHookImpl.getInstance());
    	LoggerTasklet.setLoggerNativeHook(
    			LoggerNativeHookImpl.getInstance());
    	
    	
    	Trace2Stdout.trace(TRACE_MASKT, "Unified JVM started");
    	
    	// Becomes 443 only after a successful switch; every failure path exits first, so init is
    	// reached from main only with 443.
    	int httpsPort = 8443;
    	
    	String user = System.getProperty("HMC_RUN_USER");
    	String capabilities = System.getProperty("HMC_CAPABILITIES");
      	boolean successful = false;
    	
    	// Load the native code library
        try {
        	// Must load before the native call below; a failure ends the process through
        	// criticalError.
        	System.loadLibrary("jniJavaStartup");
        	Trace2Stdout.trace(TRACE_MASKT, "Loaded native code library.");
        } catch (Throwable t) {
        	UnifiedStartup.criticalError("Throwable encountered while " +
        			"loading native code!! Halting startup!", t);
        }
        
        try {
	        // Runs before init, so the Manager and everything it starts run as the configured user
	        // rather than root. Both arguments may be null if the system properties are unset.
	        successful = dropRootMaintainingCapabilities(user, capabilities);
			if (successful == true) {
				
				Trace2Stdout.trace(TRACE_MASKT, 
						"Successfully switched to user " + user 
						+ ", using capabilities " 
						+ capabilities);
				
				//set https to 443 port on true
				httpsPort = 443;
				
			} else {
				
				Trace2Stdout.trace(TRACE_MASKT, 
						"Failure switching to user " + user 
						+ ", using capabilities " 
						+ capabilities + " Halting startup!");
				
				// Exit code 104 tells the caller to halt rather than restart.
				System.exit(ERROR_HALTCALLER);
 			}
        } catch (Throwable t) {
			UnifiedStartup.criticalError("Throwable encounterd switching" +
					" to user " + user
    				+ ", using capabilities " 
    				+ capabilities	+ " Halting startup!", t);
		} 
        
		//initialize common system & manager
		
		UnifiedStartup.init(httpsPort, args);

		// Trace end of main thread.
		Trace2Stdout.trace(TRACE_MASKT, 
				"The unified startup main thread is ending");
        
    }
    
    public static void init(int httpsPort, String[] args) 
    {
    	Trace2Stdout.trace( TRACE_MASKT, "-> UnifiedStartup.init");
    	
    	/* load the Manager class
		 */			
    	try 
    	{
    		// Forces the Manager class to load up front; ClassNotFoundException is caught
    		// separately to report a missing class on its own.
    		Class.forName("com.ibm.hwmca.fw.system.Manager");
    		Trace2Stdout.trace(TRACE_MASKT, "Loaded manager class.");
    	} 
    	catch (ClassNotFoundException e) 
    	{
    		// no Manager; can't run
    		UnifiedStartup.criticalError("Exception loading Manager class," +
    				" Halting startup!", e);
    	}
    	catch ( Throwable t )
    	{
    		UnifiedStartup.criticalError("Throwable encountered loading" +
    				" Manager class, Halting startup!", t);
    	}
    	
    	// set common system attributes
    	try
    	{
    		
			CommonSystem cs = CommonSystem.getCommonSystem();
			cs.setLocation(3);
			cs.setHttpsPort(httpsPort);
			Trace2Stdout.trace(TRACE_MASKT, 
					"Set common system attributes.");
    	}
    	catch ( Throwable t )
    	{
    		UnifiedStartup.criticalError("Throwable encountered setting" +
    				" common system attributes, Halting startup!", t);
    	}	
    	
    	/* 
		 * run the Manager main to get everything started
    	 */
    	try
    	{
    		// Failures here exit with 104 directly, skipping criticalError's log and its restart
    		// path, so even an OutOfMemoryError halts instead of restarting.
    		Manager.main(args);   		
    	}
    	catch ( Throwable t )
    	{
            Trace2Stdout.trace(TRACE_MASKT, 
            		"Throwable encountered running the main" +
    				"of manager, Halting startup!", t);
    		System.exit(ERROR_HALTCALLER);
    	}
    	
    	/* 
    	 * wait until the manager is safe for clients
    	 */
    	Manager manager = null;
    	try
    	{
	    	manager = Manager.getManager();
	    	// Blocks until the Manager reports it is safe for clients.
	    	manager.waitUntilSafeForClient();
    	}
    	catch ( Throwable t )
    	{
    		UnifiedStartup.criticalError("Throwable encountered while" +
    				" waiting for manager to be ready for clients!", t);
    	}  	
       	
    	/* 
    	 * exit if the manager startup failed
    	 */
    	try
    	{
	    	// manager is not null here, because any failure obtaining it above already ended the
	    	// process.
	    	if ( manager.managerStartupSucceeded() == false )
	    	{
	    		Trace2Stdout.trace(TRACE_MASKT, 
	    				"Exiting due to unsuccessful Manager startup.");
	    		System.exit(ERROR_HALTCALLER);
	    	}
    	}
    	catch ( Throwable t )
    	{
    		UnifiedStartup.criticalError("Throwable encountered while" +
    				" checking if manager was ready for clients," +
    				" Halting startup!", t);
    	}	
    
		//if handled all throwables till here, it is running
		UnifiedStartup.running = true;
		// the console's stop (TERM signal) shuts the Manager down, which terminates its components
		Runtime.getRuntime().addShutdownHook(new Thread(manager::shutdown, "ManagerShutdown"));

    	return;
    }
    
    public static void terminate()
    {
    	UnifiedStartup.running = false;
    }
    
    
    /**
     * An instance method that reads the static flag, so every instance gives the same answer.
     */
    public boolean getRunning()
    {
    	return UnifiedStartup.running;
    }
    
    /**
     * Implemented in the jniJavaStartup library; returns true only when the switch succeeded.
     */
    private static native boolean dropRootMaintainingCapabilities(String user, 
    		String capabilities);
    
    /**
     * When a critical error occurs, the application needs to be 
     * stopped and possibly restarted.  This method takes care of 
     * it.  It traces the stack, logs the error, and then stops 
     * the JVM.
     * @param msg  Message describing why we need to stop
     * @param t  The Throwable object which we encountered
     */
    public static void criticalError(String msg, Throwable t)
    {
    	// Trace out the message, then the full stack trace.
    	Trace2Stdout.trace(TRACE_MASKT, 
    			"EMERGENCY: Critical error reported to UnifiedStartup:");
    	Trace2Stdout.trace(TRACE_MASKT, msg, t);
    	Trace2Stdout.trace(TRACE_MASKT, 
    			"EMERGENCY: Current thread's stack trace:");
        // The current thread's stack shows where criticalError was called, separately from the
        // trace of t.
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        for (int i = 0; i < st.length; i++) {
            Trace2Stdout.trace(TRACE_MASKT, st[i].toString());
        }

        // Write out the error msg splash page
        try {
        	FrameworkClassLogInfo logInfo = 
        		new FrameworkClassLogInfo(
        				(byte) 21, "UnifiedStartup");
        	FrameworkLog fl = new FrameworkLog(logInfo, 
        			(short) 1901);
        	// If logging fails, the process still stops below.
        	fl.log(new MicrocodeLogAttributes(true, true, true,
        			true, (byte)0, new int[] {-1}));
        } catch (Throwable t2) {
        	Trace2Stdout.trace(TRACE_MASKT, 
        			"EMERGENCY: Could not write out the error splash page!", 
        			t2);
        }
        // If we encountered an OutOfMemoryError, restart the JVM.
        if (t instanceof OutOfMemoryError) {
        	// Only an OutOfMemoryError exits with 102, which restarts the Java platform; every
        	// other error halts with 104.
        	Trace2Stdout.trace(TRACE_MASKT, 
        	"EMERGENCY: Out of memory, restarting the JVM!!");
            System.exit(ERROR_RESTARTCALLER);
        }
        
        // Kill the JVM.
        Trace2Stdout.trace(TRACE_MASKT, 
        		"EMERGENCY: Killing the JVM!!");
        // Does not return normally, so callers continue past criticalError only if it fails to
        // exit.
        System.exit(ERROR_HALTCALLER);
    }
    	
}
