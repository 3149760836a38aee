/*
 * Runs the SetServiceInfo class action on IBM.ServiceEvent through the shared LparCmdRMSessionMgr
 * session, passing a three-field input built from the locale. It reads only the first response and
 * its first data structure. When that structure has exactly four elements, the method returns a
 * Hashtable with keys Rc, CmdRC, CmdStdoutMsg and CmdStderrMsg. Any other shape returns null. On a
 * CuException the shared session is invalidated and the exception is rethrown.
 */
package com.ibm.hsc.client.rmc;

import com.ibm.hsc.common.util.LparCmdRMSessionMgr;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CtUint32;
import com.ibm.rsct.util.CuException;

import java.util.Hashtable;

public class HSCRMCUtil {

	/**
	 * Invokes the SetServiceInfo action on IBM.ServiceEvent with the given locale.
	 * 
	 * @return the return codes and output of the action, or null if no response was received
	 * @throws Exception
	 */
	public static Hashtable runRMCCommand(String loc) throws Exception{
		
        
		// The input holds three slots, each filled by index below. Index order must match what the
		// action expects.
		CtStructuredData inParms  = new CtStructuredData(new CtDataType[3]);

        McClassActionRsp[] ClassActionResponses = null;
        CtStructuredData crmd[] = null;
        CtStructuredData returnData = null;
        Hashtable returnHash = null;

        System.err.println("MKS: *** THE LOCALE is "+loc);

	        try
	        {
	
	    		inParms.setData(0,new CtInt32(1));
	    		
	    		
	    		inParms.setData(1,new CtString(loc));
	    		
	    		
	    		inParms.setData(2,new CtString(""));
	    		
	
	            // The second argument to invokeAction is null. A failure surfaces as CuException.
	            ClassActionResponses = LparCmdRMSessionMgr.getLparCmdRMSession("IBM.ServiceEvent")
	                    .invokeAction("SetServiceInfo",null,inParms);
	            
	            if(ClassActionResponses != null)
	            {
	            	// Only the first response is read. An empty array throws
	            	// ArrayIndexOutOfBoundsException, which is not a CuException and so skips the
	            	// invalidation below.
	            	crmd = ClassActionResponses[0].getData();
	            	
	            	if(crmd != null)
	                {
	
		             	returnData = crmd[0];
		             	
		             	// Any element count other than four leaves returnHash null, which becomes
		             	// the method's result.
		             	if(returnData != null && returnData.getElementCount() == 4)
	                    {
	
		             		returnHash = new Hashtable();
	
		             		// Element 0 is read as an unsigned 32-bit value and element 1 as a
		             		// signed one, and both are stored as Integer.
		             		returnHash.put("Rc",new Integer(((CtUint32)(Object)returnData.getData(0)).getJniData()));
		              	                  	
		                    returnHash.put("CmdRC",new Integer(((CtInt32)returnData.getData(1)).getData()));
		                    
		                    returnHash.put("CmdStdoutMsg",((CtString)returnData.getData(2)).getData());
		                    
		                    returnHash.put("CmdStderrMsg",((CtString)returnData.getData(3)).getData());
	
	                    }
	                }
	            }
	        }catch(CuException cue)
	        {
	        	cue.printStackTrace();
	        	System.out.print("********************************");
	        	System.out.println("********************************"); 
	        	
	    		// Only CuException triggers invalidation. Other exceptions propagate with the
	    		// session left untouched.
	    		LparCmdRMSessionMgr.invalidateLparCmdRMSession();
	        	
	        	throw cue;
	        }
        
        return returnHash;
	}

	
}
