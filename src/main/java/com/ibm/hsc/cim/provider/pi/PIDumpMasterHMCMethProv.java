package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Method provider that gets and sets the dump master HMC of a managed system
 * (IBMHSC_ComputerSystem).
 */
public class PIDumpMasterHMCMethProv extends PIHscMProviderBase {

    /**
     * Return code for success; failures return 1.
     */
    public static final int SUCCESSFUL              =  0;
    public static final int FAIL                    = -1;
    
    
    
    private final String SET_MASTER_HMC = "setDumpMasterHMC";
    private final String GET_MASTER_HMC = "getDumpMasterHMC";
    
    
    /**
     * Calculate and return the unique locking identifier for the instance.
     * 
     * @param cop - Path of instance to get locking ID for.
     * @param methodName - Method name.
     * 
     * @return Locking ID of the instance.
     */
    public String getLockingID(CIMObjectPath cop, String methodName, Vector params) {
        // The locking ID is the ComputerSystem name and not a '*' escaped
        // property name
        return _getObjectName( cop );
    }

 
    /**
     * A private method to get the "Name" key of an instance.
     * 
     * @param cop - Path of instance to get the name for.
     * 
     * @return Instance name, or null if the path has no "Name" key.
     */
    private String _getObjectName(CIMObjectPath cop) {
    	CIMProperty cp = null;
        String name = null;
        
        // Only the first key named exactly "Name" is used, and its value must be a String. Without
        // such a key the result is null, and so is the locking ID.
        Vector keys = cop.getKeys();
        int j = keys.size();
        for(int i = 0; i < j; i++) {
            cp = (CIMProperty) keys.elementAt(i);
            if (cp.getName().equals("Name")) {
                name = (String) cp.getValue().getValue();
                break;
            }
        }
        return name;
    }
    
    
    /**
     * Implementation of the getDumpMasterHMC and setDumpMasterHMC methods.
     * 
     * @param op - Path of the IBMHSC_ComputerSystem instance.
     * @param methodName - Name of method to call.
     * @param inParams - Vector of CIMProperty objects holding the input
     *        parameters; setDumpMasterHMC expects the force flag first.
     * @param outParams - Vector to store output parameters of method after 
     *        completion; the "hmcID" property is added to it.
     * @return CIMValue object representing the method's return parameter.
     * @throws PIHscServerException if an error occurs.
     */
    @Override
    public CIMValue invokeMethodImpl(CIMObjectPath op, 
                                        String methodName,
                                        Vector inParams, Vector outParams)
        throws PIHscServerException {

        // Default return code 1, left unchanged by any failure inside the inner try.
        CIMValue response = new CIMValue(new UnsignedInt8((short) 1));
    
        try{
    
        // The class match is exact and case-sensitive. Any other class is rejected before the
        // instance is fetched.
        if (! op.getObjectName().equals("IBMHSC_ComputerSystem")) {
                String[] args = { op.toString() };
                throw new PIHscServerException("1582", args, null);
            }
    
            CIMInstance cecInst = CimomWrapper.getInstance(m_CimomHandle, 
                                                           op, 
                                                           new CIMClass("IBMHSC_ComputerSystem"), 
                                                           false);
    
            if(cecInst == null) {
                String[] args = { op.toString() };
                throw new PIHscServerException("1586", args, null);
            }
            
//          Get cec Name property from CIM instance ------------------------------
            String cecName = (String)cecInst.getProperty("Name").getValue().getValue();
           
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

            // Failures from here on are caught below and never thrown. This includes an unknown
            // method name ("1581") and a missing or mistyped force flag. The caller then gets the
            // default 1.
            try {
            	
            	String hmcID = null;
            	
            	if (GET_MASTER_HMC.equals(methodName)) {
            		hmcID = getDumpMasterHMC(cecMgr);
            	} else if (SET_MASTER_HMC.equals(methodName)) { 
            		 // Now get the parameter we need
                	CIMProperty flagProp = (CIMProperty) inParams.elementAt(0);
                	// The force flag must be the first input: a CIMProperty whose value is an
                	// UnsignedInt8. An empty vector or another type throws, and the handler below
                	// absorbs it.
                	int forceFlag = ( (UnsignedInt8)flagProp.getValue().getValue()).intValue();
        	            		
                	hmcID = setDumpMasterHMC(cecMgr, forceFlag);
                } else {
                     
                	String[] args = {methodName};
                	throw new PIHscServerException("1581", args, null);
                }
            	
            	// A null HMC ID counts as failure and sets the response to 1.
            	if (hmcID != null) {
                    response = new CIMValue(new UnsignedInt8((short)SUCCESSFUL));
                } else {
                    response = new CIMValue(new UnsignedInt8((short)1));
                }
                // Now set the parameter we need to return
                outParams.addElement(
                        new CIMProperty(
                            "hmcID",
                            new CIMValue(
                                        hmcID, 
                                        new CIMDataType(9))));
            	
            	
              
            } catch(Exception e) {
                // errors of the method call are ignored; the default response is returned
            }
            
    //      -----------------------------------------------------------------
        
        } catch (Throwable t) {
            // Every failure in the outer block ends here, so the specific codes thrown above
            // ("1582", "1586", "0606") and any runtime error reach the caller as "1773" with the
            // original exception attached as the cause.
            throw new PIHscServerException("1773", t);
                    
        } finally {
            // Runs on every exit, including thrown exceptions.
            if (1 <= Trace.LEVEL)
                Trace.trace("aphihscT", "<- invokeMethod");
        }

        return response;
        
    }
    
    /**
     * Reads the dump master HMC through the CEC's command helper and may return null. Any failure,
     * including a null helper, is rethrown as "0615" with the cause attached.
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
     * Sets the dump master HMC, passing forceFlag through unchanged. Any failure is rethrown as
     * "0614" with the cause, and the returned ID is reported as hmcID.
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
