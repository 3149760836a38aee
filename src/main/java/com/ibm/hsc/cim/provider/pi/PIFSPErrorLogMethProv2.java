package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

public class PIFSPErrorLogMethProv2 extends PIHscMProviderBase2 {
    
	
    /*
      Invokes the specified method. This implementation simply passes control to
	  one of the following methods.
	 */
	@Override
	public UnsignedInt8 invokeMethodImpl(RClientObjectId rid, String methodName, Vector inParams, Vector outParams) throws PIHscServerException {
		// This starts at 0 and is replaced by the dispatched method's result; failures are
		// rethrown. The CIMValue provider uses 1 for the same case.
		UnsignedInt8 response = new UnsignedInt8 ((short) 0); 
		try {
			String className = rid.getClassName();
			// Only these two classes carry a system Name that OmSysMgr can resolve. Any other
			// class is rejected with 1582.
			if (!className.equals("IBMHSC_ComputerSystem") && !className.equals("IBMHSC_Frame")) {
					String[] args = { rid.toString() };
					throw new PIHscServerException ("1582", args, null);
			}
			
			// Get the system instance and retrieve the system name from its Name property
			RClientObject sysProfInst = CimomWrapper2.getInstance(rid);
			
			if (2 <= Trace.LEVEL) {
				Trace.trace("aphihscF", "sysProfInst = " + sysProfInst);
			}
			if (sysProfInst == null) {
				String[] args = { rid.toString() };
				throw new PIHscServerException("1586", args, null);
			}
			
			// The property is read directly as a String and used as the key for the system manager
			// lookup.
			String sysName = (String)sysProfInst.getProperty("Name");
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
				// Errors from the dispatched method are logged and rethrown to the outer handler.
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
        public UnsignedInt8 GetSPErrorLog(OmSysMgr sysMgr, Vector inParams, Vector outParams) throws PIHscServerException {
        	
        	PIFSPErrorLogUtils2.getFSPErrorLogEntry(sysMgr, inParams, outParams);	
        	return goodResponse();
	   }



	        /**
	      	Gets the current FSP error log entry id
	  	 */
   public UnsignedInt8 GetCurSPErrLogEntryID(OmSysMgr sysMgr, Vector inParams, Vector outParams) throws PIHscServerException {
   	PIFSPErrorLogUtils2.getCurrentFSPLogEntryID(sysMgr, inParams, outParams);
   	return goodResponse();
   }
   

   /**
 	Acknowledge error log entry
 */
 public UnsignedInt8 AcknowledgePlatformEventLogEntry(OmSysMgr sysMgr, Vector inParams) throws PIHscServerException {
 	PIFSPErrorLogUtils2.acknowledgePlatformEventLogEntry(sysMgr, inParams);
 	return goodResponse();
 }

     /**
   	Gets a list of platform logs
   */
public UnsignedInt8 GetListOfPlatformEventsLogEvents(OmSysMgr sysMgr, Vector inParams, Vector outParams) throws PIHscServerException {
	PIFSPErrorLogUtils2.getListOfPlatformEventsLogEvents(sysMgr, inParams, outParams);
  	return goodResponse();
}

    
}
