/*
 * Starts the CIM server inside this process. main fills in default system properties for
 * configuration, login and SSL, sends standard output and error to an HscPrintStream, sets the
 * running flag, and then starts the indication and console managers. The class is also a Thread
 * whose run calls main with the arguments held by the lazily created single instance.
 */
package com.ibm.hsc.common.util;

import com.ibm.hmc.common.perf.Performance;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.objmgr.OmSignalHandler;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;

public class CimSvrLoader extends Thread{
	public static boolean sCimRunning = false;
	private static CimSvrLoader s_cimomLoader = null;
	/**
	 * Default arguments, kept when the constructor receives null.
	 */
	private String[] m_args = {"CIMOM"};
	
	public static boolean isRunning() {
		return sCimRunning;
	}
	
	@Override
	public void run () {
		main (m_args);
	}
	
	private CimSvrLoader (String[] args) {
		if (args != null) {
			m_args = args;
		}
	}

	/**
	 * Arguments from the first call are kept; later calls return the same instance and ignore
	 * their arguments.
	 */
	public static CimSvrLoader getCimSvrLoader (String[] args) {
		if (s_cimomLoader == null) {
			s_cimomLoader = new CimSvrLoader(args);
		}
		return s_cimomLoader;
	}
	
	public static void main (String[] args) {
		System.setProperty("cim.server.runmode","insidePTower");
		// Each property set behind a null check keeps any value already present, while the policy
		// and SSL properties are always overwritten.
		if (System.getProperty("java.security.auth.login.config") == null)
			System.setProperty("java.security.auth.login.config",
				"/opt/hsc/data/cimom.config");
		System.setProperty("java.security.auth.policy",
			"/opt/hsc/data/hscAccess.policy");
		if (System.getProperty("org.snia.wbem.cimom.properties") == null)
			System.setProperty("org.snia.wbem.cimom.properties", "/opt/hsc/data/cim.properties");
		if (System.getProperty("cim.server.log") == null)
			System.setProperty("cim.server.log", "/var/hsc/log/cimserver.log");
		System.setProperty("javax.net.ssl.keyStorePassword", "<keystore-password>");
	    System.setProperty("javax.net.ssl.keyStore", "/opt/ccfw/data/SM.privkr");
	   
		boolean traceOn = false;
	    String dbgFile = System.getProperty("cim.server.log");
	    // The log property was given a default above, so it is non-null here, and tracing is
	    // turned on and reported as on.
	    if (dbgFile != null) {
	    	traceOn = true;
	    	OmSignalHandler.cfgStatus.setProperty("cimServerLog", "on");
	    } else {
	    	OmSignalHandler.cfgStatus.setProperty("cimServerLog", "off");
	    }
	    
	    //a blank log file name means no debugging file for HscPrintStream
	    if (dbgFile != null && dbgFile.trim().equals("")) {
	    	// A blank name keeps tracing on but gives HscPrintStream no file.
	    	dbgFile=null;
	    }
	    
	    HMCLogger.info("acomutlD", "dbgFile: " + dbgFile + "\ntraceOn: " + traceOn);
	    HscPrintStream ps = HscPrintStream.createInstance(traceOn,dbgFile);
	    //Now turn on any performance monitoring...
	    Performance.configurePerformanceMonitoring();

        // From here on, all console output of the process goes through the print stream.
        System.setOut(ps);
        System.setErr(ps);

		// The flag is set before the managers start, so isRunning reports true while they are
		// still initializing.
		sCimRunning = true;
		// the indication server of the CIMOM, before its first subscriber and event
		HSCEventIndicationMgr.getInstance();
		OmConsoleMgr consoleMgr = OmConsoleMgr.getConsoleMgr();
		consoleMgr.init(null);
		consoleMgr.cimomSocketIsReady();
	}
}
