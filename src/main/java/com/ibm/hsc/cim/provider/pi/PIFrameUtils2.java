/*
 * Static entry points that each take a frame manager, a Vector of positional input values and a
 * Vector to which they append single-key Hashtables in a fixed order. Each one sends a BPA command
 * through the frame manager's FspCmdHelper, or through the frame manager itself, and packs the
 * reply into those Hashtables. Device-side failures arrive as a PIHscCmdMgrException; when its
 * status is 0x06 the payload is parsed into a return code and error byte, by handleBpcError or an
 * inline copy of it, and any other status is rethrown. Every public method that returns gives 0,
 * so the real outcome travels in the ReturnCode entries of outParams. setFrameNumber builds on
 * bpaLockAction: it sets the lock, sends the frame number, and clears the lock only when sending
 * the number failed.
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

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * PIFrameUtils2 - Frame specific utilities
 * (e.g. BPA locks, FRU activation, cage power on, environmental info, etc.) 
 */
public class PIFrameUtils2 {
    //Constants
    private static final int SET_BPA_LOCK   = 0;
    /**
     * Lock action codes read from inParams element 0 by bpaLockAction: 0 sets, 1 clears, 2 queries
     * and 3 resets. setFrameNumber passes the literals 0x00 and 0x01 instead of these names, so
     * renumbering them would change what it does.
     */
    private static final int CLEAR_BPA_LOCK = 1;
    private static final int QUERY_BPA_LOCK = 2;
    private static final int RESET_BPA_LOCK = 3;

    /**
     * Exception status meaning the command manager attached a payload that can be parsed for a
     * device return code; every catch block here rethrows any other status unchanged.
     */
    private static final int STATUS_LOOK_AT_PAYLOAD = 0x06;
    /**
     * Keys into the Hashtables produced by the command helper and PIParseResponse; they must match
     * the keys those producers store.
     */
    private static final String RETURN_CODE = "RETURN_CODE";
    private static final String LOCK_OWNER = "LOCK_OWNER";
    private static final String ERROR_DATA = "ERROR_DATA";
    private static final String OWNING_MTMS = "OWNING_MTMS";
    private static final String LOCATION_CODE = "LOCATION_CODE";
    /**
     * LOCK_OWNER value that makes bpaLockAction read OWNING_MTMS from a query reply; any other
     * value reports the owner as "none".
     */
    private static final int OWNED = 0x01;
    /**
     * Output key under which getCecEnvironmentalInfo returns its String array.
     */
    private static final String MOF_ENV_INFO = "envInfo";
    
    /*
     * Type of return values when powering on the cage
     */
    private static final int RET_TYPE_BPA = 0x01;
    /**
     * Per-cage RetValType values in powerOnCage: BPA when the power-on went to the frame, FSP when
     * an add-cage went through the CEC's helper, NONE when nothing was sent.
     */
    private static final int RET_TYPE_FSP = 0x02;
    private static final int RET_TYPE_NONE = 0x03;
    /*
     * Failure Return Code
     */
    private static final int INVALID_CAGE_ID = 0x03;

    private static final String LOCK_ACTION = "LockAction";

    /** 
     * bpaLockAction
     * Accepts various lock related actions, and sends the appropriate commands to the frame.
     * @param frameMgr frame manager object for sending the commands to 
     * @param inParams Lock action value
     * @param outParams return code, error data, lock ownership flag, owning mtms
     * @return UnsignedInt8 return code. 0 indicates success  
     * @exception PIHscServerException thrown to indicate a non-BPC related error.  
     */
    public static UnsignedInt8 bpaLockAction(OmFrameMgr frameMgr, Vector inParams, Vector outParams)
    throws PIHscServerException {
        Trace.trace("apcshscT", "PIFrameUtils2.bpaLockAction ->");
        HMCLogger.log("PIFrameUtils2.bpaLockAction->");
        
        // All four lock actions use this helper, so it is fetched before the action is examined.
        FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
        // Defaults reported when an action does not override them: return code 0, error byte 0,
        // owner flag 0 and owning MTMS "none". errData is never reassigned in this method, so
        // ErrorData is always 0 here.
        UnsignedInt16 retCode = new UnsignedInt16(0);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);
        UnsignedInt8 lockOwner = new UnsignedInt8((short)0x00);
        String owningMtms = "none";
        
        HMCLogger.log("Getting info out of inParams!");
        UnsignedInt8 lockAction = (UnsignedInt8)inParams.elementAt(0);
        HMCLogger.log("lockAction value: " + lockAction);
        
        String hmcMtms = null;
        // Only set and clear identify the requester, so the HMC's MTMS is looked up only for those
        // two; a null id ends the call with server error 3070 before any command is sent. Query
        // and reset run with hmcMtms left null.
        if (lockAction.intValue() != RESET_BPA_LOCK && lockAction.intValue() != QUERY_BPA_LOCK) { // only need when setting/unsetting lock
            HWSvrSocket hwSvr = HWSvrSocket.getInstance();
            hmcMtms = hwSvr.getHmcId();
            if (hmcMtms == null) {
                HMCLogger.log("HMC MTMS is null!");
                throw new PIHscServerException("3070",null);
            }
        }
        
        
        UnsignedInt8 tmpRetCode = null;
        int action = lockAction.intValue();
        
        HMCLogger.log("Sending command to BPA");
        // Exactly one helper call runs per action. An unknown action value is only logged and
        // falls through with retCode still 0, so the caller sees success although nothing was
        // sent.
        try {            
			if (action == SET_BPA_LOCK) {
				tmpRetCode = cmdHelper.bpaSetLock(hmcMtms);
				retCode = new UnsignedInt16(tmpRetCode.intValue());
			}
			else if (action == CLEAR_BPA_LOCK) {
			    
				tmpRetCode = cmdHelper.bpaClearLock(hmcMtms);
                retCode = new UnsignedInt16(tmpRetCode.intValue());
			}
			else if (action == QUERY_BPA_LOCK) {
				// The query reply is a Hashtable holding an 8-bit return code, the owner flag and,
				// when owned, the owning MTMS; the 8-bit code is widened to the 16-bit output type
				// used by every action.
				Hashtable lockInfo = cmdHelper.bpaQueryLock();
                
				retCode = new UnsignedInt16(((UnsignedInt8)lockInfo.get(RETURN_CODE)).intValue());
				lockOwner = (UnsignedInt8)lockInfo.get(LOCK_OWNER);
				
				// OWNING_MTMS is read only when the flag equals OWNED (1); for any other flag
				// value the output reads "none".
				if (lockOwner.intValue() == OWNED) {
					HMCLogger.log("Lock is owned!");
					owningMtms = (String)lockInfo.get(OWNING_MTMS);
				}
				else {
					owningMtms = "none";
				}
			}	
			else if (action == RESET_BPA_LOCK) {
				tmpRetCode = cmdHelper.bpaResetLock();				
				retCode = new UnsignedInt16(tmpRetCode.intValue());
			}
			else {
				HMCLogger.log("Invalid lock action sent in!");
			} 
            HMCLogger.log("Done sending command");
            

        }                         
        catch (PIHscCmdMgrException ex) {
            HMCLogger.log("**Error - bpa Lock Action");                	
            	ex.printStackTrace();
            	int status = ex.getStatus();
    		// The send-to-client flag is set before the exception may be rethrown, so a rethrown
    		// exception carries that flag to the callers.
    		ex.setSendToClientFlagValue(true);
            	HMCLogger.log("Got status value: "+status+" _sendToClient="+ex.needSendToClient());
            	// Only status 0x06 is handled below; any other status propagates unchanged out of
            	// this method.
            	if(status != STATUS_LOOK_AT_PAYLOAD) {
            		throw ex;
            	}
            	
            	byte[] payload = ex.getMessagePayload();
            	Hashtable errDataHash = null;
            	try {
                   	// The payload is parsed with the lock-specific layout. If parsing fails, the
                   	// raw exception status (0x06) becomes the return code instead of rethrowing,
                   	// so the caller still gets a nonzero ReturnCode.
                   	errDataHash = PIParseResponse.parseByCmd("BPA_LOCK_ERR", payload);
                   	tmpRetCode = (UnsignedInt8)errDataHash.get(RETURN_CODE);
                    retCode = new UnsignedInt16(tmpRetCode.intValue());
                }
                catch (IOException e) {
                   	HMCLogger.log("!!!Error while parsing error data...");
                   	e.printStackTrace();
                   	retCode = new UnsignedInt16(status);                   	
                }
                
                // Last ditch effort to get OWNED MTMS
                if (action == SET_BPA_LOCK && retCode.intValue() == 0x26) {
                	byte[] payload2 = ex.getMessagePayload();
                	try {
                		Hashtable setLockHash = PIParseResponse.parseByCmd("BPA_SET_LOCK_ERR", payload2);
                		owningMtms = (String)setLockHash.get(OWNING_MTMS);
				}
                	catch (IOException e) {
                		HMCLogger.log("!!!Error while parsing error data...");
                		e.printStackTrace();
                		throw ex;
			}
                }
        }
        
