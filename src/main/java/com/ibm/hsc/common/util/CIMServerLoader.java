package com.ibm.hsc.common.util;

import com.ibm.hmc.common.perf.Performance;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.objmgr.OmSignalHandler;

import org.snia.wbemcmd.cimom.CIMServer;

/**
 * Starts the CIM server with its output redirected to an HscPrintStream.
 */
class CIMServerLoader 
{

   public static void main(String[] args) {

   
       boolean traceOn = false;
       String dbgFile = System.getProperty("cim.server.log");
       if (dbgFile != null) {
       	traceOn = true;
       	OmSignalHandler.cfgStatus.setProperty("cimServerLog", "on");
       } else {
       	OmSignalHandler.cfgStatus.setProperty("cimServerLog", "off");
       }
       
       //a blank log file name means no debugging file for HscPrintStream
       if (dbgFile != null && dbgFile.trim().equals("")) dbgFile=null;
       HMCLogger.info("acomutlD", "dbgFile: " + dbgFile + "\ntraceOn: " + traceOn);
       HscPrintStream ps = HscPrintStream.createInstance(traceOn,dbgFile);
       Performance.configurePerformanceMonitoring();
       System.setOut(ps);
       System.setErr(ps);
       CIMServer.main(args);
   }

    
}
