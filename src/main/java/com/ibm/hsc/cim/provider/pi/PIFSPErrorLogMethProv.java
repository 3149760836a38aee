package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;

public class PIFSPErrorLogMethProv extends PIHscMProviderBase {
    
	
    /*
      Invokes the specified method. This implementation simply passes control to
	  one of the following methods.
	 */
	@Override
	public CIMValue invokeMethodImpl(CIMObjectPath op, String methodName, Vector inParams, Vector outParams) throws PIHscServerException {
		// This starts at 1, and only a dispatched method that returns normally replaces it. An
		// Exception from the dispatch is logged and rethrown, so the caller receives it wrapped as 1773.
		CIMValue response = new CIMValue(new UnsignedInt8 ((short) 1)); 
		try {
			String className = op.getObjectName();
			// Only these two classes carry a system Name that OmSysMgr can resolve. Any other
			// class is rejected with 1582.
			if (!className.equals("IBMHSC_ComputerSystem") && !className.equals("IBMHSC_Frame")) {
					String[] args = { op.toString() };
					throw new PIHscServerException ("1582", args, null);
			}
			
			// Get the system instance and retrieve the system name from its Name property
			CIMInstance cimInst = CimomWrapper.getInstance(m_CimomHandle, op, new CIMClass(className), false);
			
			if (2 <= Trace.LEVEL) {
				Trace.trace("aphihscF", "cimInst = " + cimInst);
			}
			if (cimInst == null) {
				String[] args = { op.toString() };
				throw new PIHscServerException("1586", args, null);
			}
			
			// The system Name property is the key for the system manager lookup.
			String sysName = (String)cimInst.getProperty("Name").getValue().getValue();
			OmSysMgr sysMgr = OmSysMgr.getSysMgr(sysName);
			
			
			
			try {
				if ("GetSPErrorLog".equals(methodName)) {
					response = GetSPErrorLog (sysMgr, inParams, outParams);
				}
				else if ("GetCurSPErrLogEntryID".equals(methodName)) {
					response = GetCurSPErrLogEntryID (sysMgr, inParams, outParams);
				}
				else if ("AcknowledgePlatformEventLogEntry".equals(methodName)) {
					response = AcknowledgePlatformEventLogEntry (sysMgr, inParams);
				}
				else if ("GetListOfPlatformEventsLogEvents".equals(methodName)) {
					response = GetListOfPlatformEventsLogEvents (sysMgr, inParams, outParams);
				}
				else
				{
					String[] args = {methodName};
					throw new PIHscServerException ("1581", args, null);
				}
			}
			catch (Exception e)
			{
				HMCLogger.log(e);
				throw e;
			}
		}
		catch (Throwable t)
		{
			// Everything the outer block throws is wrapped as 1773, including the 1582 and 1586
			// exceptions raised above.
			throw new PIHscServerException ("1773", t);
		}
		finally
		{
			if (1 <= Trace.LEVEL) {
		       Trace.trace("aphihscT", "<- invokeMethod");
			}
		}
		
		return response;


	}
	
		/**
	      Gets the list of error log attributes
	  	 */
        public CIMValue GetSPErrorLog(OmSysMgr sysMgr, Vector inParams, Vector outParams) throws PIHscServerException {
        	
        	PIFSPErrorLogUtils.getFSPErrorLogEntry(sysMgr, inParams, outParams);
        	// Reaching this line means the utility call did not throw.
        	return goodResponse();
	   }



	        /**
	      	Gets the current FSP error log entry id
	  	 */
   public CIMValue GetCurSPErrLogEntryID(OmSysMgr sysMgr, Vector inParams, Vector outParams) throws PIHscServerException {
   	PIFSPErrorLogUtils.getCurrentFSPLogEntryID(sysMgr, inParams, outParams);
   	return goodResponse();
   }
   

   /**
 	Acknowledge error log entry
 */
 public CIMValue AcknowledgePlatformEventLogEntry(OmSysMgr sysMgr, Vector inParams) throws PIHscServerException {
 	PIFSPErrorLogUtils.acknowledgePlatformEventLogEntry(sysMgr, inParams);
 	return goodResponse();
 }

     /**
   	Gets a list of platform logs
   */
public CIMValue GetListOfPlatformEventsLogEvents(OmSysMgr sysMgr, Vector inParams, Vector outParams) throws PIHscServerException {
	PIFSPErrorLogUtils.getListOfPlatformEventsLogEvents(sysMgr, inParams, outParams);
  	return goodResponse();
}

    
}
