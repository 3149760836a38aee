/*
 * Same helpers as the CIM-path variant, but they work on repository client objects identified by
 * RClientObjectId instead of CIM object paths and a CIMOM handle. The system name is read straight
 * from the repository object's SystemName property. Permission checks go through
 * PIHmcAccessUtils2, and state checks go through PICheckTransCecState2, which needs only the
 * system's object manager and FSP lock helper. Name validation and state-string mapping keep the
 * same rules, and every method is static with no shared state.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PIHmcAccessUtils2;
import com.ibm.hsc.common.util.PIHscConstants;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;

public abstract class PIHscProviderUtils2 {
	
	/**
	 * Return CECName from PhysicalSysProfile's object id
	 */
	public static String getCecNameFromSysProfileRid(RClientObjectId rid) throws CIMException {
		try
		{
	        // CimomWrapper2 looks the object up by id alone. Its getProperty returns the value
	        // itself, so one cast to String is enough.
	        RClientObject sysProfileInst = CimomWrapper2.getInstance(rid);
	        return (String)sysProfileInst.getProperty("SystemName");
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
		return PIHmcAccessUtils2.checkPermission(resInst, task);
	}

	// Check whether the user defined name has the strange characters
	public static void validateUserDefName(String name) throws PIHscServerException {
    	// trim the string if blank space exists
    	name = name.trim();

    	char temp = ' ';
    	char[] stringArray = new char[name.length()];
    	name.getChars(0, name.length(), stringArray, 0);
    	int i = stringArray.length-1;
    	boolean badCharFlag = false;
    	Vector StrangeCharVec = new Vector(0);
    	// Scans backwards and throws at the first disallowed character found. "  x$y  " is trimmed
    	// to "x$y"; the scan passes 'y', stops at '$', and reports "x$y". An all-blank or empty
    	// name passes untouched.
    	for (; i >= 0; i--) {
    	    temp = stringArray[i];

    	    // Rejects the listed punctuation, any control character below 32, and anything above
    	    // 126, so DEL and all non-ASCII characters fail while an inner space is accepted.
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
    	    	// The trimmed name and the invalid-character list become the inserts of error
    	    	// 0236.
    	    	throw new PIHscServerException("0236", new String[]{name, PIHscConstants.INVALID_CHARS}, null);
    	    }
    	} // end of for
    	
    	return;
    }
	
	public static String mapStateStr(int cecState) {
		
		HMCLogger.log("cecState = " + cecState);
		
		// Returned as-is for any code with no case below.
		String stateStr = "";
		
		// Known codes map to CECBundle keys. For example, 0x0021 selects
		// CEC_FSP_STATIC_FALLOVER_ERROR, and 242 or 243 both give CEC_AUTH_PENDING.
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
	 * Convenience overload that always asks for needPending true.
	 */
	public static void checkAndTransitProperState(OmCecMgr cecMgr, 
			FspLockHelper fspLockHelper)
	throws PIHscServerException, CIMException {
		
		// A fresh PICheckTransCecState2 is made per call. It receives only the manager and lock
		// helper, so no object path or CIMOM handle takes part in this check.
		PICheckTransCecState2 cts = new PICheckTransCecState2();
		cts.checkAndTransitProperState(cecMgr, fspLockHelper, true);		
	}

	/**
	 * Same as above, with needPending chosen by the caller.
	 */
	public static void checkAndTransitProperState(OmCecMgr cecMgr, 
			FspLockHelper fspLockHelper, boolean needPending) throws PIHscServerException, CIMException {
		
		PICheckTransCecState2 cts = new PICheckTransCecState2();
		cts.checkAndTransitProperState(cecMgr, fspLockHelper, needPending);		
	}


	public static String getObjName(RClientObjectId rid) {
		String propName = null;
		String name = null;
		Enumeration e = rid.getKeys();
		
		// Walks the key names in order. Only the first key named exactly "Name" has its value
		// fetched through getKey; if none matches, the result stays null.
		for(;e.hasMoreElements();) {
			propName = (String)e.nextElement();
			if(propName.equals("Name")) {
				// The value is cast to String, so a key of another type would throw
				// ClassCastException.
				name = (String)rid.getKey(propName);
				break;
			}
		}
		
		return name;
	}
}
