/*
 * Adapts CIM method calls on a frame into commands for the frame manager, its FspCmdHelper, or a
 * CEC's helper, and packs the results back into CIM output parameters. Most handlers read their
 * inputs from inParams by position. Each value is a bare CIMValue when
 * GlobalConfig.callMethodsWithValues is true, or a CIMProperty wrapping one otherwise, and outputs
 * are written to outParams in the matching form. PIHscCmdMgrException failures become numeric
 * return codes: status 6 means the code is parsed out of the message payload, and any other status
 * is reported as is. Each handler that returns normally returns UnsignedInt8 0, so the real
 * outcome travels in outParams. setFrameNumber calls bpaLockAction to take the lock before
 * changing the frame number and to release it afterwards.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIFDTDataBean;
import com.ibm.hsc.client.PIFrameReturnBean;
import com.ibm.hsc.client.PIMWUDataBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PIParseResponse;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.HWSvrSocket;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.rep.RObject;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

public class PIFrameUtils
 {
    // constants
    private static final int SET_BPA_LOCK 			= 0x00;
    /**
     * Together with SET_BPA_LOCK above, these are the action codes bpaLockAction reads from input
     * 0. setFrameNumber builds its own requests with 0 to set the lock and 1 to clear it.
     */
    private static final int CLEAR_BPA_LOCK 		= 0x01;
    private static final int QUERY_BPA_LOCK 		= 0x02;
    private static final int RESET_BPA_LOCK 		= 0x03;
    /**
     * Status carried by a PIHscCmdMgrException when the real return code, and sometimes error
     * data, must be parsed from the exception's message payload instead of taken from the status.
     */
    private static final int STATUS_LOOK_AT_PAYLOAD = 0x06;

    // keys into hashtable returned from parseByCmd
    private static final String RETURN_CODE = "RETURN_CODE";
    /**
     * Besides parseByCmd tables, RETURN_CODE, LOCK_OWNER, OWNING_MTMS and LOCATION_CODE are also
     * read from the Hashtables returned by the helper's bpaQueryLock and getBpcSideLocationCode.
     */
    private static final String LOCK_OWNER	= "LOCK_OWNER";
    private static final String ERROR_DATA	= "ERROR_DATA";
    private static final String OWNING_MTMS	= "OWNING_MTMS";
    private static final String LOCATION_CODE	= "LOCATION_CODE";
    /**
     * LOCK_OWNER value that makes a lock query read OWNING_MTMS from the reply. Any other value
     * reports "none".
     */
    private static final int OWNED =	0x01;
    
    /**
     * Property name of the single output that getCecEnvironmentalInfo adds in indication mode.
     */
    private static final String MOF_ENV_INFO  = "envInfo";
    
    /**
     * Values stored in powerOnCage's per-cage retType array to record which path sent the
     * power-on: 1 for the frame's BPA command, 2 for the CEC FSP addCage command.
     */
    private static final int RET_TYPE_BPA = 1;
    private static final int RET_TYPE_FSP = 2;
    private static final int RET_TYPE_NONE = 3;
    
    /**
     * powerOnCage uses this both as the default retType for every cage and as the retCode for a
     * cage name with no cage object. A cage that got no command therefore reports retType 3.
     */
    private static final int INVALID_CAGE_ID = 3;
    
    /**
     * Property name used when setFrameNumber builds lock requests. bpaLockAction reads its input
     * by position, so the name is not checked there.
     */
    private static final String LOCK_ACTION = "LockAction";


	/** 
	 * Performs a BPA lock action (set, clear, query or reset).
	 */
	 public static CIMValue bpaLockAction(OmFrameMgr frameMgr,
                                          Vector inParams,
                                          Vector outParams)
        throws PIHscServerException
    {
        // Returns its status through four outputs: return code, error data, lock ownership and
        // owning MTMS. The CIM return value stays 0 even when the BPA rejects the action.
        Trace.trace("apcshscT", "PIFrameUtils.bpaLockAction ->");
        HMCLogger.log("PIFrameUtils.bpaLockAction->");

		// get command helper
		FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
        // set up output params and init to 0
        UnsignedInt16 retCode = new UnsignedInt16(0x0000);
        // errData is never reassigned in this method, so output 1 is always 0. lockOwner changes
        // only on a query, and owningMtms only on a query or on a failed set whose return code is
        // 38.
        UnsignedInt8 errData  = new UnsignedInt8((short)0x00);
        UnsignedInt8 lockOwner  = new UnsignedInt8((short)0x00);
        String owningMtms = "none";

		// get lock action from inParams
		HMCLogger.log("Getting info out of inParams!");
        UnsignedInt8 lockAction;
        // Input 0 is read by position. In value mode it must be a CIMValue holding an
        // UnsignedInt8, and in indication mode a CIMProperty whose value holds it. A different
        // type throws ClassCastException, which is not caught here.
        if(GlobalConfig.callMethodsWithValues)
        {
        	lockAction = (UnsignedInt8)(((CIMValue)inParams.elementAt(0))
                          .getValue());
        } else { 
        	// call through indications
	        lockAction = (UnsignedInt8)(((CIMProperty)inParams.elementAt(0))
	        .getValue().getValue());
        }
        HMCLogger.log("lockAction value: " + lockAction);

        // get MTMS for user to lock domain
        String hmcMtms = null;
        // Only set and clear send the HMC MTMS, so query and reset skip the socket lookup and pass
        // no id. An unrecognised code such as 5 still goes through the lookup before it is ignored
        // below.
        if(lockAction.intValue() != QUERY_BPA_LOCK &&
        		lockAction.intValue() != RESET_BPA_LOCK)
        {
        	// not a query or reset lock action, so need the
        	// HMC MTMS 
	        HWSvrSocket hwSvr = HWSvrSocket.getInstance(); 
	//      get the HMC ID, if it is null throw exception
	        hmcMtms = hwSvr.getHmcId();
			// Failing here throws before any BPA command and before outParams is sized, so the
			// caller gets an exception and no outputs.
			if (hmcMtms == null) { 
				HMCLogger.log("HMC MTMS is null!");
				throw new PIHscServerException("3070", null);
			}
        }

        // return code from BPA
        UnsignedInt8 tmpRetCode = null;
        
        // The action is compared as a plain int against the lock constants. Exactly one branch
        // runs, or none for an unknown code.
        int action = lockAction.intValue();

		// process command based on lock action
		HMCLogger.log("Sending command to BPA");
        // Only PIHscCmdMgrException is turned into a return code. Any other exception from the
        // helper leaves the method with outParams untouched.
        try {
        	// The BPA reply is an 8-bit code and is widened into the 16-bit ReturnCode output. For
        	// example, a reply of 0 gives ReturnCode 0.
        	if(action == SET_BPA_LOCK)
        	{
        		// set bpa lock action
	            tmpRetCode = cmdHelper.bpaSetLock(hmcMtms);
	            retCode = new UnsignedInt16(tmpRetCode.intValue());  
        	}
        	else
        	if(action == CLEAR_BPA_LOCK)
        	{
        		// clear bpa lock action
	            tmpRetCode = cmdHelper.bpaClearLock(hmcMtms);
	            retCode = new UnsignedInt16(tmpRetCode.intValue());  
        	}
        	else
        	if(action == QUERY_BPA_LOCK)
        	{
        		// query bpa lock action
	            Hashtable lockInfo = cmdHelper.bpaQueryLock();
	            // A query returns a table instead of a bare code. RETURN_CODE is widened as in the
	            // other branches, and LOCK_OWNER replaces the default ownership of 0.
	            retCode = new UnsignedInt16(((UnsignedInt8)lockInfo.get(RETURN_CODE)).intValue());  
	            lockOwner = (UnsignedInt8)lockInfo.get(LOCK_OWNER);
	            // Example: LOCK_OWNER 1 copies OWNING_MTMS from the reply, while 0 or any other
	            // value forces "none" even if the reply carried an MTMS.
	            if(lockOwner.intValue() == OWNED)
	            {
	            	HMCLogger.log("Lock is owned!");
	            	owningMtms = (String)lockInfo.get(OWNING_MTMS);
	            } else {
	            	// make sure it is "none"
	            	owningMtms = "none";
	            }
        	}
        	else
        	if(action == RESET_BPA_LOCK)
        	{
        		// reset bpa lock action
	            tmpRetCode = cmdHelper.bpaResetLock();
	            // Reset sends no MTMS, since hmcMtms was not looked up for this action.
	            retCode = new UnsignedInt16(tmpRetCode.intValue());  
        	} else {
        		// invalid lock action sent in
        		HMCLogger.log("Invalid lock action sent in!");
        	}
           	// An unknown action code reaches this point without sending anything. retCode is still
           	// 0 and every output keeps its default value.
           	HMCLogger.log("Done sending command");
        }
        
        // catch error and set return code
        catch(PIHscCmdMgrException ex) {
			HMCLogger.log("**Error - bpa Lock Action");
			ex.printStackTrace();
			// get status value from exception
			int status = ex.getStatus();
			HMCLogger.log("Got status value: " + status);
			// Status 6 means the return code is inside the payload, which is decoded with the
			// lock-specific layout. Any other status, say 4, becomes ReturnCode 4 directly.
			if(status == STATUS_LOOK_AT_PAYLOAD) {
				// parse error
				byte[] payload = ex.getMessagePayload();
				try {
					// If decoding fails, the return code falls back to the status, which is 6. For
					// a set or clear, tmpRetCode then stays null, because the helper threw before
					// assigning it.
					Hashtable errDataHash = PIParseResponse.parseByCmd("BPA_LOCK_ERR",payload);
					tmpRetCode = (UnsignedInt8)errDataHash.get(RETURN_CODE);
					retCode = new UnsignedInt16(tmpRetCode.intValue());  
				} catch(IOException e) {
					HMCLogger.log("!!!Error while parsing error data...");
					e.printStackTrace();
					retCode = new UnsignedInt16(status);
				}
				// Only a failed set whose parsed return code is 38 decodes the same payload a
				// second time, with the set-lock layout, to learn the owning MTMS. lockOwner stays
				// 0 on this path.
				if(action == SET_BPA_LOCK && tmpRetCode != null && tmpRetCode.intValue() == 38)
				{
					// get user who owns the lock
					byte[] payload2 = ex.getMessagePayload();
					try {
						Hashtable setLockHash = PIParseResponse.parseByCmd("BPA_SET_LOCK_ERR",payload2);
						// If this second decode fails, ReturnCode stays 38 and owningMtms stays
						// "none".
						owningMtms = (String)setLockHash.get(OWNING_MTMS);
					} catch(IOException e) {
						HMCLogger.log("!!!Error while parsing error data...");
						e.printStackTrace();
					}
				}
			} else {
				// set the return code
				retCode = new UnsignedInt16(status);
			}
        }

        HMCLogger.log("retCode: " + retCode);
        HMCLogger.log("lockOwner: " + lockOwner);
        HMCLogger.log("JDOE: owningMtms: " + owningMtms);

		// set return parameters
		outParams.setSize(4);
        // setSize(4) gives the Vector exactly four slots, padding with nulls or dropping extra
        // elements, so the setElementAt calls below cannot go out of range. Output order is fixed:
        // 0 ReturnCode, 1 ErrorData, 2 LockOwnership, 3 OwningEntryMtms. setFrameNumber relies on
        // slot 0 being the return code.
        if(GlobalConfig.callMethodsWithValues)
        {
        	// set return code
    		outParams.setElementAt(new CIMValue(retCode),0);
    		// set error data
    		outParams.setElementAt(new CIMValue(errData),1);
    		// set lock owner ship
    		outParams.setElementAt(new CIMValue(lockOwner),2);
    		// set owning mtms
    		outParams.setElementAt(new CIMValue(owningMtms),3);
        } else {
        // call through indications
        	// set return code
    		outParams.setElementAt(new CIMProperty("ReturnCode",
    							new CIMValue(retCode)),0);
    		// set error data
    		outParams.setElementAt(new CIMProperty("ErrorData",
    							new CIMValue(errData)),1);
    		// set lock owner ship
    		outParams.setElementAt(new CIMProperty("LockOwnership",
    							new CIMValue(lockOwner)),2);
    		// set owning mtms
    		outParams.setElementAt(new CIMProperty("OwningEntryMtms",
    							new CIMValue(owningMtms)),3);
        }

		// return value
		return new CIMValue(new UnsignedInt8((short)0x00));
	}
	
	
	// queryFru redundancy for BPA
	 public static CIMValue queryFruRedundancy(OmFrameMgr frameMgr,
                                               Vector inParams,
                                               Vector outParams)
        throws PIHscServerException
    {
        // Sends one redundancy query to the BPA through the frame's command helper. The result is
        // reported as a return code and one error-data byte.
        Trace.trace("apcshscT", "PIFrameUtils.queryFruRedundancy ->");
        HMCLogger.log("PIFrameUtils.queryFruRedundancy->");

		// get command helper
		FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
		// get domain location code from inParams
		HMCLogger.log("Getting info out of inParams!");
        String domainLocCode;
        // Input 0 is the domain location code string, read by position like the other handlers.
        if(GlobalConfig.callMethodsWithValues)
        {
        	domainLocCode = (String)(((CIMValue)inParams.elementAt(0))
                          .getValue());
        } else { 
        	// call through indications
	        domainLocCode = (String)(((CIMProperty)inParams.elementAt(0))
	        .getValue().getValue());
        }
		HMCLogger.log("domain loc code: " + domainLocCode);
		
        // return code from BPA
        UnsignedInt8 tmpRetCode = null;
        // Both outputs default to 0, so a successful reply reports its own code with ErrorData 0.
        UnsignedInt16 retCode = new UnsignedInt16(0x0000);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);

		// process query redundancy command
        try {
			HMCLogger.log("Sending command to BPA");
            // The helper's 8-bit reply becomes the 16-bit return code.
            tmpRetCode = cmdHelper.queryRedundancy(domainLocCode);
           	HMCLogger.log("Done sending command");
            retCode = new UnsignedInt16(tmpRetCode.intValue());  
        }
        
        // catch error and set return code
        catch(PIHscCmdMgrException ex) {
			HMCLogger.log("**Error - query FRU redundancy");
			ex.printStackTrace();
			// get status value from exception
			int status = ex.getStatus();
			HMCLogger.log("status value: " + status);
			// The general error layout supplies both RETURN_CODE and ERROR_DATA. If decoding
			// throws IOException, ErrorData stays 0 and ReturnCode becomes the status, 6.
			if(status == STATUS_LOOK_AT_PAYLOAD) {
				// parse error
				byte[] payload = ex.getMessagePayload();
				try {
					Hashtable errDataHash = PIParseResponse.parseByCmd("BPA_GEN_ERR",payload);
					tmpRetCode = (UnsignedInt8)errDataHash.get(RETURN_CODE);
					retCode = new UnsignedInt16(tmpRetCode.intValue());  
					errData = (UnsignedInt8)errDataHash.get(ERROR_DATA);
				} catch(IOException e) {
					HMCLogger.log("!!!Error while parsing error data...");
					e.printStackTrace();
					retCode = new UnsignedInt16(status);
				}
			} else {
				retCode = new UnsignedInt16(status);
			}
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);

		// set return parameters
		outParams.setSize(2);
        // Two fixed slots: 0 ReturnCode and 1 ErrorData. setSize(2) makes them addressable even
        // when outParams arrives empty.
        if(GlobalConfig.callMethodsWithValues)
        {
        	// set return code
    		outParams.setElementAt(new CIMValue(retCode),0);
    		// set error data
    		outParams.setElementAt(new CIMValue(errData),1);
        } else {
		// call through indications
        	// set return code
    		outParams.setElementAt(new CIMProperty("ReturnCode",
    							new CIMValue(retCode)),0);
    		// set error data
    		outParams.setElementAt(new CIMProperty("ErrorData",
    							new CIMValue(errData)),1);
        }

        
		// return value
		return new CIMValue(new UnsignedInt8((short)0x00));
	}
	
	// queryFru redundancy through the frame manager
	 public static CIMValue queryFruRedundancyV2(OmFrameMgr frameMgr,
                                                 Vector inParams,
                                                 Vector outParams)
        throws PIHscServerException
    {
        // Delegates to the frame manager instead of the command helper and catches nothing. Any
        // PIHscServerException from frameMgr reaches the caller and leaves outParams untouched.
        HMCLogger.log("PIFrameUtils::queryFruRedundancyV2()->");

        // get domain location code from inParams
        HMCLogger.log("Getting info out of inParams");
        String domainLocCode;
        if(GlobalConfig.callMethodsWithValues)
        {
            domainLocCode = (String)(((CIMValue)inParams.elementAt(0))
                                             .getValue());
        } else { 
            // call through indications
            domainLocCode = (String)(((CIMProperty)inParams.elementAt(0))
                                             .getValue().getValue());
        }
		HMCLogger.log("domain loc code: " + domainLocCode);

        // The frame manager's answer travels back as one encoded string instead of separate code
        // and data outputs.
        PIFrameReturnBean returnBean = frameMgr.queryFruRedundancyV2(domainLocCode);

        String rtnStr = "";
        // A null bean is reported as an empty string, so output 0 is always present.
        if (returnBean != null) {
            rtnStr = returnBean.encode();
        }

        // set return parameters
        outParams.setSize(1);
        // Single output, named encodedFrameReturnBean in indication mode.
        if(GlobalConfig.callMethodsWithValues)
        {
        	// set return code
    		outParams.setElementAt(new CIMValue(rtnStr),0);
        } else {
        	// set return code
    		outParams.setElementAt(new CIMProperty("encodedFrameReturnBean",
    							new CIMValue(rtnStr)),0);
        }
        
		HMCLogger.log("<-PIFrameUtils::queryFruRedundancyV2()");

		// return value
		return new CIMValue(new UnsignedInt8((short)0x00));
	}

    // check the health of the given frame target
	public static CIMValue checkFrameHealth(OmFrameMgr frameMgr,
                                            Vector inParams,
                                            Vector outParams)
        throws PIHscServerException
    {
        // Same shape as queryFruRedundancyV2: input 0 names the frame target, the frame manager
        // does the work, and its bean comes back as one encoded string.
        HMCLogger.log("PIFrameUtils::checkFrameHealth()->");

        // get frame target information
        HMCLogger.log("Getting info out of inParams");
        String frameTarget;
        if(GlobalConfig.callMethodsWithValues)
        {
            frameTarget = (String)(((CIMValue)inParams.elementAt(0))
                                             .getValue());
        } else { 
            // call through indications
            frameTarget = (String)(((CIMProperty)inParams.elementAt(0))
                                             .getValue().getValue());
        }
		HMCLogger.log("frame target: " + frameTarget);

        // No exception handling here, so a failure inside checkFrameHealth propagates to the
        // caller before any output is written.
        PIFrameReturnBean returnBean = frameMgr.checkFrameHealth(frameTarget);

        // A null bean becomes an empty string in output 0.
        String rtnStr = "";
        if (returnBean != null) {
            rtnStr = returnBean.encode();
        }

        // set return parameters
        outParams.setSize(1);
        if(GlobalConfig.callMethodsWithValues)
        {
        	// set return code
    		outParams.setElementAt(new CIMValue(rtnStr),0);
        } else {
        	// set return code
    		outParams.setElementAt(new CIMProperty("encodedFrameReturnBean",
    							new CIMValue(rtnStr)),0);
        }
        
		HMCLogger.log("<-PIFrameUtils::checkFrameHealth()");

		// return value
		return new CIMValue(new UnsignedInt8((short)0x00));

    }
    

	// deactivate FRU for BPA
	 public static CIMValue deactivateFru(OmFrameMgr frameMgr,
                                          Vector inParams,
                                          Vector outParams,
                                          boolean bySide)
        throws PIHscServerException
    {
        // The bySide flag decides whether input 1 is read. Callers that pass true must supply the
        // side string as a second input.
        Trace.trace("apcshscT", "PIFrameUtils.deactivateFru ->");
        HMCLogger.log("PIFrameUtils.deactivateFru ->");

		// get command helper
		FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
        // side
        String side = null;
        
		// get domain location code from inParams
		HMCLogger.log("Getting info out of inParams!");
        String domainLocCode;
        if(GlobalConfig.callMethodsWithValues)
        {
        	domainLocCode = (String)(((CIMValue)inParams.elementAt(0))
                          .getValue());
        } else { 
        	// call through indications
	        domainLocCode = (String)(((CIMProperty)inParams.elementAt(0))
	        .getValue().getValue());
        }
		HMCLogger.log("domain loc code: " + domainLocCode);
		
		// When bySide is false, side stays null and the helper is called as
		// deactivateFru(location, null).
		if(bySide)
		{
			// the side parameter is required
	        if(GlobalConfig.callMethodsWithValues)
	        {
	        	// Read only when bySide is true. With a single-element inParams this elementAt(1)
	        	// would throw ArrayIndexOutOfBoundsException before any command is sent.
	        	side = (String)(((CIMValue)inParams.elementAt(1))
	                          .getValue());
	        } else { 
	        	// call through indications
		        side = (String)(((CIMProperty)inParams.elementAt(1))
		        .getValue().getValue());
	        }
			HMCLogger.log("side: " + side);
		} else {
			// not by side so there is no side parameter
			HMCLogger.log("not by side");
		}

		
        // return code from BPA
        UnsignedInt8 tmpRetCode = null;
        UnsignedInt16 retCode = new UnsignedInt16(0x0000);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);

		// process command 
        try {
			HMCLogger.log("Sending command to BPA");
            // The helper receives both the domain location code and the side, which may be null.
            // Its 8-bit reply is widened below.
            tmpRetCode = cmdHelper.deactivateFru(domainLocCode,side);
           	HMCLogger.log("Done sending command");
            retCode = new UnsignedInt16(tmpRetCode.intValue());  
        }
        
        // catch error and set return code
        catch(PIHscCmdMgrException ex) {
			HMCLogger.log("**Error - bpa deactivate FRU");
			ex.printStackTrace();
			// get status value from exception
			int status = ex.getStatus();
			HMCLogger.log("status value: " + status);
			// Error handling matches queryFruRedundancy: status 6 decodes RETURN_CODE and
			// ERROR_DATA from the payload with the general layout, and any other status is
			// reported directly with ErrorData 0.
			if(status == STATUS_LOOK_AT_PAYLOAD) {
				// parse error
				byte[] payload = ex.getMessagePayload();
				try {
					Hashtable errDataHash = PIParseResponse.parseByCmd("BPA_GEN_ERR",payload);
					tmpRetCode = (UnsignedInt8)errDataHash.get(RETURN_CODE);
					retCode = new UnsignedInt16(tmpRetCode.intValue());  
					errData = (UnsignedInt8)errDataHash.get(ERROR_DATA);
				} catch(IOException e) {
					HMCLogger.log("!!!Error while parsing error data...");
					e.printStackTrace();
					retCode = new UnsignedInt16(status);
				}
			} else {
				retCode = new UnsignedInt16(status);
			}
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);

		// set return parameters
		outParams.setSize(2);
        // Outputs are ReturnCode in slot 0 and ErrorData in slot 1.
        if(GlobalConfig.callMethodsWithValues)
        {
        	// set return code
    		outParams.setElementAt(new CIMValue(retCode),0);
    		// set error data
    		outParams.setElementAt(new CIMValue(errData),1);
        } else {
		// call through indications
        	// set return code
    		outParams.setElementAt(new CIMProperty("ReturnCode",
    							new CIMValue(retCode)),0);
    		// set error data
    		outParams.setElementAt(new CIMProperty("ErrorData",
    							new CIMValue(errData)),1);
        }

		// return value
		return new CIMValue(new UnsignedInt8((short)0x00));
	}

	// activate FRU for BPA
	 public static CIMValue activateFru(OmFrameMgr frameMgr,
                                        Vector inParams,
                                        Vector outParams)
        throws PIHscServerException
    {
        // Activates the FRU at the domain location code given in input 0. The return code and
        // error data use the same layout as deactivateFru.
        Trace.trace("apcshscT", "PIFrameUtils.activateFru ->");
        HMCLogger.log("PIFrameUtils.activateFru ->");

		// get command helper
		FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
		// get domain location code from inParams
		HMCLogger.log("Getting info out of inParams!");
        String domainLocCode;
        if(GlobalConfig.callMethodsWithValues)
        {
        	domainLocCode = (String)(((CIMValue)inParams.elementAt(0))
                          .getValue());
        } else { 
        	// call through indications
	        domainLocCode = (String)(((CIMProperty)inParams.elementAt(0))
	        .getValue().getValue());
        }
		HMCLogger.log("domain loc code: " + domainLocCode);
		
        // return code from BPA
        UnsignedInt8 tmpRetCode = null;
        UnsignedInt16 retCode = new UnsignedInt16(0x0000);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);

		// process command 
        try {
			HMCLogger.log("Sending command to BPA");
            // The helper's 8-bit reply becomes the 16-bit ReturnCode output.
            tmpRetCode = cmdHelper.activateFru(domainLocCode);
           	HMCLogger.log("Done sending command");
            retCode = new UnsignedInt16(tmpRetCode.intValue());  
        }
        
        // catch error and set return code
        catch(PIHscCmdMgrException ex) {
			HMCLogger.log("**Error - bpa activate FRU");
			ex.printStackTrace();
			// get status value from exception
			int status = ex.getStatus();
			HMCLogger.log("status value: " + status);
			// Status 6 decodes RETURN_CODE and ERROR_DATA from the payload. A decode failure, or
			// any other status, reports the status itself with ErrorData 0.
			if(status == STATUS_LOOK_AT_PAYLOAD) {
				// parse error
				byte[] payload = ex.getMessagePayload();
				try {
					Hashtable errDataHash = PIParseResponse.parseByCmd("BPA_GEN_ERR",payload);
					tmpRetCode = (UnsignedInt8)errDataHash.get(RETURN_CODE);
					retCode = new UnsignedInt16(tmpRetCode.intValue());  
					errData = (UnsignedInt8)errDataHash.get(ERROR_DATA);
				} catch(IOException e) {
					HMCLogger.log("!!!Error while parsing error data...");
					e.printStackTrace();
					retCode = new UnsignedInt16(status);
				}
			} else {
				retCode = new UnsignedInt16(status);
			}
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);

		// set return parameters
		outParams.setSize(2);
        // Two fixed slots, 0 ReturnCode and 1 ErrorData. setSize(2) above guarantees both exist.
        if(GlobalConfig.callMethodsWithValues)
        {
        	// set return code
    		outParams.setElementAt(new CIMValue(retCode),0);
    		// set error data
    		outParams.setElementAt(new CIMValue(errData),1);
        } else {
        	// set return code
    		outParams.setElementAt(new CIMProperty("ReturnCode",
    							new CIMValue(retCode)),0);
    		// set error data
    		outParams.setElementAt(new CIMProperty("ErrorData",
    							new CIMValue(errData)),1);
        }

        
		// return value
		return new CIMValue(new UnsignedInt8((short)0x00));
	}
	
	/**
	 * Prefixes every message so these handlers can be found in the shared log. For example,
	 * debug("in x") logs "| FrameUtils.in x".
	 */
	private static void debug(String message)
    {
        HMCLogger.log("| FrameUtils."+message);	        
    }
    
	// activate FRU for BPA using the V0 form of the command
	 public static CIMValue activateFruV0(OmFrameMgr frameMgr,
                                          Vector inParams,
                                          Vector outParams)
        throws PIHscServerException
    {
        // Identical to activateFru except for the helper command it calls. Inputs, error decoding
        // and outputs match.
        Trace.trace("apcshscT", "PIFrameUtils.activateFruV0 ->");
        HMCLogger.log("PIFrameUtils.activateFruV0 ->");

		// get command helper
		FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
		// get domain location code from inParams
		HMCLogger.log("Getting info out of inParams!");
        String domainLocCode;
        if(GlobalConfig.callMethodsWithValues)
        {
        	domainLocCode = (String)(((CIMValue)inParams.elementAt(0))
                          .getValue());
        } else { 
        	// call through indications
	        domainLocCode = (String)(((CIMProperty)inParams.elementAt(0))
	        .getValue().getValue());
        }
		HMCLogger.log("domain loc code: " + domainLocCode);
		
        // return code from BPA
        UnsignedInt8 tmpRetCode = null;
        UnsignedInt16 retCode = new UnsignedInt16(0x0000);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);

		// process command 
        try {
			HMCLogger.log("Sending command to BPA");
            // activateFruV0 replaces the activateFru helper call. The rest of the flow is
            // unchanged.
            tmpRetCode = cmdHelper.activateFruV0(domainLocCode);
           	HMCLogger.log("Done sending command");
            retCode = new UnsignedInt16(tmpRetCode.intValue());  
        }
        
        // catch error and set return code
        catch(PIHscCmdMgrException ex) {
			HMCLogger.log("**Error - bpa activate FRU V0");
			ex.printStackTrace();
			// get status value from exception
			int status = ex.getStatus();
			HMCLogger.log("status value: " + status);
			// Same payload decoding as the other FRU handlers. A decode failure leaves ErrorData 0
			// and sets ReturnCode to 6.
			if(status == STATUS_LOOK_AT_PAYLOAD) {
				// parse error
				byte[] payload = ex.getMessagePayload();
				try {
					Hashtable errDataHash = PIParseResponse.parseByCmd("BPA_GEN_ERR",payload);
					tmpRetCode = (UnsignedInt8)errDataHash.get(RETURN_CODE);
					retCode = new UnsignedInt16(tmpRetCode.intValue());  
					errData = (UnsignedInt8)errDataHash.get(ERROR_DATA);
				} catch(IOException e) {
					HMCLogger.log("!!!Error while parsing error data...");
					e.printStackTrace();
					retCode = new UnsignedInt16(status);
				}
			} else {
				retCode = new UnsignedInt16(status);
			}
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);

		// set return parameters
		outParams.setSize(2);
        // Writes slots 0 and 1, sized to two by setSize above.
        if(GlobalConfig.callMethodsWithValues)
        {
        	// set return code
    		outParams.setElementAt(new CIMValue(retCode),0);
    		// set error data
    		outParams.setElementAt(new CIMValue(errData),1);
        } else {
		// call through indications
        	// set return code
    		outParams.setElementAt(new CIMProperty("ReturnCode",
    							new CIMValue(retCode)),0);
    		// set error data
    		outParams.setElementAt(new CIMProperty("ErrorData",
    							new CIMValue(errData)),1);
        }

        
		// return value
		return new CIMValue(new UnsignedInt8((short)0x00));
	}
	
	// gets CEC environmental data from the BPA
	public static CIMValue getCecEnvironmentalInfo(OmFrameMgr frameMgr,
                                                   Vector inParams,
                                                   Vector outParams)
        throws PIHscServerException
    {
        // Takes no inputs. Any Throwable inside the try is printed and dropped, so the method
        // returns 0 even when it adds no output at all.
        Trace.trace("apcshscT", "PIFrameUtils.getCecEnvironmentalInfo ->");
		debug("in getCecEnvironmentalInfo()");
		try{
			// get command helper
			FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
			
			debug("Sending command to BPA");
			// The reply is an array of 8-bit readings, one per slot of the output string array.
			UnsignedInt8[] envInfo = cmdHelper.getCecEnvironmentalInfo();
			// The output array always has 17 slots. Slots with no matching reading stay null, and
			// a null reply leaves all 17 null.
			String[] env = new String[17]; 
			
					// Checking envInfo for null in the loop condition lets a null reply skip the
					// loop. The 17-slot array is still added as output.
					for (int k = 0; envInfo != null && k < envInfo.length; k++) 
				{
					debug("envInfo["+k+"]="+envInfo[k].toString());
					// Three reading values are reported as the literal strings FE, FF and FD, and
					// every other reading uses its toString form. For example, a reading of 0xFE
					// becomes "FE" instead of its numeric text.
					if (envInfo[k].shortValue() == 0xFE)
					   env[k] = "FE";
					else if (envInfo[k].shortValue() == 0xFF)
						env[k] = "FF";
					else if (envInfo[k].shortValue() == 0xFD)
						env[k] = "FD";
					else
						env[k] = envInfo[k].toString();
				}
				debug("Done sending command");
			// addElement appends rather than overwriting, so the array lands in slot 0 only if
			// outParams arrives empty. Type code 29 matches the array outputs of the environmental
			// handlers below.
			if(GlobalConfig.callMethodsWithValues)
			{
				outParams.addElement(new CIMValue(env, new CIMDataType(29)));
			} else { 
				debug("adding out param");
				// In indication mode the array is wrapped in a property named by MOF_ENV_INFO.
				outParams.addElement(new CIMProperty(MOF_ENV_INFO, new CIMValue(env, new CIMDataType(29))));
				debug("out param is "+outParams.toString());
			}			
		} catch (Throwable t) { t.printStackTrace(); }

		return new CIMValue(new UnsignedInt8((short)0x00));
	}
	
	// get environmental data from the BPA
	public static CIMValue getEnvironmentalInfo(OmFrameMgr frameMgr,
                                                Vector inParams,
                                                Vector outParams)
        throws PIHscServerException
    {
		// inParams[0] is the BPA side. Six one-element vectors are appended in the fixed order
		// voltAB, voltBC, voltCA, ampsA, ampsB, ampsC. Any failure inside the try is passed on to
		// the caller.
		debug("in getEnvironmentalInfo()");
		// The side is read before the try, so a bad input type escapes as ClassCastException
		// instead of being wrapped in a server exception.
		String bpaSide = null;
		// get the side parameter
        if(GlobalConfig.callMethodsWithValues)
        {
        	bpaSide = (String)(((CIMValue)inParams.elementAt(0))
                          .getValue());
        } else { 
        	// call through indications
	        bpaSide = (String)(((CIMProperty)inParams.elementAt(0))
	        .getValue().getValue());
        }		
        
		try{
			// get command helper
			FspCmdHelper cmdHelper = frameMgr.getCmdHelper();

			debug("Sending command to BPA");
			// The helper returns 16-bit readings for the given side. Only the first six are used,
			// and extra entries are only logged.
			UnsignedInt16[] envInfo = cmdHelper.getEnvironmentalInfo(bpaSide);
			// Both checks throw inside the try. The catch rethrows PIHscServerException unchanged,
			// so the caller sees code 3088 and no outputs.
			if (envInfo == null) {
				debug("no data returned");
				throw new PIHscServerException("3088", null); 
			}
			if (envInfo.length < 6) { 
				debug("return data length is not as expected");
				throw new PIHscServerException("3088", null);
			}
			for (int k = 0; k< envInfo.length; k++) 
			{
				debug("envInfo["+k+"]="+envInfo[k]);
			}
			// Each vector holds exactly one string, the reading for that position. A null reading
			// becomes "", so envInfo[2] == null yields voltCA = [""].
			Vector voltAB = new Vector(1);
			Vector voltBC = new Vector(1);
			Vector voltCA = new Vector(1);
			Vector ampsA = new Vector(1);
			Vector ampsB = new Vector(1);
			Vector ampsC = new Vector(1);
			if(envInfo[0] != null)
			{
				voltAB.add(envInfo[0].toString());
			}
			else
			{
				voltAB.add("");
			}
			if(envInfo[1] != null)
			{
				voltBC.add(envInfo[1].toString());				
			}
			else
			{
				voltBC.add("");				
			}
			if(envInfo[2] != null)
			{
				voltCA.add(envInfo[2].toString());				
			}
			else
			{
				voltCA.add("");				
			}
			if(envInfo[3] != null)
			{
				ampsA.add(envInfo[3].toString());				
			}
			else
			{
				ampsA.add("");				
			}
			if(envInfo[4] != null)
			{
				ampsB.add(envInfo[4].toString());				
			}
			else
			{
				ampsB.add("");				
			}
			if(envInfo[5] != null)
			{
				ampsC.add(envInfo[5].toString());				
			}
			else
			{
				ampsC.add("");				
			}
		    // The six vectors are appended with addElement, so they occupy slots 0 to 5 only if
		    // outParams was empty on entry.
		    if(GlobalConfig.callMethodsWithValues)
		    {
		    	outParams.addElement(new CIMValue(voltAB,new CIMDataType(29)));
		    	outParams.addElement(new CIMValue(voltBC,new CIMDataType(29)));
		    	outParams.addElement(new CIMValue(voltCA,new CIMDataType(29)));
		    	outParams.addElement(new CIMValue(ampsA,new CIMDataType(29)));
		    	outParams.addElement(new CIMValue(ampsB,new CIMDataType(29)));
		    	outParams.addElement(new CIMValue(ampsC,new CIMDataType(29)));
		    } else { 
				debug("adding out param");
				outParams.addElement(new CIMProperty("voltAB", new CIMValue(voltAB, new CIMDataType(29))));
				outParams.addElement(new CIMProperty("voltBC", new CIMValue(voltBC, new CIMDataType(29))));
				outParams.addElement(new CIMProperty("voltCA", new CIMValue(voltCA, new CIMDataType(29))));
				outParams.addElement(new CIMProperty("ampsA", new CIMValue(ampsA, new CIMDataType(29))));
				outParams.addElement(new CIMProperty("ampsB", new CIMValue(ampsB, new CIMDataType(29))));
				outParams.addElement(new CIMProperty("ampsC", new CIMValue(ampsC, new CIMDataType(29))));
		    	debug("out param is "+outParams.toString());
		    }			
		    
		} catch (Throwable t) {
			t.printStackTrace();
			// Server exceptions, including the 3088 length checks, pass through unchanged. Any
			// other Throwable, such as a helper failure, is wrapped in a new 3088 exception with
			// the original as its cause.
			if (t instanceof PIHscServerException) throw (PIHscServerException) t;
			throw new PIHscServerException("3088", t);
		}

		return new CIMValue(new UnsignedInt8((short)0x00));
	}
    // get environmental data through the frame manager (two readings per value)
    public static CIMValue getEnvironmentalInfoV2(OmFrameMgr frameMgr,
                                                  Vector inParams,
                                                  Vector outParams)
        throws PIHscServerException
    {
        // Like getEnvironmentalInfo, but it asks the frame manager instead of the command helper
        // and expects two readings per measurement.
        String logTag = "PIFrameUtils::getEnveironmentalInfoV2()";
        debug("Entering "+logTag);
        String bpaSide = null;
        UnsignedInt16[] envInfo;
        // inParams
        if(GlobalConfig.callMethodsWithValues)
        {
            // Input 0 is the BPA side, read outside the try, so a type mismatch is not wrapped.
            bpaSide = (String)(((CIMValue)inParams.elementAt(0))
                                       .getValue());
        } else { 
            // call through indications
            bpaSide = (String)(((CIMProperty)inParams.elementAt(0))
                                       .getValue().getValue());
        }		
        
        // The reply must hold at least 12 readings. Indices 0 to 5 give the first reading of
        // voltAB, voltBC, voltCA, ampsA, ampsB and ampsC, and indices 6 to 11 give the second, in
        // the same order.
        try {
            // invoke frameMgr.getEnvironmentalInfoV2
            envInfo = frameMgr.getEnvironmentalInfoV2(bpaSide);
            // if envInfo is null, throw
            if (envInfo == null) {
                debug("no data returned");
                throw new PIHscServerException("3088", null); 
            }
            // if envInfo.length < 12, throw
            if (envInfo.length < 12) {
                debug("data length is not as expected");
                throw new PIHscServerException("3088", null);
            }
            // All returned readings are logged, including any past index 11, which are otherwise
            // ignored.
            for (int k = 0; k < envInfo.length; ++k) {
                debug("envInfo["+k+"] = "+envInfo[k]);
            }
            // create voltAB, voltBC, voltCA, ampsA, ampsB, and ampsC
            Vector voltAB = new Vector(2);
            // Every vector ends with two strings, first reading then second. A null reading
            // becomes "" on its own without affecting its partner, so envInfo[0] = 230 and
            // envInfo[6] = null give voltAB = ["230", ""].
            Vector voltBC = new Vector(2);
            Vector voltCA = new Vector(2);
            Vector ampsA = new Vector(2);
            Vector ampsB = new Vector(2);
            Vector ampsC = new Vector(2);
            // voltAB: index 0 and 6
            if (envInfo[0] != null) {
                voltAB.add(envInfo[0].toString());
            } else {
                voltAB.add("");
            }
            if (envInfo[6] != null) {
                voltAB.add(envInfo[6].toString());
            } else {
                voltAB.add("");
            }
            // voltBC: index 1 and 7
            if (envInfo[1] != null) {
                voltBC.add(envInfo[1].toString());
            } else {
                voltBC.add("");
            }
            if (envInfo[7] != null) {
                voltBC.add(envInfo[7].toString());
            } else {
                voltBC.add("");
            }
            // voltCA: index 2 and 8
            if (envInfo[2] != null) {
                voltCA.add(envInfo[2].toString());
            } else {
                voltCA.add("");
            }
            if (envInfo[8] != null) {
                voltCA.add(envInfo[8].toString());
            } else {
                voltCA.add("");
            }
            // ampsA: index 3 and 9
            if (envInfo[3] != null) {
                ampsA.add(envInfo[3].toString());
            } else {
                ampsA.add("");
            }
            if (envInfo[9] != null) {
                ampsA.add(envInfo[9].toString());
            } else {
                ampsA.add("");
            }
            // ampsB: index 4 and 10
            if (envInfo[4] != null) {
                ampsB.add(envInfo[4].toString());
            } else {
                ampsB.add("");
            }
            if (envInfo[10] != null) {
                ampsB.add(envInfo[10].toString());
            } else {
                ampsB.add("");
            }
            // ampsC: index 5 and 11
            if (envInfo[5] != null) {
                ampsC.add(envInfo[5].toString());
            } else {
                ampsC.add("");
            }
            if (envInfo[11] != null) {
                ampsC.add(envInfo[11].toString());
            } else {
                ampsC.add("");
            }
            // outParams
            if(GlobalConfig.callMethodsWithValues)
		    {
		    	// The output names and order match getEnvironmentalInfo, so callers can read both
		    	// versions the same way. Only the vector length differs.
		    	outParams.addElement(new CIMValue(voltAB,new CIMDataType(29)));
		    	outParams.addElement(new CIMValue(voltBC,new CIMDataType(29)));
		    	outParams.addElement(new CIMValue(voltCA,new CIMDataType(29)));
		    	outParams.addElement(new CIMValue(ampsA,new CIMDataType(29)));
		    	outParams.addElement(new CIMValue(ampsB,new CIMDataType(29)));
		    	outParams.addElement(new CIMValue(ampsC,new CIMDataType(29)));
            } else { 
				debug("adding out param");
				outParams.addElement(new CIMProperty("voltAB", new CIMValue(voltAB, new CIMDataType(29))));
				outParams.addElement(new CIMProperty("voltBC", new CIMValue(voltBC, new CIMDataType(29))));
				outParams.addElement(new CIMProperty("voltCA", new CIMValue(voltCA, new CIMDataType(29))));
				outParams.addElement(new CIMProperty("ampsA", new CIMValue(ampsA, new CIMDataType(29))));
				outParams.addElement(new CIMProperty("ampsB", new CIMValue(ampsB, new CIMDataType(29))));
				outParams.addElement(new CIMProperty("ampsC", new CIMValue(ampsC, new CIMDataType(29))));
		    	debug("out param is "+outParams.toString());
		    }
		    
		} catch (Throwable t) {
			t.printStackTrace();
			// As in getEnvironmentalInfo, a PIHscServerException passes through, and everything
			// else is wrapped in 3088 with its cause.
			if (t instanceof PIHscServerException) throw (PIHscServerException) t;
			throw new PIHscServerException("3088", t);
		}

		return new CIMValue(new UnsignedInt8((short)0x00));
    }


	// set the BPC name and the frame number
	public static CIMValue setFrameNumber(OmFrameMgr frameMgr,
                                          Vector inParams,
                                          Vector outParams)
        throws PIHscServerException
    {
		// The whole body sits in one try. PIHscServerException is logged and rethrown, while any
		// other Throwable is printed and swallowed, so the method then returns 0. This method
		// never writes to outParams.
		try { 
			Trace.trace("apcshscT", "PIFrameUtils.setFrameNumber ->");
			debug("in setFrameNumber()");

			// get command helper
			FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
	        
			// get frame number and name from inParams
			debug("Getting info out of inParams!");
	        UnsignedInt16 frameNumber;
	        String name;
	        
	        // Input 0 is the frame number as UnsignedInt16 and input 1 is the BPC name string.
	        if(GlobalConfig.callMethodsWithValues)
	        {
	        	frameNumber = (UnsignedInt16)(((CIMValue)inParams.elementAt(0))
	                          .getValue());
	            name = (String)(((CIMValue)inParams.elementAt(1))
	                    .getValue());
	        } else { 
	        	// call through indications
		        frameNumber = (UnsignedInt16)(((CIMProperty)inParams.elementAt(0))
		        .getValue().getValue());
		        name = (String)(((CIMProperty)inParams.elementAt(1))
		                .getValue().getValue());
	        }
	        
	        
	        // The literal $$Not$$Set$$ means leave the name alone. Any other value, including
	        // null, is sent to the BPA.
	        if (!"$$Not$$Set$$".equals(name)) { 
    			// set the name. 
    			debug("Sending bpc name command to BPA");
    			// The name is set first and without the BPA lock. A frame number of 0 with a real
    			// name therefore changes only the name.
    			cmdHelper.setBpcName(name);
	        }
	        
	        // only process if we have a valid frame number
	        if (frameNumber.intValue() != 0) { 
	        
		        // get a bpa lock
		        Vector inParams1 = new Vector();
				Vector outParams1 = new Vector();
				// Builds an indication-form request for action 0, SET_BPA_LOCK. This form matters
				// because the result is read back as a CIMProperty from outParams1 slot 0.
				CIMValue cimVal = new CIMValue(new UnsignedInt8((short) 0));
				inParams1.addElement(new CIMProperty(LOCK_ACTION, cimVal));
				
				// set lock action
				bpaLockAction(frameMgr, inParams1, outParams1);
				// The lock result is bpaLockAction's ReturnCode output, slot 0, unwrapped from its
				// CIMProperty and CIMValue.
				int retValue = ((UnsignedInt16)((CIMProperty)outParams1.elementAt(0)).
						getValue().getValue()).intValue();
				boolean setFrameSucceeded = false;
				// A nonzero lock result throws before the try/finally below is entered, so no
				// clear is sent when the set failed. Result 38 maps to 3086, and any other nonzero
				// result maps to 3070.
				if (retValue != 0) {
					if (retValue == 38) { 
						debug("Lock is not owned");
						throw new PIHscServerException("3086");
					} else { 
						debug("set lock action failed");
						throw new PIHscServerException("3070");
					}
				}
				
				// set the frame number
				try { 
					debug("Sending set frame number command to BPA");
				    // The frame number itself is written by the frame manager, not the command
				    // helper, while the lock is held.
				    frameMgr.setFrameNumber(frameNumber);
					debug("Done sending set frame number command");
					// The flag is set only after setFrameNumber returns.
					setFrameSucceeded = true;
				} finally { 
	
					// clear the lock, whether or not setting the frame number succeeded
			        // Action 1 is CLEAR_BPA_LOCK. Failures while clearing are printed and
			        // dropped, so an exception of the set keeps propagating.
			        try { 
			        	// build command  to clear lock action
						inParams1 = new Vector();
						outParams1 = new Vector();
						cimVal = new CIMValue(new UnsignedInt8((short) 1));
						inParams1.addElement(new CIMProperty(LOCK_ACTION, cimVal));
						debug("Sending clear lock action command...");
						// The clear's ReturnCode is not checked. A refused clear still lets the
						// method return 0 if the set succeeded.
						bpaLockAction(frameMgr, inParams1, outParams1);
			        	debug("Done sending clear lock action command...");
					} catch (Throwable t1) {
						t1.printStackTrace();
					}
				}     							
	        }
		} catch (PIHscServerException servExp) {
			// Server exceptions, from the lock check, the set or setBpcName, are rethrown to the
			// caller after logging.
			debug("Caught exception PIFrameUtils.setFrameNumber() ..............");
			servExp.printStackTrace();
			throw servExp;
			
		} catch (Throwable t) { 
			// Every other Throwable ends here. The method still returns 0, so the caller sees
			// success.
			t.printStackTrace();
		}

		return new CIMValue(new UnsignedInt8((short)0x00));
	}
	

	// send the add drawer command for the given frame location code
	 public static CIMValue addDrawer(OmFrameMgr frameMgr,
                                      Vector inParams,
                                      Vector outParams)
        throws PIHscServerException
    {
        // Sends the add-drawer command for the frame location code in input 0 and reports a return
        // code and error data.
        Trace.trace("apcshscT", "PIFrameUtils.addDrawer ->");
        HMCLogger.log("PIFrameUtils.addDrawer ->");

		// get command helper
		FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
		// get frame location code from inParams
		HMCLogger.log("Getting info out of inParams!");
        String frameLocCode;
        if(GlobalConfig.callMethodsWithValues)
        {
        	// Input 0 is the frame location code string.
        	frameLocCode = (String)(((CIMValue)inParams.elementAt(0))
                          .getValue());
        } else { 
        	// call through indications
	        frameLocCode = (String)(((CIMProperty)inParams.elementAt(0))
	        .getValue().getValue());
        }
		HMCLogger.log("frame loc code: " + frameLocCode);
		
        // return code from BPA
        UnsignedInt8 tmpRetCode = null;
        UnsignedInt16 retCode = new UnsignedInt16(0x0000);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);

		// process command 
        try {
			HMCLogger.log("Sending command to BPA");
            // The helper's 8-bit reply becomes the 16-bit ReturnCode.
            tmpRetCode = cmdHelper.addDrawer(frameLocCode);
           	HMCLogger.log("Done sending command");
            retCode = new UnsignedInt16(tmpRetCode.intValue());  
        }
        
        // catch error and set return code
        catch(PIHscCmdMgrException ex) {
			HMCLogger.log("**Error - add Drawer");
			ex.printStackTrace();
			// get status value from exception
			int status = ex.getStatus();
			HMCLogger.log("status value: " + status);
			// Status 6 decodes RETURN_CODE and ERROR_DATA with the general error layout. A decode
			// failure or any other status reports the status itself.
			if(status == STATUS_LOOK_AT_PAYLOAD) {
				// parse error
				byte[] payload = ex.getMessagePayload();
				try {
					Hashtable errDataHash = PIParseResponse.parseByCmd("BPA_GEN_ERR",payload);
					tmpRetCode = (UnsignedInt8)errDataHash.get(RETURN_CODE);
					retCode = new UnsignedInt16(tmpRetCode.intValue());  
					errData = (UnsignedInt8)errDataHash.get(ERROR_DATA);
				} catch(IOException e) {
					HMCLogger.log("!!!Error while parsing error data...");
					e.printStackTrace();
					retCode = new UnsignedInt16(status);
				}
			} else {
				retCode = new UnsignedInt16(status);
			}
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);

		// set return parameters
		if(outParams.size() == 0)
		{
			// only need to do this once
			outParams.setSize(2);
		}
        // outParams is sized to two only when it arrives empty. A Vector that already has elements
        // is reused, and its slots 0 and 1 are overwritten, so it must already hold at least two.
        if(GlobalConfig.callMethodsWithValues)
        {
        	// set return code
    		outParams.setElementAt(new CIMValue(retCode),0);
    		// set error data
    		outParams.setElementAt(new CIMValue(errData),1);
        } else {
        	// set return code
    		outParams.setElementAt(new CIMProperty("ReturnCode",
    							new CIMValue(retCode)),0);
    		// set error data
    		outParams.setElementAt(new CIMProperty("ErrorData",
    							new CIMValue(errData)),1);
        }

        
		// return value
		return new CIMValue(new UnsignedInt8((short)0x00));
	}

	 
	 /**
	  *  Powers on the given cages: through the BPA when the hypervisor of the
	  *  owning CEC is running, otherwise through the CEC's FSP.
	  */
	 public static CIMValue powerOnCage(OmFrameMgr frameMgr,
                                        Vector inParams,
                                        Vector outParams)   
        throws PIHscServerException
	 {
        Trace.trace("apcshscT", "PIFrameUtils.activateFru ->");
        HMCLogger.log("PIFrameUtils.powerOnCage ->");

		// The frame's helper is used only for the BPA power-on path. The FSP path below uses the
		// owning CEC's own helper.
		FspCmdHelper cmdHelper = frameMgr.getCmdHelper();

        HMCLogger.log("Frame cmdHelper: " + cmdHelper);
        
		// get cage and CEC names from inParams
		HMCLogger.log("Getting info out of inParams!");

        // Any Throwable in the loop aborts the whole request. A PIHscServerException is rethrown
        // as is, anything else is wrapped in 3078, and outParams is left unwritten in both cases.
        try { 
        	UnsignedInt8 cageType;
        	UnsignedInt16 status;
        	String ownerMtms;
        	RObject cageInst = null;
        
	        Vector cageName = null;
	        Vector cecName = null;
	            
	        // Inputs 0 and 1 are parallel Vectors of strings, so cage i belongs to CEC i. cecName
	        // is read at index i only when cage i qualifies for a power-on.
	        if (GlobalConfig.callMethodsWithValues) {
	            cageName = (Vector) ((CIMValue) inParams.elementAt(0)).getValue();
	            cecName = (Vector) ((CIMValue) inParams.elementAt(1)).getValue(); 
	        }
	        else {  //call through indications
				cageName = (Vector) ((CIMProperty) inParams.elementAt(0)).getValue().getValue();
        		cecName = (Vector) ((CIMProperty) inParams.elementAt(1)).getValue().getValue();                
	        }
				
			HMCLogger.log("The size of the cage name vector is :"+cageName.size());
			
			//Initilising the out parameter arrays to be returned
			int size = cageName.size();
			// Six parallel arrays, one entry per requested cage, become the six outputs. An empty
			// cage list produces six zero-length arrays.
			Boolean[]  isOccupied    = new Boolean[size];
			Boolean[]  isOnowned     = new Boolean[size];
			Boolean[]  isPoweredOff  = new Boolean[size];
			UnsignedInt8[] retType   = new UnsignedInt8[size];
	        UnsignedInt16[] retCode  = new UnsignedInt16[size];
	        UnsignedInt8[] retErrData =new UnsignedInt8[size];
			
			// The three flags are reset to false for each cage before its checks, so a skipped
			// check leaves a clear false instead of a null.
			for (int i=0; i < size; i++) 
			{
				isOccupied[i] = Boolean.FALSE;
				isOnowned[i] = Boolean.FALSE;
				isPoweredOff[i] = Boolean.FALSE;
				// cage name will be in the format of "cage id*frame mtms"
				String theCageName = (String) cageName.elementAt(i);
				HMCLogger.log("The cage name is :"+theCageName);
				
				//Getting the cage object associated with the cage name
				cageInst = frameMgr.getCageObject(theCageName);
				
				// result holds only the FSP addCage return value. The BPA path writes retCode
				// directly.
				int result = 0;
				// An unknown cage name reports retType 3 and retCode 3 with all flags false, so no
				// command is sent for it.
				if (cageInst == null) { 
					retType[i] = new UnsignedInt8((short)INVALID_CAGE_ID);
					retCode[i] = new UnsignedInt16(INVALID_CAGE_ID);	// invalid cage ID, we don't have a cage object.
					retErrData[i] = new UnsignedInt8((short)0x00);
				} else { 
					// set the default out parameters
					retType[i] = new UnsignedInt8((short)INVALID_CAGE_ID);
					// A known cage starts at retType 3, retCode 0 and ErrorData 0. These values
					// survive if the cage does not qualify or its CEC is not found.
					retCode[i] = new UnsignedInt16(0);
					retErrData[i] = new UnsignedInt8((short)0x00);
					
					// get type
					cageType = (UnsignedInt8)cageInst.getProperty("CageType");
					
					//Getting the cage status
					status = (UnsignedInt16)cageInst.getProperty("CageStatus");
					
					// get owner mtms
					ownerMtms = (String)cageInst.getProperty("OwnerMtms");

					// CageType 255 marks an empty position. Such a cage stays unoccupied, and
					// neither the owner nor the power state is examined.
					if (cageType.intValue() != 255) 
					{
						HMCLogger.log("Cage is occupied!");
						isOccupied[i] = Boolean.TRUE;
									
						//Check if cage is unowned.
						if (ownerMtms == null) 
						{ 
							// Unowned is decided only by the OwnerMtms property being null.
							HMCLogger.log("Cage is unowned!");

							isOnowned[i] = Boolean.TRUE;
							
						} 
						
						//Check if the cage is powered off.
						if ((cageType.intValue() != 0)
								&& (cageType.intValue() != 1) 
								&& ((status.intValue() & 2) != 0))
						{
							// Powered off requires a CageType other than 0 or 1 and bit value 2
							// set in CageStatus. For example, type 2 with status 3 qualifies
							// because 3 & 2 = 2, while type 0 never qualifies whatever its status.
							HMCLogger.log("Cage is powered off!");
							isPoweredOff[i] = Boolean.TRUE;
						} 	
					}
				}
				
				//Send a power on command only if the cage is occupied, unowned and powered off
				if (isOccupied[i].booleanValue() && isOnowned[i].booleanValue() && isPoweredOff[i].booleanValue()) { 
					// Reached only when the cage is occupied, unowned and powered off all at once.
					// Any other cage gets no command and keeps the defaults set above.
					String cecNme = (String)cecName.elementAt(i);
					// The CEC name is looked up only when all three flags are true.
					HMCLogger.log("The CEC name is :"+cecNme);
					// A null manager means no command. The cage keeps retType 3 and retCode 0 even
					// though all three flags report true.
					OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecNme);
					
					if (cecMgr != null) 
					{
						//Check if PHYP is running.
						if (cecMgr.isHypervisorRunning()) 
						{
							//PHYP is UP hence send the Power On command on BPA cmd port
							HMCLogger.log("PHYP is up hence sending the BPA Power On cmd");
	            			// With the hypervisor running, the power-on goes through the frame's
	            			// BPA, addressed by the cage's LocationCode property, and retType
	            			// records path 1.
	            			retType[i] = new UnsignedInt8((short)RET_TYPE_BPA);
							String locCode = (String)cageInst.getProperty("LocationCode");
	                    	UnsignedInt8 tmpRetCode = null;
	                    	try {
	                			HMCLogger.log("Sending command to BPA");
	                			tmpRetCode = cmdHelper.powerOnCageLocCode(locCode);
	                        	HMCLogger.log("Done sending command");
	                        	retCode[i] = new UnsignedInt16(tmpRetCode.intValue());  
	                        }
	            		// catch error and set return code
	                        catch(PIHscCmdMgrException ex) {
	            			HMCLogger.log("**Error - bpa deactivate FRU");
	            			ex.printStackTrace();
	            			// get status value from exception
	            			int status2 = ex.getStatus();
	            			HMCLogger.log("status value: " + status2);
	            			// Errors are decoded the same way as in the single-command handlers
	            			// but stored in this cage's array entries. Other cages in the list are
	            			// unaffected, and the loop continues.
	            			if(status2 == STATUS_LOOK_AT_PAYLOAD) {
	            				// parse error
	                    		byte[] payload = ex.getMessagePayload();
	            				try {
	            					Hashtable errDataHash = PIParseResponse.parseByCmd("BPA_GEN_ERR",payload);
	            					tmpRetCode = (UnsignedInt8) errDataHash.get(RETURN_CODE);
	                    			retCode[i] = new UnsignedInt16(tmpRetCode.intValue());  
	            					retErrData[i] = (UnsignedInt8) errDataHash.get(ERROR_DATA);
	            				} catch(IOException e) {
	            					HMCLogger.log("!!!Error while parsing error data...");
	            					e.printStackTrace();
	            					retCode[i] = new UnsignedInt16(status2);
	            				}
	            			} else {
	            				retCode[i] = new UnsignedInt16(status2);
	            			}
	                    	
	                    }
						} else {
	            			//PHYP is NOT up hence send the ANN cmd on FSP cmd port
	            			HMCLogger.log("PHYP is NOT up hence sending the ANN cmd");
	            			// With the hypervisor down, the cage is added through the CEC's FSP
	            			// helper, and retType records path 2.
	            			retType[i] = new UnsignedInt8((short)RET_TYPE_FSP);

	            			FspCmdHelper cecCmdHelper = cecMgr.getCmdHelper();
	            			//Extracting the frame mtms & cage id info of the cage name.
	            			String framemtms = theCageName.substring(theCageName.indexOf('*') + 1);
	                    	// The cage name has the form id*frame-mtms. For example,
	                    	// "5*AAAA-BBB*CCCCCCC" gives cageID 5 and framemtms
	                    	// "AAAA-BBB*CCCCCCC". A non-numeric id throws NumberFormatException,
	                    	// which the outer catch wraps in 3078.
	                    	short cageID = Short.parseShort(theCageName.substring(0, theCageName.indexOf("*")));
	                    	HMCLogger.log("The frame mtms is :" + framemtms);
	                    	HMCLogger.log("The cage id is :" + cageID);
	                    	//Extracting the mode and type of frame.
	                    	String modelType = framemtms.substring(0, 8);
	                    	// The model and type are taken as exactly the first 8 characters of
	                    	// framemtms, so "AAAA-BBB*CCCCCCC" gives "AAAA-BBB". A shorter
	                    	// framemtms throws StringIndexOutOfBoundsException.
	                    	HMCLogger.log("The mode & type of the frame mtms is :" + modelType);
	                    	
	                    	//Extracting the serial number of the frame mtms.
	                    	String serialNum = framemtms.substring(framemtms.indexOf('*') + 1);
	                    	// The serial is everything after the first '*' in framemtms. In the
	                    	// example this is "CCCCCCC", so the joined MTMS becomes
	                    	// "AAAA-BBBCCCCCCC" with the separator removed.
	                    	HMCLogger.log("The serial number of the frame is :" + serialNum);
	                    	//Concatinating the model/type and serial number to get the frame mtms.
	                    	String nFramemtms = modelType.concat(serialNum);

	                    	HMCLogger.log("The frame mtms for ANN cmd is: " + nFramemtms);

	                    	// addCage's int result becomes this cage's ReturnCode, and ErrorData
	                    	// stays 0 on this path. An exception here is not caught per cage, so
	                    	// it aborts the whole request through the outer catch.
	                    	result = cecCmdHelper.addCage(new UnsignedInt8(cageID),nFramemtms);
	                    	
	                    	retCode[i] = new UnsignedInt16(result);  
	                    
						}
						
					}
				}
			}
				// Resized to six only when empty. A caller's Vector that already has elements must
				// hold at least six slots for the writes below.
				if (outParams.size() == 0) {
					outParams.setSize(6);
				}

		        // Each array goes out with an explicit CIM data type code. The three boolean
		        // arrays share one code, retType and retErrData share another, and retCode uses a
		        // third.
		        if (GlobalConfig.callMethodsWithValues) {
		            outParams.setElementAt(new CIMValue(isOccupied,
		                    new CIMDataType(30)), 0);
		            outParams.setElementAt(new CIMValue(isOnowned,
		                    new CIMDataType(30)), 1);            
		            outParams.setElementAt(new CIMValue(isPoweredOff,
		                    new CIMDataType(30)), 2);
		            outParams.setElementAt(new CIMValue(retType,
		                    new CIMDataType(21)), 3);
		            outParams.setElementAt(new CIMValue(retCode,
		                    new CIMDataType(23)), 4);
		            outParams.setElementAt(new CIMValue(retErrData,
		                    new CIMDataType(21)), 5);

		        } else {

		            // In indication mode the unowned flags go out under the property name Unowned,
		            // in slot 1.
		            outParams.setElementAt(new CIMProperty("Occupied",new CIMValue(isOccupied,
		                    new CIMDataType(30))), 0);
		            outParams.setElementAt(new CIMProperty("Unowned",new CIMValue(isOnowned,
		                    new CIMDataType(30))), 1);            
		            outParams.setElementAt(new CIMProperty("Poweroff",new CIMValue(isPoweredOff,
		                    new CIMDataType(30))), 2);
		            outParams.setElementAt(new CIMProperty("RetValType",new CIMValue(retType,
		                    new CIMDataType(21))), 3);
		            outParams.setElementAt(new CIMProperty("ReturnCode",new CIMValue(retCode,
		                    new CIMDataType(23))), 4);
		            outParams.setElementAt(new CIMProperty("ErrorData",new CIMValue(retErrData,
		                    new CIMDataType(21))), 5);

		        }
				
				HMCLogger.log("The outParam Vector is :"+outParams);
				// return value
				return new CIMValue(new UnsignedInt8((short) 0x00));
	    	} catch (Throwable t) {
				t.printStackTrace();
				if (t instanceof PIHscServerException) { 
					throw (PIHscServerException)t;
				}
				throw new PIHscServerException("3078", t);
			}
	 }
	
	// send the remove drawer command for the given drawer location code
	 public static CIMValue removeDrawer(OmFrameMgr frameMgr,
                                         Vector inParams,
                                         Vector outParams)
        throws PIHscServerException
    {
        // Sends the remove-drawer command for the drawer location code in input 0. The outputs
        // match addDrawer.
        Trace.trace("apcshscT", "PIFrameUtils.removeDrawer ->");
        HMCLogger.log("PIFrameUtils.removeDrawer ->");

		// get command helper
		FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
		// get drawer location code from inParams
		HMCLogger.log("Getting info out of inParams!");
        String drawerLocCode;
        if(GlobalConfig.callMethodsWithValues)
        {
        	// Input 0 is the drawer location code string.
        	drawerLocCode = (String)(((CIMValue)inParams.elementAt(0))
                          .getValue());
        } else { 
        	// call through indications
        	drawerLocCode = (String)(((CIMProperty)inParams.elementAt(0))
	        .getValue().getValue());
        }
		HMCLogger.log("frame loc code: " + drawerLocCode);
		
        // return code from BPA
        UnsignedInt8 tmpRetCode = null;
        UnsignedInt16 retCode = new UnsignedInt16(0x0000);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);

		// process command 
        try {
			HMCLogger.log("Sending command to BPA");
            // The helper's 8-bit reply becomes the 16-bit ReturnCode.
            tmpRetCode = cmdHelper.removeDrawer(drawerLocCode);
           	HMCLogger.log("Done sending command");
            retCode = new UnsignedInt16(tmpRetCode.intValue());  
        }
        
        // catch error and set return code
        catch(PIHscCmdMgrException ex) {
			HMCLogger.log("**Error - add Drawer");
			ex.printStackTrace();
			// get status value from exception
			int status = ex.getStatus();
			HMCLogger.log("status value: " + status);
			// Status 6 decodes RETURN_CODE and ERROR_DATA from the payload. A decode failure or
			// any other status reports the status itself with ErrorData 0.
			if(status == STATUS_LOOK_AT_PAYLOAD) {
				// parse error
				byte[] payload = ex.getMessagePayload();
				try {
					Hashtable errDataHash = PIParseResponse.parseByCmd("BPA_GEN_ERR",payload);
					tmpRetCode = (UnsignedInt8)errDataHash.get(RETURN_CODE);
					retCode = new UnsignedInt16(tmpRetCode.intValue());  
					errData = (UnsignedInt8)errDataHash.get(ERROR_DATA);
				} catch(IOException e) {
					HMCLogger.log("!!!Error while parsing error data...");
					e.printStackTrace();
					retCode = new UnsignedInt16(status);
				}
			} else {
				retCode = new UnsignedInt16(status);
			}
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);

		// set return parameters
		if(outParams.size() == 0)
		{
			// only need to do this once
			outParams.setSize(2);
		}
        // As in addDrawer, slots 0 and 1 are overwritten, and outParams is sized only when it
        // arrives empty.
        if(GlobalConfig.callMethodsWithValues)
        {
        	// set return code
    		outParams.setElementAt(new CIMValue(retCode),0);
    		// set error data
    		outParams.setElementAt(new CIMValue(errData),1);
        } else {
        	// set return code
    		outParams.setElementAt(new CIMProperty("ReturnCode",
    							new CIMValue(retCode)),0);
    		// set error data
    		outParams.setElementAt(new CIMProperty("ErrorData",
    							new CIMValue(errData)),1);
        }

        
		// return value
		return new CIMValue(new UnsignedInt8((short)0x00));
	}
	 
	 // gets the Bpc location code
	 public static CIMValue getBpcSideLocationCode(OmFrameMgr frameMgr,
                                                   Vector inParams,
                                                   Vector outParams)
        throws PIHscServerException
    {
        // Asks the BPA for the location code of one BPC side, given a cage id and a side, and
        // returns it together with a return code and error data.
        Trace.trace("apcshscT", "PIFrameUtils.getBpcSideLocationCode ->");
        HMCLogger.log("PIFrameUtils.getBpcSideLocationCode ->");

		// get command helper
		FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
		// get cage ID and side from inParams
		HMCLogger.log("Getting info out of inParams!");
        UnsignedInt8 cageID;
        String side;
        // Input 0 is the cage id as UnsignedInt8, and input 1 is the side string.
        if(GlobalConfig.callMethodsWithValues)
        {
        	cageID = (UnsignedInt8)(((CIMValue)inParams.elementAt(0))
                          .getValue());
        	side = (String)(((CIMValue)inParams.elementAt(1))
                          .getValue());
        } else { 
        	// call through indications
	        cageID = (UnsignedInt8)(((CIMProperty)inParams.elementAt(0))
	        .getValue().getValue());
	        side = (String)(((CIMProperty)inParams.elementAt(1))
	        .getValue().getValue());
        }
		HMCLogger.log("cage ID: " + cageID);
		HMCLogger.log("side: " + side);
		
		// tmp hash table for method return values
		Hashtable tmpRtn = null;
        // return code from BPA
        UnsignedInt8 tmpRetCode = null;
        // final return code
        UnsignedInt16 retCode = new UnsignedInt16(0x0000);
        // error data
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);
        // the location code
        String lcode = null;

		// process command 
        try {
			HMCLogger.log("Sending command to BPA");
			// The helper answers with a table, not a bare code. RETURN_CODE supplies the return
			// code and LOCATION_CODE the string.
			tmpRtn = cmdHelper.getBpcSideLocationCode(cageID, side);
           	HMCLogger.log("Done sending command");
            // RETURN_CODE is widened from 8 to 16 bits, the same conversion the other handlers
            // apply to direct replies.
            retCode = 	new UnsignedInt16(((UnsignedInt8)tmpRtn.get(RETURN_CODE)).intValue());
            lcode = (String)tmpRtn.get(LOCATION_CODE);
        }
        
        // catch error and set return code
        catch(PIHscCmdMgrException ex) {
			HMCLogger.log("**Error -  get location code");
			ex.printStackTrace();
			// get status value from exception
			int status = ex.getStatus();
			HMCLogger.log("status value: " + status);
			// On any failure lcode stays null, so output 2 carries a CIMValue wrapping null next
			// to the error code.
			if(status == STATUS_LOOK_AT_PAYLOAD) {
				// parse error
				byte[] payload = ex.getMessagePayload();
				try {
					Hashtable errDataHash = PIParseResponse.parseByCmd("BPA_GEN_ERR",payload);
					tmpRetCode = (UnsignedInt8)errDataHash.get(RETURN_CODE);
					retCode = new UnsignedInt16(tmpRetCode.intValue());  
					errData = (UnsignedInt8)errDataHash.get(ERROR_DATA);
				} catch(IOException e) {
					HMCLogger.log("!!!Error while parsing error data...");
					e.printStackTrace();
					retCode = new UnsignedInt16(status);
				}
			} else {
				retCode = new UnsignedInt16(status);
			}
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);
		HMCLogger.log("Location code: " + lcode);
		
		// set return parameters
		outParams.setSize(3);
        // Three fixed slots: 0 ReturnCode, 1 ErrorData, 2 LocationCode.
        if(GlobalConfig.callMethodsWithValues)
        {
        	// set return code
    		outParams.setElementAt(new CIMValue(retCode),0);
    		// set error data
    		outParams.setElementAt(new CIMValue(errData),1);
    		// set location code
    		outParams.setElementAt(new CIMValue(lcode),2);
        } else {
        	// set return code
    		outParams.setElementAt(new CIMProperty("ReturnCode",
    							new CIMValue(retCode)),0);
    		// set error data
    		outParams.setElementAt(new CIMProperty("ErrorData",
    							new CIMValue(errData)),1);
    		// set location code
    		outParams.setElementAt(new CIMProperty("LocationCode",
    							new CIMValue(lcode)),2);
        }

        
		// return value
		return new CIMValue(new UnsignedInt8((short)0x00));
	}
	
	/**
	 * Sends the bpa offline message.
	 */
	public static CIMValue SendBPAOfflineMessage(OmFrameMgr frameMgr,
                                                 Vector inParams,
                                                 Vector outParams)
        throws PIHscServerException
	{
	    //The first in parameter ia bpaSide
	    String bpaSide =null;
        // Input 0, the BPA side, is read before tracing starts, so a bad input type fails before
        // anything is logged.
        UnsignedInt8 offline=null;
		Trace.trace("apcshscT", "PIFrameUtils.SendBPAOfflineMessage ->");
	        if(GlobalConfig.callMethodsWithValues)
	        {
	             bpaSide = (String)(((CIMValue)inParams.elementAt(0)).getValue());
	        }
	        else
	        { 
		         bpaSide = (String)(((CIMProperty)inParams.elementAt(0)).getValue().getValue());
	        }
	    
	    HMCLogger.log("PIFrameUtils.SendBPAOfflineMessage ->");

	        //The frame cmdHelper 
			FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
	        HMCLogger.log("cmdHelper: " + cmdHelper);
	        
            // return code from BPA
	        UnsignedInt8 tmpRetCode = null;
	        UnsignedInt16 retCode = new UnsignedInt16(0x0000);
	//      call the BPA wrapper command to send the message
			try {
				HMCLogger.log("Sending command to BPA");
	            // Besides the side, the helper receives the frame manager's supportP6FrameFunction
	            // result. Its 8-bit reply is widened below.
	            tmpRetCode = cmdHelper.sendBPAOfflineMessage(bpaSide, frameMgr.supportP6FrameFunction());
	           	//this does not return a boolean, so return the retCode
	        
	            HMCLogger.log("Done sending command");
	            retCode = new UnsignedInt16(tmpRetCode.intValue());  
	        }
	        
	        // catch error and set return code
	        catch(PIHscCmdMgrException ex) {
				HMCLogger.log("**Error - Sending offline message");
				ex.printStackTrace();
				// get status value from exception
				int status = ex.getStatus();
				HMCLogger.log("status value: " + status);
				// Only RETURN_CODE is decoded from the payload. This handler has no error-data
				// output.
				if(status == STATUS_LOOK_AT_PAYLOAD) {
					// parse error
					byte[] payload = ex.getMessagePayload();
					try {
						Hashtable errDataHash = PIParseResponse.parseByCmd("BPA_GEN_ERR",payload);
						tmpRetCode = (UnsignedInt8)errDataHash.get(RETURN_CODE);
						retCode = new UnsignedInt16(tmpRetCode.intValue());  
					} catch(IOException e) {
						HMCLogger.log("!!!Error while parsing error data...");
						e.printStackTrace();
						retCode = new UnsignedInt16(status);
					}
				} else {
					retCode = new UnsignedInt16(status);
				}
	        }
	
	        HMCLogger.log("Return code: " + retCode);
	        
	        //needs to return retCode
	        if(GlobalConfig.callMethodsWithValues)
	        { 
	            // The single output is appended with add, so it lands in slot 0 only if outParams
	            // arrives empty. It is named retCode in indication mode.
	            outParams.add(new CIMValue(retCode));
	        }
	        else
	        { 
	             outParams.add(new CIMProperty("retCode", new CIMValue(retCode)));        
	        }
	
			// return value
			return new CIMValue(new UnsignedInt8((short)0x00));
	    
	}

	/**
	 * An instance method, unlike the static handlers, with no inputs. The frame manager's short
	 * answer becomes one UnsignedInt8 output named isSupported, and the CIM return value is 0
	 * regardless of that answer.
	 */
	public CIMValue isServicePowerSaveModeSupported(OmFrameMgr frameMgr, Vector outParams) 
		throws PIHscServerException
	{
		HMCLogger.log("Entering:PIFrameUtils::isServicePowerSaveModeSupported()");
		short retval = frameMgr.isServicePowerSaveModeSupported();
		HMCLogger.log("retval = " + retval);
        //needs to return retval
        if(GlobalConfig.callMethodsWithValues)
        { 
            // The short from the frame manager is wrapped as an 8-bit value and appended to
            // outParams.
            outParams.add(new CIMValue(new UnsignedInt8(retval)));
        }
        else
        { 
             outParams.add(new CIMProperty("isSupported", new CIMValue(new UnsignedInt8(retval))));
        }
        // always return success
		return new CIMValue(new UnsignedInt8((short)0x00));
	}
	
	/**
	 * Takes the domain location code from input 0 and passes it to the frame manager. There is no
	 * output Vector, and exceptions from frameMgr propagate unchanged.
	 */
	public CIMValue setServicePowerSaveMode(OmFrameMgr frameMgr, Vector inParams)
		throws PIHscServerException
	{
        HMCLogger.log("Entering PIFrameUtils::setServicePowerSaveMode()");
        // get param from inParams
        HMCLogger.log("Getting info out of inParams");
        String domainLocCode;
        if(GlobalConfig.callMethodsWithValues)
        {
            domainLocCode = (String)(((CIMValue)inParams.elementAt(0))
                                             .getValue());
        } else { 
            // call through indications
            domainLocCode = (String)(((CIMProperty)inParams.elementAt(0))
                                             .getValue().getValue());
        }
		HMCLogger.log("domain loc code: " + domainLocCode);
	
		// set service power save mode
		frameMgr.setServicePowerSaveMode(domainLocCode);
        HMCLogger.log("Exiting:PIFrameUtils::setServicePowerSaveMode()");
		return new CIMValue(new UnsignedInt8((short)0x00));                           
	}
	
	public static CIMValue getFDTControlCmd(OmFrameMgr frameMgr,
                                            Vector inParams,
                                            Vector outParams)
			throws PIHscServerException
	{
		// Input 0 is the command version as UnsignedInt8 and input 1 the location code. The result
		// comes back as one encoded bean string.
		debug("Fill&Drain : in getFDTControlCmd()");

		// A default bean is built first. If the helper throws PIHscCmdMgrException, the exception
		// is only printed, and this default bean is encoded and returned as if the command had
		// answered.
		PIFDTDataBean fdtBean = new PIFDTDataBean();

		UnsignedInt8 version;
		if (GlobalConfig.callMethodsWithValues)
		{
			version = (UnsignedInt8) (((CIMValue) inParams
                                                      .elementAt(0)).getValue());
		} else
		{
			// call through indications
			version = (UnsignedInt8) (((CIMProperty) inParams
                                                      .elementAt(0)).getValue().getValue());
		}

		String locCode;
		if (GlobalConfig.callMethodsWithValues)
		{
			locCode = (String) (((CIMValue) inParams.elementAt(1))
                                         .getValue());
		} else
		{
			// call through indications
			locCode = (String) (((CIMProperty) inParams.elementAt(1))
                                         .getValue().getValue());
		}

		try
		{
			// get command helper
			FspCmdHelper cmdHelper = frameMgr.getCmdHelper();

			debug("Sending FDT command to BPA");
			// On success the helper's bean replaces the default one.
			fdtBean = cmdHelper.getFDTControlCmd(version, locCode);

		} catch (PIHscCmdMgrException ex)
		{
			ex.printStackTrace();
		}
		
		// The bean is encoded to a string for transport. Type code 9 below is used for this string
		// in both modes.
		String encodedBean = fdtBean.encode();

        if (GlobalConfig.callMethodsWithValues)
        { 
            // Appended with add, so the encoded bean is slot 0 only if outParams was empty. In
            // indication mode it is named fdtBean.
            outParams.add(new CIMValue(encodedBean,new CIMDataType(9)));
        }
        else
        {
            outParams.add(new CIMProperty("fdtBean", new CIMValue(encodedBean,new CIMDataType(9))));        
        }
		// return value
		return new CIMValue(new UnsignedInt8((short) 0x00));

	}

	// get the MWU control cmd from BPA
	public static CIMValue getMWUControlCmd(OmFrameMgr frameMgr,
                                            Vector inParams,
                                            Vector outParams)
        throws PIHscServerException
    {
		// Like getFDTControlCmd, with a third input, the pump speed, and an MWU bean in place of
		// the FDT bean.
		debug("Fill&Drain : in getMWUControlCmd()");
		
		// A default bean is created first, so a PIHscCmdMgrException from the helper still
		// produces an encoded default bean in the output.
		PIMWUDataBean mwuBean = new PIMWUDataBean();
		
		UnsignedInt8 version;
        if(GlobalConfig.callMethodsWithValues)
        {
        	version = (UnsignedInt8)(((CIMValue)inParams.elementAt(0))
                          .getValue());
        } else { 
        	// call through indications
	        version = (UnsignedInt8)(((CIMProperty)inParams.elementAt(0))
	        .getValue().getValue());
        }

		String locCode;
        if(GlobalConfig.callMethodsWithValues)
        {
        	locCode = (String)(((CIMValue)inParams.elementAt(1))
                          .getValue());
        } else { 
        	// call through indications
        	locCode = (String)(((CIMProperty)inParams.elementAt(1))
	        .getValue().getValue());
        }
		
		// Input 2 is the pump speed as UnsignedInt16, passed to the helper together with the
		// version and location code.
		UnsignedInt16 pumpSpeed;
        if(GlobalConfig.callMethodsWithValues)
        {
        	pumpSpeed = (UnsignedInt16)(((CIMValue)inParams.elementAt(2))
                          .getValue());
        } else { 
        	// call through indications
        	pumpSpeed = (UnsignedInt16)(((CIMProperty)inParams.elementAt(2))
	        .getValue().getValue());
        }
        try { 
			// get command helper
			FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
	        
			// return object from issuing MWU command
	        debug("Fill&Drain Sending MWU command to BPA");
	        // The helper's bean replaces the default only when the call returns normally.
	        mwuBean = cmdHelper.getMWUControlCmd(version, locCode, pumpSpeed);
	        
		} catch (PIHscCmdMgrException ex)
		{
			ex.printStackTrace();
		}
		
		// The bean is encoded to a string before it is wrapped in the single output.
		String encodedBean = mwuBean.encode();
        
        if(GlobalConfig.callMethodsWithValues)	
        { 	// needs to return encoded string.
            // Appended with add as type code 9. In indication mode the output is named mwuBean.
            outParams.add(new CIMValue(encodedBean,new CIMDataType(9)));
        }
        else
        {
             outParams.add(new CIMProperty("mwuBean", new CIMValue(encodedBean,new CIMDataType(9))));        
        }

		// return value
		return new CIMValue(new UnsignedInt8((short)0x00));
	}
	 
}
