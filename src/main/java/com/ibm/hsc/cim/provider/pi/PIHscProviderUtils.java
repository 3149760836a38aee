/*
 * Static helpers for CIM providers that handle managed systems. They read the system name from a
 * physical system profile instance, pass task permission checks on to PIHmcAccessUtils, reject
 * user-defined names that hold disallowed characters, turn a numeric system state into a localized
 * display string, run the system state check and transition, and pull the Name key out of a CIM
 * object path. The class is abstract and every method is static, so callers use it without an
 * instance, and no call leaves state behind for another.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PIHmcAccessUtils;
import com.ibm.hsc.common.util.PIHscConstants;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.client.ProviderCIMOMHandle;

public abstract class PIHscProviderUtils {
	
	/**
	 * Return CECName from PhysicalSysProfile's ObjectPath
	 */
	public static String getCecNameFromSysProfileObjPath(CIMObjectPath op, ProviderCIMOMHandle cimHandle) throws CIMException {
		try
		{
	        // The class definition is fetched first and passed to CimomWrapper.getInstance with
	        // the path; the SystemName value is then unwrapped from CIMProperty to CIMValue to the
	        // raw object and cast to String.
	        CIMInstance sysProfileInst = CimomWrapper.getInstance(cimHandle, op, cimHandle.getClass(op, false), false);
	        return (String)sysProfileInst.getProperty("SystemName").getValue().getValue();
		}
		catch(CIMException e)
		{
			throw e;
		}
	}
	
	/**
	 * Check the permission 
	 * @param resInst
	 * @param task
	 * @return true if the task is permitted on the resources
	 */
	public static boolean checkPermission(Vector resInst, String task){
		return PIHmcAccessUtils.checkPermission(resInst, task);
	}

	// Check whether the user defined name has the strange characters
	public static void validateUserDefName(String name) throws PIHscServerException {
    	// trim the string if blank space exists
    	name = name.trim();

    	char temp = ' ';
    	char[] stringArray = new char[name.length()];
    	name.getChars(0, name.length(), stringArray, 0);
    	// The scan runs from the last character back to the first and throws at the first
    	// disallowed one it meets. For "a(b)" the trailing ')' stops it. A name that is empty
    	// after trimming skips the loop and passes.
    	int i = stringArray.length-1;
    	boolean badCharFlag = false;
    	Vector StrangeCharVec = new Vector(0);
    	for (; i >= 0; i--) {
    	    temp = stringArray[i];

    	    // Besides the listed shell and markup characters, anything below 32 (control
    	    // characters) or above 126 fails, which covers DEL and every non-ASCII character, so
    	    // accented letters are rejected. A space inside the name is allowed, since trim
    	    // removed only leading and trailing blanks.
    	    if (   temp == '\\'  ||
    	    	   temp == '<'   ||
    	    	   temp == '>'   ||
    	    	   temp == '*'   ||
    	    	   temp == '&'   ||
    	    	   temp == '?'   ||
    	    	   temp == '$'   ||
    	    	   temp == '|'   ||
    	    	   temp == '['   ||
    	    	   temp == ']'   ||
    	    	   temp == ')'   ||
    	    	   temp == '\''  ||
    	    	   temp == '"'   ||
    	    	   temp == '`'   ||
    	    	   temp == '('   ||
    	    	   temp < 32     ||
    	    	   temp > 126 ) {
    	    	// The trimmed name and the constant list of invalid characters are passed as
    	    	// message inserts for error 0236.
    	    	throw new PIHscServerException("0236", new String[]{name, PIHscConstants.INVALID_CHARS}, null);
    	    }
    	} // end of for
    	
    	return;
    }
	
	public static String mapStateStr(int cecState) {
		
		HMCLogger.log("cecState = " + cecState);
		
		// Codes with no case below keep this value, so mapStateStr(99) returns an empty string
		// rather than null.
		String stateStr = "";
		
		// Each known code maps to a key in CECBundle, encoded by HSCResourceBundleUtil. Codes 240
		// and 241 share one key, as do 242 and 243.
		switch(cecState) {
		
	        case 6:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_INITIALIZING");//"Initializing";
				break;
	        case 1:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_READY");//"Ready";
	            break;
	        case 3:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_NO_POWER");//"No system power";
	            break;
	        case 12:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_ERROR");//"Error";
	            break;
	        case 13:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_ERROR_DUMP_IN_PROCESS");//"Error - Dumping";
	            break;
	        case 14:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_ERROR_TERMINATED");//"Error - Terminated";
	            break;
	        case 15:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_CUOD_CTA");//"CUOD CTA";
	            break;
	        case 17:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_STANDBY");//"Standby";
	            break;
	    // poweroff failure sub-state
	        case 0x0020:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_POWEROFF_IN_PROCESS");//"Power Off in Process";
	            break;
	    // FSP fallover
	        case 0x0021:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_FSP_STATIC_FALLOVER_ERROR");//"FSP Static Fallover Error";
	            break;
	        case 240:
	        case 241:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_AUTH_FAILED");//"Authentication failed";
	            break;
	        case 242:
	        case 243:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_AUTH_PENDING");//"Authentication pending";
	            break;
	        case 250:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_INCOMPATIBLE");//"Incompatible level";
	            break;
	        case 251:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_STATE_RECOVERY");//"FSP Recovery";
	            break;
	        case 253:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_INCOMPLETE");//"Incomplete";
	            break;
	        case 254:
	    		stateStr = HSCResourceBundleUtil.encodeNLSMsg("CECBundle", "CEC_NO_CONNECTION");//"No communication to FSP";
	            break;
		}
		
    	return stateStr;		
	}
	
	/**
	 * Convenience overload that always passes needPending as true.
	 */
	public static void checkAndTransitProperState(OmCecMgr cecMgr, CIMObjectPath op, ProviderCIMOMHandle cimomHandle, FspLockHelper fspLockHelper)
	throws PIHscServerException, CIMException {
		
		// A new PICheckTransCecState is built for every call, so nothing carries over between
		// calls, and its exceptions reach the caller unchanged.
		PICheckTransCecState cts = new PICheckTransCecState();
		cts.checkAndTransitProperState(cecMgr, op, cimomHandle, fspLockHelper, true);		
	}

	/**
	 * Same as the overload above, except that the caller chooses needPending.
	 */
	public static void checkAndTransitProperState(OmCecMgr cecMgr, CIMObjectPath op, ProviderCIMOMHandle cimomHandle,
			FspLockHelper fspLockHelper, boolean needPending) throws PIHscServerException, CIMException {
		
		PICheckTransCecState cts = new PICheckTransCecState();
		cts.checkAndTransitProperState(cecMgr, op, cimomHandle, fspLockHelper, needPending);		
	}


	public static String getObjName(CIMObjectPath cop) {
		CIMProperty cp = null;
		String name = null;
		Vector keys = cop.getKeys();
		int j = keys.size();
		
		// The key properties are walked in order, and the value of the first one named exactly
		// "Name" is kept; the match is case-sensitive. If no key matches, null is returned.
		for(int i=0;i<j;i++) {
			cp = (CIMProperty)keys.elementAt(i);
			if(cp.getName().equals("Name")) {
				// The raw value is cast to String, so a Name key holding another type would throw
				// ClassCastException.
				name = (String)cp.getValue().getValue();
				break;
			}
		}
		
		return name;
	}
}
