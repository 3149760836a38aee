package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Method provider that gets and sets the dump master HMC of a managed system, addressed by
 * repository object ID and returning plain UnsignedInt8 codes.
 */
public class PIDumpMasterHMCMethProv2 extends PIHscMProviderBase2{
    public static final int SUCCESSFUL              =  0;
    public static final int FAIL                    = -1;
    
    private final String SET_MASTER_HMC = "setDumpMasterHMC";
    private final String GET_MASTER_HMC = "getDumpMasterHMC";
    
    
    /**
     * Calculate and return the unique locking identifier for the instance.
     * 
     * @param rid - Id of instance to get locking ID for.
     * @param methodName - Method name.
     * 
     * @return Locking ID of the instance.
     */
    public String getLockingID(RClientObjectId rid, String methodName, Vector params) {
        // The locking ID is the ComputerSystem name and not a '*' escaped
        // property name
        return _getObjectName( rid );
    }
    
    
    @Override
    public UnsignedInt8 invokeMethodImpl(RClientObjectId rid, 
                                            String methodName,
                                            Vector inParams, Vector outParams)
        throws PIHscServerException {

        // Default return code, kept on any failure in the inner try.
        UnsignedInt8 response = new UnsignedInt8((short) 1);
    
        try{
    
        if (! rid.getClassName().equals("IBMHSC_ComputerSystem")) {
                String[] args = { rid.toString() };
                throw new PIHscServerException("1582", args, null);
            }
    
            RClientObject cecInst = CimomWrapper2.getInstance(rid);
    
            if(cecInst == null) {
                String[] args = { rid.toString() };
                throw new PIHscServerException("1586", args, null);
            }
            
//          Get cec Name property from CIM instance ------------------------------
            String cecName = (String)cecInst.getProperty("Name");
           
    //      Get an master object which encompasses access to    
    //      all cec attributes and commands ------------------------------------
            OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
            cecMgr.getCmdHelper();
            
            // Check for cec state -----------------------------------------------------
    //      The method can only be run while the cec is in ready state.
            UnsignedInt8 cec_state = new UnsignedInt8 ((short)cecMgr.getCecState());
            // Only state 1 counts as ready; every other state aborts with "0606".
            UnsignedInt8 cec_ready = new UnsignedInt8 ((short)1);

            if (!cec_state.equals(cec_ready)) {
                throw new PIHscServerException("0606", null);
            }

            // Everything from here is caught below and never thrown, including an unknown method
            // name ("1581"). The caller then sees 1.
            try {
            	
            	String hmcID = null;
            	
            	if (GET_MASTER_HMC.equals(methodName)) {
            		hmcID = getDumpMasterHMC(cecMgr);
            	} else if (SET_MASTER_HMC.equals(methodName)) { 
            		 // Now get the parameter we need
                	int forceFlag = ( (UnsignedInt8)inParams.elementAt(0) ).intValue();
        	            		
                	// The force flag is read as a bare UnsignedInt8 at index 0 of inParams. An
                	// empty vector or another type throws and ends in the default response.
                	hmcID = setDumpMasterHMC(cecMgr, forceFlag);
                } else {
                     
                	String[] args = {methodName};
                	throw new PIHscServerException("1581", args, null);
                }
            	
            	if (hmcID != null) {
                    response = new UnsignedInt8((short)SUCCESSFUL);
                } else {
                    response = new UnsignedInt8((short)1);
                }
                // Now set the parameter we need to return
                Hashtable outHash = new Hashtable();
                // Hashtable rejects null values. When hmcID is null this put throws and the
                // handler below absorbs it, so outParams gets no entry and the response stays 1.
                outHash.put(
                            "hmcID",
                            hmcID);            	
              
                // The single output element is a Hashtable keyed by "hmcID", not a named property.
                outParams.add(outHash);
            	
            } catch(Exception e) {
                // errors of the method call are ignored; the default response is returned
            }
        
        } catch (Throwable t) {
            // Codes raised above, such as "1582", "1586" and "0606", reach the caller as
            // "1773" with the original exception attached as the cause.
            throw new PIHscServerException("1773", t);
                    
        } finally {
            if (1 <= Trace.LEVEL)
                Trace.trace("aphihscT", "<- invokeMethod");
        }

        return response;
        
    }
    
    /**
     * Any failure is rethrown as "0615" with the cause attached; may return null.
     */
    public String getDumpMasterHMC(OmCecMgr cecMgr) throws PIHscServerException{
    	String name = null;
    	
    	try {
    		FspCmdHelper pipeHMCUtils = cecMgr.getCmdHelper();
    		
    		name = pipeHMCUtils.getMasterHMC();
    		
    		return name;
    	} catch (Throwable t) {
            throw new PIHscServerException("0615", t);
        }
    }
    
    /**
     * Passes forceFlag through unchanged; any failure is rethrown as "0614" with the cause
     * attached.
     */
    public String setDumpMasterHMC(OmCecMgr cecMgr, int forceFlag) throws PIHscServerException{
    	String retValue = null;
    	
    	try {
    		FspCmdHelper pipeHMCUtils = cecMgr.getCmdHelper();
    		
    		retValue = pipeHMCUtils.setMasterHMC(forceFlag);
    		
    		return retValue;
    	} catch (Throwable t) {
            throw new PIHscServerException("0614", t);
        }
    } 
}