        HMCLogger.log("retCode: " + retCode);
        HMCLogger.log("lockOwner: " + lockOwner);
        HMCLogger.log("JDOE: owningMtms: " + owningMtms);
        
        // Four single-key Hashtables are appended in a fixed order: ReturnCode, ErrorData,
        // LockOwnership, OwningEntryMtms. setFrameNumber reads element 0 for ReturnCode, so this
        // order must stay. The method itself returns 0 even when ReturnCode is nonzero.
        Hashtable outHash1 = new Hashtable();
        Hashtable outHash2 = new Hashtable();
        Hashtable outHash3 = new Hashtable();
        Hashtable outHash4 = new Hashtable();
        
        outHash1.put("ReturnCode", retCode);
        if (errData != null) outHash2.put("ErrorData",errData);
        outHash3.put("LockOwnership", lockOwner);
        outHash4.put("OwningEntryMtms", owningMtms);
        
	    	outParams.add(outHash1);
        outParams.add(outHash2);
        outParams.add(outHash3);
        outParams.add(outHash4);
       
        return new UnsignedInt8((short)0);
    }
    
    /**
     * Sends a redundancy query for the domain location code at inParams[0] and appends ReturnCode
     * then ErrorData. A device failure with status 0x06 becomes those values through
     * handleBpcError; any other command failure propagates.
     */
    public static UnsignedInt8 queryFruRedundancy(OmFrameMgr frameMgr, Vector inParams, Vector outParams)
    throws PIHscServerException {
        Trace.trace("apcshscT", "PIFrameUtils2.queryFruRedundancy ->");
        
        HMCLogger.log("PIFrameUtils2.queryFruRedundancy->");
        
        FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
        HMCLogger.log("Getting info out of inParams!");
        String domainLocCode = (String) inParams.elementAt(0);
        HMCLogger.log("domain loc code: " + domainLocCode);
        
        UnsignedInt8 tmpRetCode = null;
        // On success ErrorData stays 0; only the error path can change it.
        UnsignedInt16 retCode = new UnsignedInt16(0);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);
        
        try {
            HMCLogger.log("Sending command to BPA");                          
            tmpRetCode = cmdHelper.queryRedundancy(domainLocCode);
            HMCLogger.log("Done sending command");
            retCode = new UnsignedInt16(tmpRetCode.intValue());
            
        }                         
        catch (PIHscCmdMgrException ex) {
            HMCLogger.log("**Error - query FRU redundancy");
            ex.printStackTrace();
            // rtn[0] is the 16-bit return code and rtn[1] the error byte, which handleBpcError
            // guarantees is not null.
            Object[] rtn = handleBpcError(ex);
            retCode = (UnsignedInt16) rtn[0];
            errData = (UnsignedInt8) rtn[1];        
       
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);
        
        Hashtable outHash1 = new Hashtable();
        Hashtable outHash2 = new Hashtable();
        
        outHash1.put("ReturnCode", retCode);
        outHash2.put("ErrorData",errData);
        
        outParams.add(outHash1);
        outParams.add(outHash2);
        
        return new UnsignedInt8((short)0);
    }
    
    /**
     * Unlike queryFruRedundancy, the frame manager builds a PIFrameReturnBean itself and nothing
     * is caught here. The bean is returned whole under "encodedFrameReturnBean" as the only
     * outParams entry.
     */
    public static UnsignedInt8 queryFruRedundancyV2(OmFrameMgr frameMgr, 
            Vector inParams, Vector outParams) throws PIHscServerException {

    	HMCLogger.log("PIFrameUtils2::queryFruRedundancyV2()->");
		
		HMCLogger.log("Getting info out of inParams");
		String domainLocCode = (String)inParams.elementAt(0);
		HMCLogger.log("domain loc code: " + domainLocCode);
		
		PIFrameReturnBean returnBean = frameMgr.queryFruRedundancyV2(domainLocCode);
		
		Hashtable outHash = new Hashtable();
		outHash.put("encodedFrameReturnBean", returnBean);
		outParams.add(outHash);
		
		HMCLogger.log("<-PIFrameUtils2::queryFruRedundancyV2()");
		return new UnsignedInt8((short)0);
    }
    
    /**
     * Same shape as queryFruRedundancyV2: inParams[0] is the frame target, passed straight to the
     * frame manager. The resulting bean is the single output entry, and any exception from the
     * manager propagates.
     */
    public static UnsignedInt8 checkFrameHealth(OmFrameMgr frameMgr,
            Vector inParams, Vector outParams) throws PIHscServerException {
    
    	HMCLogger.log("PIFrameUtils2::checkFrameHealth()->");
		
		HMCLogger.log("Getting info out of inParams");
		String frameTarget = (String)inParams.elementAt(0);
		HMCLogger.log("frame target: " + frameTarget);
		
		PIFrameReturnBean returnBean = frameMgr.checkFrameHealth(frameTarget);
		
		Hashtable outHash = new Hashtable();
		outHash.put("encodedFrameReturnBean", returnBean);
		outParams.add(outHash);
		
		HMCLogger.log("<-PIFrameUtils2::checkFrameHealth()");
		return new UnsignedInt8((short)0);
    }
    
    /**
     * bySide decides whether inParams holds one element or two. When it is false, only the domain
     * location code is read and side stays null, so the helper receives null rather than a default
     * side.
     */
    public static UnsignedInt8 deactivateFru (OmFrameMgr frameMgr, Vector inParams, Vector outParams, boolean bySide)
    throws PIHscServerException {
        Trace.trace("apcshscT", "PIFrameUtils2.deactivateFru ->");
        
        HMCLogger.log("PIFrameUtils2.deactivateFru ->");
        
        FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
        
        String side = null;
        
        HMCLogger.log("Getting info out of inParams!");
        String domainLocCode = (String) inParams.elementAt(0);
        HMCLogger.log("domain loc code: " + domainLocCode);
        
        if (bySide) {
        	side = (String) inParams.elementAt(1);
        	HMCLogger.log("side: " + side);
        }
        else {
        	HMCLogger.log("not by side");
        }
        
        UnsignedInt8 tmpRetCode = null;
        UnsignedInt16 retCode = new UnsignedInt16(0);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);
        
        try {
            HMCLogger.log("Sending command to BPA");                          
            tmpRetCode = cmdHelper.deactivateFru(domainLocCode, side);
            HMCLogger.log("Done sending command");
            retCode = new UnsignedInt16(tmpRetCode.intValue());
        }                         
        catch (PIHscCmdMgrException ex) {
            HMCLogger.log("**Error - bpa deactivate FRU");
            ex.printStackTrace();
            // Same error mapping as queryFruRedundancy: status 0x06 yields a parsed return code
            // and error byte, and any other status propagates.
            Object[] rtn = handleBpcError(ex);
            retCode = (UnsignedInt16) rtn[0];
            errData = (UnsignedInt8) rtn[1];        
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);
        
        Hashtable outHash1 = new Hashtable();
        Hashtable outHash2 = new Hashtable();
        
        outHash1.put("ReturnCode", retCode);
        outHash2.put("ErrorData",errData);
        
    	outParams.add(outHash1);
        outParams.add(outHash2);
        
        return new UnsignedInt8((short)0);
    } //end of deactivateFRU()
    
    /**
     * activateFru 
     * @param frameMgr
     * @param inParams domain location code
     * @param outParams retCode, error data
     * @return
     * @throws PIHscServerException
     */
    public static UnsignedInt8 activateFru (OmFrameMgr frameMgr, Vector inParams, Vector outParams)
    throws PIHscServerException {
        Trace.trace("apcshscT", "PIFrameUtils2.activateFru ->");
        
        HMCLogger.log("PIFrameUtils2.activateFru ->");
        
        // Activates the FRU at the domain location code in inParams[0], with the same two-entry
        // output layout and error mapping as queryFruRedundancy.
        FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
        HMCLogger.log("Getting info out of inParams!");
        String domainLocCode = (String) inParams.elementAt(0);
        HMCLogger.log("domain loc code: " + domainLocCode);
        
        UnsignedInt8 tmpRetCode = null;
        UnsignedInt16 retCode = new UnsignedInt16(0);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);
        
        try {
            HMCLogger.log("Sending command to BPA");                          
            tmpRetCode = cmdHelper.activateFru(domainLocCode);
            HMCLogger.log("Done sending command");
            // The helper's 8-bit result is widened to UnsignedInt16, so every wrapper reports
            // ReturnCode with the same type whether it came from success or from a parsed error.
            retCode = new UnsignedInt16(tmpRetCode.intValue());
        }                         
        catch (PIHscCmdMgrException ex) {
            HMCLogger.log("**Error - bpa activate FRU");
            ex.printStackTrace();
            Object[] rtn = handleBpcError(ex);
            retCode = (UnsignedInt16) rtn[0];
            errData = (UnsignedInt8) rtn[1];
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);
        
        Hashtable outHash1 = new Hashtable();
        Hashtable outHash2 = new Hashtable();
        
        outHash1.put("ReturnCode", retCode);
        outHash2.put("ErrorData",errData);
        
	    outParams.add(outHash1);
        outParams.add(outHash2);
        
        return new UnsignedInt8((short)0);
    } //end of activateFRU()
    
    /**
     * Adds the "| PIFrameUtils2." prefix, so callers pass only the method-specific text.
     */
    private static void debug(String str)
    {
    	HMCLogger.log("| PIFrameUtils2."+str);
    }

    /**
     * activateFruV0 
     * @param frameMgr
     * @param inParams domain location code
     * @param outParams retCode, error data
     * @return
     * @throws PIHscServerException
     */
    public static UnsignedInt8 activateFruV0 (OmFrameMgr frameMgr, Vector inParams, Vector outParams)
    throws PIHscServerException {
        Trace.trace("apcshscT", "PIFrameUtils2.activateFruV0 ->");
        
        HMCLogger.log("PIFrameUtils2.activateFruV0 ->");
        
        FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
        HMCLogger.log("Getting info out of inParams!");
        String domainLocCode = (String) inParams.elementAt(0);
        HMCLogger.log("domain loc code: " + domainLocCode);
        
        UnsignedInt8 tmpRetCode = null;
        UnsignedInt16 retCode = new UnsignedInt16(0);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);
        
        try {
            HMCLogger.log("Sending command to BPA");                          
            // Identical to activateFru except for the helper call; keep both outputs in the same
            // ReturnCode, ErrorData order so callers can treat them alike.
            tmpRetCode = cmdHelper.activateFruV0(domainLocCode);
            HMCLogger.log("Done sending command");
            retCode = new UnsignedInt16(tmpRetCode.intValue());
        }                         
        catch (PIHscCmdMgrException ex) {
            HMCLogger.log("**Error - bpa activate FRU V0");
            ex.printStackTrace();
            Object[] rtn = handleBpcError(ex);
            retCode = (UnsignedInt16) rtn[0];
            errData = (UnsignedInt8) rtn[1];
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);
        
        Hashtable outHash1 = new Hashtable();
        Hashtable outHash2 = new Hashtable();
        
        outHash1.put("ReturnCode", retCode);
        outHash2.put("ErrorData",errData);
        
	    outParams.add(outHash1);
        outParams.add(outHash2);
        
        return new UnsignedInt8((short)0);
    } //end of activateFruV0()

    /**
     * inParams is ignored. Environmental bytes are read from the frame's helper, and each is
     * converted to a String in a fixed 17-slot array returned under envInfo.
     */
    public static UnsignedInt8 getCecEnvironmentalInfo (
			OmFrameMgr frameMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
    	Trace.trace("apcshscT", "PIFrameUtils2.getCecEnvironmentalInfo ->");
    	
    	debug("in getCecEnvironmentalInfo()");
    	
    	try
    	{
			FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
			
			debug("Sending command to BPA");
			
			UnsignedInt8 [] envInfo = cmdHelper.getCecEnvironmentalInfo();
			
			// The array always has 17 slots. A shorter reply leaves the trailing slots null, and a
			// longer one throws ArrayIndexOutOfBoundsException into the Throwable handler below.
			String [] env = new String [17];
			
			for (int k=0; k<envInfo.length; k++)
			{
				debug("envInfo["+k+"]="+envInfo[k].toString());
				
				// The three values 0xFE, 0xFF and 0xFD are rendered as the letters "FE", "FF" and
				// "FD"; every other byte is rendered with its own toString.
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
			
			Hashtable outHash = new Hashtable();
			outHash.put(MOF_ENV_INFO, env);
    		
			outParams.addElement(outHash);
    	} catch (Throwable t)
    	{
    		// Every Throwable, including a null reply, is printed and swallowed. In that case
    		// outParams gets no entry and the method still returns 0, so callers must check that
    		// the envInfo entry is present.
    		t.printStackTrace();
    	}
           
        return new UnsignedInt8((short)0);
	}
    
    public static UnsignedInt8 getEnvironmentalInfo (
			OmFrameMgr frameMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
    	
    	// inParams[0] names the BPA side. The reply is expected to hold at least six 16-bit
    	// readings, mapped to three line voltages and three currents.
    	debug("in getEnvironmentalInfo()");
    	
    	String bpaSide = (String)inParams.elementAt(0);
    	
    	try
    	{
			FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
			
			debug("Sending command to BPA");
			
			UnsignedInt16 [] envInfo = cmdHelper.getEnvironmentalInfo(bpaSide);
			
			if (envInfo == null)
			{
				debug("no data returned");
				// This and every other exception is passed on to the caller by the Throwable
				// handler below.
				throw new PIHscServerException("3088", null);
			}
			
			// Six is the minimum because indices 0 to 5 are all read below; any extra entries are
			// only logged.
			if (envInfo.length < 6)
			{
				debug("return data length is not as expected");
				throw new PIHscServerException("3088", null);
			}
			
			for (int k=0; k<envInfo.length; k++)
			{
				debug("envInfo["+k+"]="+envInfo[k]);
			}
			
			// put data into output hashtables
			String [] voltAB = new String[1];
			String [] voltBC = new String[1];
			String [] voltCA = new String[1];
			
			String [] ampsA = new String[1];
			String [] ampsB = new String[1];
			String [] ampsC = new String[1];
			
			// Each reading is wrapped in a one-element String array, and a null reading becomes
			// "". Indices 0, 1 and 2 feed voltAB, voltBC and voltCA; indices 3, 4 and 5 feed
			// ampsA, ampsB and ampsC.
			if (envInfo[0] != null)
				voltAB[0] = envInfo[0].toString();
			else
				voltAB[0] = "";
			if (envInfo[1] != null)
				voltBC[0] = envInfo[1].toString();
			else
				voltBC[0] = "";
			if (envInfo[2] != null)
				voltCA[0] = envInfo[2].toString();
			else
				voltCA[0] = "";
			
			if (envInfo[3] != null)
				ampsA[0] = envInfo[3].toString();
			else
				ampsA[0] = "";
			if (envInfo[4] != null)
				ampsB[0] = envInfo[4].toString();
			else
				ampsB[0] = "";
			if (envInfo[5] != null)
				ampsC[0] = envInfo[5].toString();
			else 
				ampsC[0] = "";
			
			// Six single-key Hashtables are appended in order: voltAB, voltBC, voltCA, ampsA,
			// ampsB, ampsC.
			Hashtable outHash1 = new Hashtable();
			Hashtable outHash2 = new Hashtable();
			Hashtable outHash3 = new Hashtable();
			Hashtable outHash4 = new Hashtable();
			Hashtable outHash5 = new Hashtable();
			Hashtable outHash6 = new Hashtable();
    		
			outHash1.put("voltAB", voltAB);
			outHash2.put("voltBC", voltBC);
			outHash3.put("voltCA", voltCA);
			
			outHash4.put("ampsA", ampsA);
			outHash5.put("ampsB", ampsB);
			outHash6.put("ampsC", ampsC);
			
			outParams.addElement(outHash1);
			outParams.addElement(outHash2);
			outParams.addElement(outHash3);
			outParams.addElement(outHash4);
			outParams.addElement(outHash5);
			outParams.addElement(outHash6);
			
			
    	} catch (Throwable t)
    	{
    		t.printStackTrace();
    		// A PIHscServerException, including the 3088 thrown above for a bad reply, passes
    		// through unchanged. Any other Throwable, such as a command failure or a
    		// ClassCastException, is wrapped into server error 3088 with the cause attached.
    		if (t instanceof PIHscServerException) {
    			throw (PIHscServerException)t;
    		}
    		throw new PIHscServerException("3088", t);
    	}
        return new UnsignedInt8((short)0);
	}
    
    public static UnsignedInt8 getEnvironmentalInfoV2 (
			OmFrameMgr frameMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
    
    	debug("Entering PIFrameUtils2::getEnveironmentalInfoV2()");
    	
    	// inParams[0] names the BPA side. Unlike getEnvironmentalInfo, the readings come from the
    	// frame manager rather than from the command helper.
    	String bpaSide = (String)inParams.elementAt(0);
    	
    	try
    	{
			UnsignedInt16 [] envInfo = frameMgr.getEnvironmentalInfoV2(bpaSide);
			
			if (envInfo == null)
			{
				debug("no data returned");
				throw new PIHscServerException("3088", null);
			}
			
			// Twelve is the minimum because both index k and index k+6 are read for k from 0 to 5.
			// For example, voltAB gets envInfo[0] then envInfo[6], and ampsC gets envInfo[5] then
			// envInfo[11].
			if (envInfo.length < 12)
			{
				debug("data length is not as expected");
				throw new PIHscServerException("3088", null);
			}
			
			for (int k=0; k<envInfo.length; k++)
			{
				debug("envInfo[" + k + "] = " + 
						envInfo[k]);
			}	
			
			// put data into output hashtables
			Vector voltAB = new Vector(2);
			Vector voltBC = new Vector(2);
			Vector voltCA = new Vector(2);
			
			Vector ampsA = new Vector(2);
			Vector ampsB = new Vector(2);
			Vector ampsC = new Vector(2);
			
			// Each Vector receives exactly two Strings, the first from index k and the second from
			// k+6. A null reading becomes "", so both positions are always filled and callers can
			// index 0 and 1 safely.
			if (envInfo[0] != null)
				voltAB.add(envInfo[0].toString());
			else
				voltAB.add("");
			
			if (envInfo[6] != null)
				voltAB.add(envInfo[6].toString());
			else
				voltAB.add("");
			
			if (envInfo[1] != null)
				voltBC.add(envInfo[1].toString());
			else
				voltBC.add("");
			
			if (envInfo[7] != null)
				voltBC.add(envInfo[7].toString());
			else
				voltBC.add("");
			
			if (envInfo[2] != null)
				voltCA.add(envInfo[2].toString());
			else
				voltCA.add("");
			
			if (envInfo[8] != null)
				voltCA.add(envInfo[8].toString());
			else
				voltCA.add("");
			
			if (envInfo[3] != null)
				ampsA.add(envInfo[3].toString());
			else
				ampsA.add("");
			
			if (envInfo[9] != null)
				ampsA.add(envInfo[9].toString());
			else
				ampsA.add("");
			
			if (envInfo[4] != null)
				ampsB.add(envInfo[4].toString());
			else
				ampsB.add("");
			
			if (envInfo[10] != null)
				ampsB.add(envInfo[10].toString());
			else
				ampsB.add("");
			
			if (envInfo[5] != null)
				ampsC.add(envInfo[5].toString());
			else 
				ampsC.add("");
			
			if (envInfo[11] != null)
				ampsC.add(envInfo[11].toString());
			else
				ampsC.add("");
			
			Hashtable outHash1 = new Hashtable();
			Hashtable outHash2 = new Hashtable();
			Hashtable outHash3 = new Hashtable();
			Hashtable outHash4 = new Hashtable();
			Hashtable outHash5 = new Hashtable();
			Hashtable outHash6 = new Hashtable();
    		
			outHash1.put("voltAB", voltAB);
			outHash2.put("voltBC", voltBC);
			outHash3.put("voltCA", voltCA);
			
			outHash4.put("ampsA", ampsA);
			outHash5.put("ampsB", ampsB);
			outHash6.put("ampsC", ampsC);
			
			outParams.addElement(outHash1);
			outParams.addElement(outHash2);
			outParams.addElement(outHash3);
			outParams.addElement(outHash4);
			outParams.addElement(outHash5);
			outParams.addElement(outHash6);
			
			
    	} catch (Throwable t)
    	{
    		t.printStackTrace();
    		// Same wrapping as in getEnvironmentalInfo: server errors pass through, and anything
    		// else becomes 3088 with its cause.
    		if (t instanceof PIHscServerException) {
    			throw (PIHscServerException)t;
    		}
    		throw new PIHscServerException("3088", t);
    	}
        return new UnsignedInt8((short)0);
	}

  public static UnsignedInt8 setFrameNumber (
			OmFrameMgr frameMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {

    	// inParams[0] is the frame number and inParams[1] the BPC name; outParams is never
    	// written. The handlers rethrow PIHscServerException but print and swallow every other
    	// Throwable, in which case the method returns 0 as if it had succeeded.
    	try
    	{
	 		      Trace.trace("apcshscT",
             "PIFrameUtils2.setFrameNumber ->");

    		
    	debug("in setFrameNumber()");
    	
    	FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
    	
        debug("Getting info out of inParams!");

    	UnsignedInt16 frameNumber = (UnsignedInt16)inParams.elementAt(0);
    	String name = (String)inParams.elementAt(1);
    	
    	// The name is sent only when it differs from the string "$$Not$$Set$$", so a caller can
    	// change the frame number alone.
    	if (!"$$Not$$Set$$".equals(name))
    	{
          debug("Sending bpc name command to BPA");
          cmdHelper.setBpcName(name);
    	}
    
        // A frame number of 0 skips the lock and the frame-number steps entirely, so only the
        // name, if given, is applied.
        if (frameNumber.intValue() != 0)    
        {
        // Acquire a service lock for the setFrame operation
        Vector inParams1 = new Vector();
        Vector outParams1 = new Vector();
        // 0x00 is the set-lock action. bpaLockAction appends ReturnCode at element 0 of
        // outParams1.
        UnsignedInt8 lockAction = new UnsignedInt8((short)0x00);
        inParams1.addElement(lockAction);
        // bpaLockAction returns 0 even when the lock was refused, so the outcome must be read from
        // the ReturnCode entry rather than from the return value.
        bpaLockAction(frameMgr,inParams1, outParams1);
        // check return code
        Hashtable outHash = (Hashtable)outParams1.elementAt(0);
        int retValue = ((UnsignedInt16)outHash.get("ReturnCode")).intValue();

        boolean setFrameSucceeded = false;
        // Return code 38 (0x26) is the value for which bpaLockAction parses an owning MTMS, and it
        // maps to server error 3086. Any other nonzero code maps to 3070. In both cases no frame
        // number is sent and no clear is attempted.
        if (retValue != 0) {
            if (retValue == 38) {
                debug("Lock is not owned");
                throw new PIHscServerException("3086");
            } else {
                debug("set lock action failed");
                throw new PIHscServerException("3070");
            }
        } else {
            // setFrameSucceeded becomes true only after the frame manager returns, so the finally
            // block sees false whenever setFrameNumber throws.
            try {
                debug("Sending set frame number command to BPA");
                frameMgr.setFrameNumber(frameNumber);
                debug("Done sending set frame number command");
                setFrameSucceeded = true;
            } finally {
                // If setFrameNumber failed, clear the lock we just set
                if (!setFrameSucceeded) {
                    try {
                        inParams1 = new Vector();
                        outParams1 = new Vector();
                        lockAction = new UnsignedInt8((short)0x01);
                        inParams1.addElement(lockAction);
                        debug("Sending clear lock action command...");
                        bpaLockAction(frameMgr,inParams1, outParams1);
                        debug("Done sending clear lock action command...");
                    } catch (Throwable t1) {
                        t1.printStackTrace();
                    }
                }
            }
        }
        
        }


    	} catch (PIHscServerException servExp)
    	{
            debug("Caught exception PIFrameUtils2.setFrameNumber() ..............");
    		servExp.printStackTrace();
    		throw servExp;
    	} catch (Throwable t)
    	{
    		t.printStackTrace();
        }
        return new UnsignedInt8((short)0);
	}

/**
     * addDrawer 
     * @param frameMgr
     * @param inParams frame location code
     * @param outParams retCode, error data
     * @return
     * @throws PIHscServerException
     */
    public static UnsignedInt8 addDrawer (OmFrameMgr frameMgr, Vector inParams, Vector outParams)
    throws PIHscServerException {
        Trace.trace("apcshscT", "PIFrameUtils2.addDrawer ->");
        
        HMCLogger.log("PIFrameUtils2.addDrawer ->");
        
        FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
        HMCLogger.log("Getting info out of inParams!");
        String frameLocCode = (String) inParams.elementAt(0);
        HMCLogger.log("frame loc code: " + frameLocCode);
        
        UnsignedInt8 tmpRetCode = null;
        UnsignedInt16 retCode = new UnsignedInt16(0);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);
        
        try {
            HMCLogger.log("Sending command to BPA");                          
            // Adds a drawer at the frame location code in inParams[0], with the same ReturnCode,
            // ErrorData output and error mapping as queryFruRedundancy.
            tmpRetCode = cmdHelper.addDrawer(frameLocCode);
            HMCLogger.log("Done sending command");
            retCode = new UnsignedInt16(tmpRetCode.intValue());
        }                         
        catch (PIHscCmdMgrException ex) {
            HMCLogger.log("**Error - add Drawer");
            ex.printStackTrace();
            Object[] rtn = handleBpcError(ex);
            retCode = (UnsignedInt16) rtn[0];
            errData = (UnsignedInt8) rtn[1];
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);
        
        Hashtable outHash1 = new Hashtable();
        Hashtable outHash2 = new Hashtable();
        
        outHash1.put("ReturnCode", retCode);
        outHash2.put("ErrorData",errData);

        outParams.add(outHash1);
        outParams.add(outHash2);
        
        return new UnsignedInt8((short)0);
    } //end of addDrawer()
    
    /**
     * powerOnCage 
     * @param frameMgr
     * @param inParams cage names, CEC names
     * @param outParams occupied, unowned and powered off flags, return value type, retCode, error data
     * @return
     * @throws PIHscServerException
     */
    public static UnsignedInt8 powerOnCage (OmFrameMgr frameMgr, Vector inParams, Vector outParams)
    throws PIHscServerException {
        Trace.trace("apcshscT", "PIFrameUtils2.activateFru ->");
        
        HMCLogger.log("PIFrameUtils2.powerOnCage ->");
        
        FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("Frame cmdHelper: " + cmdHelper);
        
        // inParams[0] is a Vector of cage names and inParams[1] a Vector of CEC names, matched by
        // index. Six parallel arrays sized by the cage list collect the per-cage results. Any
        // non-server Throwable inside this try, such as a missing CEC entry at an index that needs
        // a command, surfaces as server error 3078.
        try {
        	HMCLogger.log("Getting info out of inParams!");
        	Vector cageName = (Vector)inParams.elementAt(0);
        	Vector cecName = (Vector)inParams.elementAt(1);
            
            int size = cageName.size();
            HMCLogger.log("The size of the cage name vector is :"+size);
            
            Boolean[] isOccupied = new Boolean[size];
            Boolean[] isOnowned = new Boolean[size];
            Boolean[] isPoweredOff = new Boolean[size];
            UnsignedInt8[] retType = new UnsignedInt8[size]; 
            UnsignedInt16[] retCode = new UnsignedInt16[size];
            UnsignedInt8[] retErrData = new UnsignedInt8[size];

            // Each cage starts with all three flags false, so the Boolean arrays never hold null.
            for(int i=0; i<size; i++) {
            	isOccupied[i] = Boolean.FALSE;
                isOnowned[i] = Boolean.FALSE;
                isPoweredOff[i] = Boolean.FALSE;
                	
            	String theCageName = (String)cageName.elementAt(i);
                HMCLogger.log("The cage name is :"+theCageName);
                RObject cageInst = frameMgr.getCageObject(theCageName);
                
                // An unknown cage name gets return code INVALID_CAGE_ID (3) with type NONE. Its
                // flags stay false, so no command is sent for it.
                if (cageInst == null) {
                	retType[i] = new UnsignedInt8((short)RET_TYPE_NONE);
                	retCode[i] = new UnsignedInt16(INVALID_CAGE_ID);
                	retErrData[i] = new UnsignedInt8((short)0x00);
                
                } else {
                	retType[i] = new UnsignedInt8((short)RET_TYPE_NONE);
                	retCode[i] = new UnsignedInt16(0x00);
                	retErrData[i] = new UnsignedInt8((short)0x00);
                	
                	int cageType = ((UnsignedInt8)cageInst.getProperty("CageType")).intValue();
                	int status = ((UnsignedInt16)cageInst.getProperty("CageStatus")).intValue();
                	String ownerMtms = (String)cageInst.getProperty("OwnerMtms");
                	
                    // A cage type of 0xFF leaves the cage unoccupied with all flags false.
                    // Otherwise the cage is occupied, is unowned when OwnerMtms is null, and
                    // counts as powered off only when the type is neither 0x00 nor 0x01 and bit
                    // 0x0002 of the status is set. For example, type 0x02 with status 0x0006
                    // counts as powered off, while type 0x01 with the same status does not.
                    if (cageType != 0xFF) {
                    	HMCLogger.log("Cage is occupied!");
                    	isOccupied[i] = Boolean.TRUE;
                    	
                        if (ownerMtms == null) {
                            HMCLogger.log("Cage is unowned!");
                            isOnowned[i] = Boolean.TRUE;
                        }
                        
                        if ((cageType != 0x00) && (cageType != 0x01) && ((status & 0x0002) != 0)) {
                        	HMCLogger.log("Cage is powered off!");
                        	isPoweredOff[i] = Boolean.TRUE;
                        }
                    }
                }
                
                // A command is sent only when the cage is occupied, unowned and powered off all at
                // once. If no CEC manager is found, nothing is sent and retType stays
                // RET_TYPE_NONE.
                if (isOccupied[i] && isOnowned[i] && isPoweredOff[i]) {
	                	HMCLogger.log("The CEC name is :"+(String)cecName.elementAt(i));
	                	
	                	OmCecMgr cecMgr = OmCecMgr.getCecMgr((String)cecName.elementAt(i));
	                	if (cecMgr != null) {
		                	// The route depends on the CEC. With the hypervisor running, the
		                	// power-on goes to the frame by the cage's location code and the type
		                	// is BPA. Otherwise an add-cage command goes through the CEC's own
		                	// helper and the type is FSP.
		                	if (cecMgr.isHypervisorRunning()) {
		                		HMCLogger.log("PHYP is up hence sending the BPA Power On cmd");
		                		retType[i] = new UnsignedInt8((short)RET_TYPE_BPA);
		                		
		                		String locCode = (String)cageInst.getProperty("LocationCode");
		                		                		
		                        UnsignedInt8 tmpRetCode = null;
		                        
		                        try {
		                        	HMCLogger.log("Sending command to BPA");                          
		                        	tmpRetCode = cmdHelper.powerOnCageLocCode(locCode);
		                        	HMCLogger.log("Done sending command");
		                            
		                        	retCode[i] = new UnsignedInt16(tmpRetCode.intValue());
		                        }                         
		                        catch (PIHscCmdMgrException ex) {
				                	HMCLogger.log("**Error - bpa deactivate FRU");
				                	ex.printStackTrace();
				                	// Same status handling as handleBpcError, kept inline so the
				                	// parsed code and error byte land in this cage's slots. A
				                	// status other than 0x06, or a payload that fails to parse,
				                	// leaves the loop for the outer handler, so no outputs are
				                	// appended for any cage.
				                	int status = ex.getStatus();
				        			ex.setSendToClientFlagValue(true);
				                	HMCLogger.log("status value: "+status+" _sendToClient="+ex.needSendToClient());
				                	if(status != STATUS_LOOK_AT_PAYLOAD) {
				                		throw ex;
				                	}
				                	
				                	byte[] payload = ex.getMessagePayload();
				                	Hashtable errDataHash = null;
				                	try {
				                       	errDataHash = PIParseResponse.parseByCmd("BPA_GEN_ERR", payload);
				                       	tmpRetCode = (UnsignedInt8)errDataHash.get(RETURN_CODE);
				                        retCode[i] = new UnsignedInt16(tmpRetCode.intValue());
				                        retErrData[i] = (UnsignedInt8) errDataHash.get(ERROR_DATA);
		                        	}
				                    catch (IOException e) {
				                       	HMCLogger.log("!!!Error while parsing error data...");
				                       	e.printStackTrace();
				                       	throw ex;
				                    }
		                        } 
		                        
		                        
		                	}
		                	else {
		                		HMCLogger.log("PHYP is NOT up hence sending the ANN cmd");
		                		retType[i] = new UnsignedInt8((short)RET_TYPE_FSP);
		                		FspCmdHelper  cecCmdHelper = cecMgr.getCmdHelper();
		                		// The cage name is parsed as a cage id, '*', then the frame MTMS.
		                		// That MTMS is split into its first eight characters and the text
		                		// after its own '*'. For example, "3*TTTT-MMM*SSSSSSS" gives cage
		                		// id 3, model "TTTT-MMM", serial "SSSSSSS" and command MTMS
		                		// "TTTT-MMMSSSSSSS". A name without '*' makes substring throw,
		                		// which the outer handler reports as 3078.
		                		String framemtms = theCageName.substring(theCageName.indexOf('*')+1);
		                		short cageID = Short.parseShort(theCageName.substring(0, theCageName.indexOf("*")));
		                		HMCLogger.log("The frame mtms is :"+framemtms);
		                		HMCLogger.log("The cage id is :"+cageID);
		                		
		                		String modelType = framemtms.substring(0,8);
		                		HMCLogger.log("The mode & type of the frame mtms is :"+modelType);
		                		String serialNum = framemtms.substring(framemtms.indexOf('*')+1);
		                		HMCLogger.log("The serial number of the frame is :"+serialNum);
		                		
		                		String nFramemtms = modelType.concat(serialNum);
		                		HMCLogger.log("The frame mtms for ANN cmd is: "+nFramemtms);
		                		// The helper's int status becomes this cage's return code
		                		// directly; no error byte is filled on this route.
		                		int status = cecCmdHelper.addCage(new UnsignedInt8(cageID), nFramemtms);
		                		retCode[i] = new UnsignedInt16(status);
		                		
		                	}	               
	                	}
                }            	    
            }
            
            // Six Hashtables are appended in order: Occupied, Unowned, Poweroff, RetValType,
            // ReturnCode, ErrorData. Each holds an array indexed like the input cage list.
            Hashtable outHash1 = new Hashtable();
            Hashtable outHash2 = new Hashtable();
            Hashtable outHash3 = new Hashtable();
            Hashtable outHash4 = new Hashtable();
            Hashtable outHash5 = new Hashtable();
            Hashtable outHash6 = new Hashtable();
            
            outHash1.put("Occupied", isOccupied);
            outHash2.put("Unowned",isOnowned);
            outHash3.put("Poweroff",isPoweredOff);
            outHash4.put("RetValType", retType);
            outHash5.put("ReturnCode", retCode);
            outHash6.put("ErrorData",retErrData);
            
            outParams.add(outHash1);
            outParams.add(outHash2);
            outParams.add(outHash3);
            outParams.add(outHash4);
            outParams.add(outHash5);
            outParams.add(outHash6);
            
            return new UnsignedInt8((short)0);
        } catch (Throwable t){
        	t.printStackTrace();
        	
        	// Server exceptions pass through unchanged; anything else is wrapped as server error
        	// 3078 with its cause.
        	if(t instanceof PIHscServerException) {
               throw (PIHscServerException)t;
            }
        	else {
              throw new PIHscServerException("3078",t);
            }
        }   
    }
    
    /**
     * Turns a command failure into {return code, error byte}. Only status 0x06 is handled, by
     * parsing the payload with the general BPA error layout; any other status, or a payload that
     * fails to parse, rethrows the same exception after its send-to-client flag has been set. A
     * missing ERROR_DATA becomes 0, so callers can cast rtn[1] without a null check. For example,
     * a payload with return code 5 and no error byte yields {5, 0}.
     */
    static Object[] handleBpcError(PIHscCmdMgrException ex) throws PIHscCmdMgrException {
        UnsignedInt8 errData = null;
        UnsignedInt16 retCode = null;
        ex.printStackTrace();
        int status = ex.getStatus();
        ex.setSendToClientFlagValue(true);
        HMCLogger.log("status value: "+status+" _sendToClient="+ex.needSendToClient());
        if(status == STATUS_LOOK_AT_PAYLOAD) {
            byte[] payload = ex.getMessagePayload();
            Hashtable errDataHash = null;
            UnsignedInt8 tmpRetCode;
            try {
               errDataHash = PIParseResponse.parseByCmd("BPA_GEN_ERR", payload);
               tmpRetCode = (UnsignedInt8)errDataHash.get(RETURN_CODE);
               retCode = new UnsignedInt16(tmpRetCode.intValue());
               errData = (UnsignedInt8) errDataHash.get(ERROR_DATA);
            }
            catch (IOException e) {
               HMCLogger.log("!!!Error while parsing error data...");
               e.printStackTrace();
               throw ex;
            }
            
            if (errData == null) errData = new UnsignedInt8((short)0x00);
        }
        else {
            throw ex;
        }
        return new Object[] {retCode, errData};
    }
    
    /**
     * removeDrawer 
     * @param frameMgr
     * @param inParams drawer location code [drawer location code]
     * @param outParams retCode, error data
     * @return
     * @throws PIHscServerException
     */
    public static UnsignedInt8 removeDrawer (OmFrameMgr frameMgr, Vector inParams, Vector outParams)
    throws PIHscServerException {
        Trace.trace("apcshscT", "PIFrameUtils2.removeDrawer ->");
        
        HMCLogger.log("PIFrameUtils2.removeDrawer ->");
        
        FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
        
        HMCLogger.log("Getting info out of inParams!");
        String drawerLocCode = (String) inParams.elementAt(0);
        HMCLogger.log("frame loc code: " + drawerLocCode);
        
        UnsignedInt8 tmpRetCode = null;
        UnsignedInt16 retCode = new UnsignedInt16(0);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);
        
        try {
            HMCLogger.log("Sending command to BPA");                          
            // Removes the drawer at the location code in inParams[0], with the same output layout
            // and error mapping as addDrawer.
            tmpRetCode = cmdHelper.removeDrawer(drawerLocCode);
            HMCLogger.log("Done sending command");
            retCode = new UnsignedInt16(tmpRetCode.intValue());
            
        }                         
        catch (PIHscCmdMgrException ex) {
            HMCLogger.log("**Error - add Drawer");
            ex.printStackTrace();
            Object[] rtn = handleBpcError(ex);
            retCode = (UnsignedInt16) rtn[0];
            errData = (UnsignedInt8) rtn[1];
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);
        
        Hashtable outHash1 = new Hashtable();
        Hashtable outHash2 = new Hashtable();
        
        outHash1.put("ReturnCode", retCode);
        outHash2.put("ErrorData",errData);
        
        outParams.add(outHash1);
        outParams.add(outHash2);
        
        return new UnsignedInt8((short)0);
    }   //end of removeDrawer()
    
    /**
     * getBpcSideLocationCode 
     * @param frameMgr
     * @param inParams cageID and BPA side (A or B)
     * @param outParams retCode, errData, location code
     * @return
     * @throws PIHscServerException
     */
    public static UnsignedInt8 getBpcSideLocationCode (OmFrameMgr frameMgr, Vector inParams, Vector outParams)
    throws PIHscServerException {
        Trace.trace("apcshscT", "PIFrameUtils2.getBpcSideLocationCode ->");
        
        HMCLogger.log("PIFrameUtils2.getBpcSideLocationCode ->");
        
        FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);
        
        
        HMCLogger.log("Getting info out of inParams!");
        // inParams[0] is the cage id as an UnsignedInt8 and inParams[1] the BPA side string; both
        // are passed unchanged to the helper.
        UnsignedInt8  cageID = (UnsignedInt8)inParams.elementAt(0);
        String  side = (String)inParams.elementAt(1);
    	
        HMCLogger.log("cage ID: " + cageID);
        HMCLogger.log("side: " + side);
        
        Hashtable tmpRtn = null;
        UnsignedInt8 tmpRetCode = null;
        UnsignedInt16 retCode = new UnsignedInt16(0);
        UnsignedInt8 errData = new UnsignedInt8((short)0x00);
        String lcode = null;
        
        try {
            HMCLogger.log("Sending command to BPA");                          
            tmpRtn = cmdHelper.getBpcSideLocationCode(cageID, side);
            HMCLogger.log("Done sending command");
            // On success, the reply Hashtable supplies both the 8-bit return code and the location
            // code string.
            retCode = new UnsignedInt16(((UnsignedInt8)tmpRtn.get(RETURN_CODE)).intValue());
            lcode = (String)tmpRtn.get(LOCATION_CODE);
        }                         
        catch (PIHscCmdMgrException ex) {
            HMCLogger.log("**Error -  get location code");
            ex.printStackTrace();
            Object[] rtn = handleBpcError(ex);
            retCode = (UnsignedInt16) rtn[0];
            errData = (UnsignedInt8) rtn[1];
        }
        HMCLogger.log("Return code: " + retCode);
        HMCLogger.log("errData: " + errData);
        HMCLogger.log("Location code: " + lcode);
        
        
        Hashtable outHash1 = new Hashtable();
        Hashtable outHash2 = new Hashtable();
        Hashtable outHash3 = new Hashtable();
        
        outHash1.put("ReturnCode", retCode);
        outHash2.put("ErrorData",errData);
        // The third Hashtable is always appended, so outParams always gets three entries. It is
        // empty when no location code was obtained, as on the error path.
        if (lcode != null) outHash3.put("LocationCode", lcode);
        
        outParams.add(outHash1);
        outParams.add(outHash2);
        outParams.add(outHash3);
        
        return new UnsignedInt8((short)0);
    } //end of getBpcSideLocationCode()
   
    
    /*
     *  SendBPAOfflineMessage
     */
    public static UnsignedInt8 SendBPAOfflineMessage(OmFrameMgr frameMgr, Vector inParams, Vector outParams)
    throws PIHscServerException
    {
        String  bpaSide = null;
        UnsignedInt8  offline = null;
        Trace.trace("apcshscT", "PIFrameUtils2.SendBPAOfflineMessage ->");

        bpaSide = (String)inParams.elementAt(0);

        HMCLogger.log("PIFrameUtils2.SendBPAOfflineMessage ->");

        FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
        HMCLogger.log("cmdHelper: " + cmdHelper);


        UnsignedInt8 tmpRetCode = null;
        UnsignedInt16 retCode = new UnsignedInt16(0);

        HMCLogger.log("Sending command to BPA");
        // Nothing is caught here, so any command failure propagates to the caller. The frame
        // manager's P6 support flag is passed to the helper with the side from inParams[0].
        tmpRetCode = cmdHelper.sendBPAOfflineMessage(bpaSide, frameMgr.supportP6FrameFunction());
        HMCLogger.log("Done sending command");
        retCode = new UnsignedInt16(tmpRetCode.intValue());
        HMCLogger.log("Return code: " + retCode);

        Hashtable outHash = new Hashtable();
        // The key here is "retCode", not the "ReturnCode" used elsewhere, and it is the only entry
        // appended.
        outHash.put("retCode", retCode);
        outParams.add(outHash);

        return new UnsignedInt8((short)0);
    }  
    
    /**
     * Queries whether service power save mode is supported
     * @param frameMgr
     * @param outParams
     * @return
     * @throws PIHscServerException
     */
    public UnsignedInt8 isServicePowerSaveModeSupported(
            OmFrameMgr frameMgr, Vector outParams) throws PIHscServerException
	{
    	HMCLogger.log("Entering:PIFrameUtils2::isServicePowerSaveModeSupported()");
    	// An instance method, unlike most here. The manager's short is wrapped as an UnsignedInt8
    	// under "isSupported" as the single output entry.
    	short retval = frameMgr.isServicePowerSaveModeSupported();
    	HMCLogger.log("retval = " + retval);
    	
    	Hashtable outHash = new Hashtable();
    	outHash.put("isSupported", new UnsignedInt8(retval));
    	outParams.add(outHash);
    	
        return new UnsignedInt8((short)0);
	} // isServicePowerSaveModeSupported()
    
    /**
     * Takes no outParams. inParams[0] is the domain location code, and a failure can surface only
     * as an exception from the frame manager.
     */
    public UnsignedInt8 setServicePowerSaveMode(OmFrameMgr frameMgr,
            Vector inParams) throws PIHscServerException
    {
    	HMCLogger.log("Entering PIFrameUtils2::setServicePowerSaveMode()");
        HMCLogger.log("Getting info out of inParams");
        String domainLocCode = (String) inParams.elementAt(0);
        HMCLogger.log("domain loc code: " + domainLocCode);
    	frameMgr.setServicePowerSaveMode(domainLocCode);
    	HMCLogger.log("Exiting:PIFrameUtils2::setServicePowerSaveMode()");
        return new UnsignedInt8((short)0);
    }
    
    /**
     * Get controller info for Fill&Drain
     * @param frameMgr
     * @param inParams version, location code
     * @param outParams PIFDTDataBean
     * @return
     * @throws PIHscServerException
     */
    public static UnsignedInt8 getFDTControlCmd (
			OmFrameMgr frameMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
    	debug("Fill&Drain : in getFDTControlCmd()");
    	
    	// The bean is built in advance so that a PIHscCmdMgrException, which is printed and
    	// swallowed, still leaves a default bean to return under "fdtBean". The return value is 0
    	// either way, so callers cannot tell the two cases apart by it.
    	PIFDTDataBean fdtBean = new PIFDTDataBean();
    	UnsignedInt8 version = (UnsignedInt8) inParams.elementAt(0);  
        String locCode = (String) inParams.elementAt(1); 
        
    	try
    	{
			FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
			
			debug("Sending FDT command to BPA");
			
            // inParams[0], the version, and inParams[1], the location code, are passed unchanged;
            // other exception types propagate.
            fdtBean = cmdHelper.getFDTControlCmd(version, locCode);

    	} catch (PIHscCmdMgrException ex) {		
            ex.printStackTrace();            
        } 
        
            Hashtable outHash = new Hashtable();
            outHash.put("fdtBean", fdtBean);
            outParams.add(outHash);   
       
        return new UnsignedInt8((short)0);
	}
    
    /**
     * Get Master Water Unit (MWU) info for Fill&Drain
     * @param frameMgr
     * @param inParams version, location code, pump speed
     * @param outParams PIMWUDataBean
     * @return
     * @throws PIHscServerException
     */
    public static UnsignedInt8 getMWUControlCmd (
			OmFrameMgr frameMgr, Vector inParams, Vector outParams)
			throws PIHscServerException {
    	debug("Fill&Drain : in getMWUControlCmd()");
    	
    	// Same pattern as getFDTControlCmd: a default bean is returned under "mwuBean" when the
    	// command throws PIHscCmdMgrException.
    	PIMWUDataBean mwuBean = new PIMWUDataBean();
    	UnsignedInt8 version = (UnsignedInt8) inParams.elementAt(0);  
        String locCode = (String) inParams.elementAt(1); 
        // The third input is the pump speed as an UnsignedInt16, passed to the helper with the
        // version and location code.
        UnsignedInt16 pumpSpeed = (UnsignedInt16) inParams.elementAt(2);
        
    	try
    	{
			FspCmdHelper cmdHelper = frameMgr.getCmdHelper();
			
			debug("Fill&Drain Sending MWU command to BPA");
			
            mwuBean = cmdHelper.getMWUControlCmd(version, locCode, pumpSpeed);

    	} catch (PIHscCmdMgrException ex) {		
            ex.printStackTrace();            
        } 
        
            Hashtable outHash = new Hashtable();
            outHash.put("mwuBean", mwuBean);
            outParams.add(outHash);   
       
        return new UnsignedInt8((short)0);
	}
    	
}
