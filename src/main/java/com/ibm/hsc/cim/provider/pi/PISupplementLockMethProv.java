/*
 * Handles three CIM-invoked supplemental lock operations (query, set and release) on a managed
 * system by driving FspLockHelper against the manager's FSP lock manager. Each public method reads
 * its inputs from inParams as either a CIMValue or a CIMProperty, depending on
 * GlobalConfig.callMethodsWithValues. It then delegates to a private helper, writes results to
 * outParams in the same style and returns goodResponse(). Every helper first calls
 * checkLockPermission, which looks up the caller's user name in the static s_acl grant table. A
 * forced release calls queryLock to find the current owner's request id before unlocking it.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.util.FspLocks;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.FspLockException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PIHmcAccessUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbemcfg.GlobalConfig;

public class PISupplementLockMethProv extends PIHscMProviderBase {
	
	/**
	 * These operation codes are one-based row numbers into the s_acl grant arrays;
	 * checkLockPermission subtracts 1, so SET_LOCK reads row 0 and QUERY_LOCK reads row 2.
	 */
	private static final int SET_LOCK = 1;
	private static final int RELEASE_LOCK = 2;
	private static final int QUERY_LOCK = 3;
	/**
	 * This is the row count of every grant array, and isActionValid accepts only 1 to this value,
	 * which keeps the row index in range.
	 */
	private static final int NUM_LOCK_OPERATIONS = 3;
	
    /**
     * queryLock returns this shared sentinel when no lock is held; releaseLock recognises it with
     * Arrays.equals, which compares elements with equals rather than by identity.
     */
    private static final Object [] NO_LOCK_OWNER = new Object [] {new UnsignedInt32(0), "No Hmc Owner"};
	
	/**
	 * Maps a user name to a Boolean[operation][lockType] grant array; entries are added only in
	 * the static block below.
	 */
	private static final HashMap s_acl = new HashMap();	

	static {
		// every listed user may perform every lock operation on every lock type
		Boolean [][] acls = new Boolean[NUM_LOCK_OPERATIONS][4];
		for (int o=0; o<NUM_LOCK_OPERATIONS; ++o) {
			for (int t=0; t<4; ++t) acls[o][t] = Boolean.TRUE;
		}
		// All three users share one array instance, so changing a cell would change that grant for
		// every listed user.
		s_acl.put("hscroot", acls);
		s_acl.put("root", acls);
		s_acl.put("ccfw", acls);
	}

    /**
     * Reads the lock type from inParams[0] and returns the owner in two outputs, the request id
     * and the trimmed owner string; with no lock held these are 0 and "No Hmc Owner".
     */
    public CIMValue QuerySupplementalLock(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams,
			Vector outParams) throws PIHscServerException {
		if (tracing(Trace.LEVEL)) trace("apflhscT", "-> PISupplementalLockMethProv.QuerySupplementalLock");

        // unpack param
        UnsignedInt16 lockType;
        // In value mode each element is a bare CIMValue, otherwise a CIMProperty wrapping one; a
        // caller using the other shape causes a ClassCastException.
        if (GlobalConfig.callMethodsWithValues) {
        	lockType = (UnsignedInt16)((CIMValue)inParams.elementAt(0)).getValue();
        } else {
        	lockType = (UnsignedInt16)((CIMProperty)inParams.elementAt(0)).getValue().getValue();
        }
        
        Object[] resp = queryLock(cecMgr, lockType.intValue());
        if (null != resp) {
            // Logs every element of the response on one line, for example "resp size:2  resp[0]: …
            // resp[1]: …".
            StringBuffer buf = new StringBuffer("resp size:" + resp.length);
            for (int r=0; r < resp.length; ++r) {
                buf.append("  resp[" + r + "]: " + resp[r]);
            }
            log(buf.toString());
        }
        
        // pack response
        if (GlobalConfig.callMethodsWithValues) {
        	// resp[0] must be an UnsignedInt32 and resp[1] a String; trim strips leading and
        	// trailing whitespace from the owner text.
        	outParams.add(new CIMValue((UnsignedInt32)resp[0]));
            outParams.add(new CIMValue(((String)resp[1]).trim()));
        } else {
            // Property mode emits the same two values in the same order, named LockRequestId and
            // HmcMtms.
            outParams.add(new CIMProperty("LockRequestId", new CIMValue((UnsignedInt32)resp[0])));
            outParams.add(new CIMProperty("HmcMtms", new CIMValue(((String)resp[1]).trim())));
        }
        
		if (tracing(Trace.LEVEL)) trace("apflhscT", "<- PISupplementalLockMethProv.QuerySupplementalLock");
		return goodResponse(); 
	}

	/**
	 * Expects inParams[0] to be the lock type and inParams[1] the Boolean force flag, and returns
	 * the new request id as the single output.
	 */
	public CIMValue SetSupplementalLock(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams,
			Vector outParams) throws PIHscServerException {
		if (tracing(Trace.LEVEL)) trace("apflhscT", "-> PISupplementalLockMethProv.SetSupplementalLock");

        // unpack params
		UnsignedInt16 lockType; 
        Boolean forceObj;
        if (GlobalConfig.callMethodsWithValues) {
        	lockType = (UnsignedInt16)((CIMValue)inParams.elementAt(0)).getValue();
            forceObj = (Boolean)((CIMValue)inParams.elementAt(1)).getValue();
        } else {
        	lockType = (UnsignedInt16)((CIMProperty)inParams.elementAt(0)).getValue().getValue();
        	forceObj = (Boolean)((CIMProperty)inParams.elementAt(1)).getValue().getValue();
        }
        
        // forceObj is auto-unboxed here, so a null force argument raises NullPointerException
        // before any lock work starts.
        UnsignedInt32 lockRequestId = acquireLock(cop, cecMgr, lockType.intValue(), forceObj);
        
        // pack response
        if (GlobalConfig.callMethodsWithValues) {
        	outParams.add(new CIMValue(lockRequestId));
        } else {
        	outParams.add(new CIMProperty("LockRequestId", new CIMValue(lockRequestId))); 
        }
        
		if (tracing(Trace.LEVEL)) trace("apflhscT", "<- PISupplementalLockMethProv.SetSupplementalLock");
		return goodResponse();
	}

	/**
	 * Expects the lock type, force flag and request id in that order; when force is true the
	 * supplied request id is replaced by the current owner's id.
	 */
	public CIMValue ReleaseSupplementalLock(CIMObjectPath cop, OmCecMgr cecMgr, Vector inParams,
			Vector outParams) throws PIHscServerException {
		if (tracing(Trace.LEVEL)) trace("apflhscT", "-> PISupplementalLockMethProv.ReleaseSupplementalLock");

		// unpack params
		UnsignedInt16 lockType;
		Boolean forceObj;
		UnsignedInt32 requestId;
		if (GlobalConfig.callMethodsWithValues) {
			lockType = (UnsignedInt16)((CIMValue)inParams.elementAt(0)).getValue();
			forceObj = (Boolean)((CIMValue)inParams.elementAt(1)).getValue();
			requestId = (UnsignedInt32)((CIMValue)inParams.elementAt(2)).getValue();
		} else {
			lockType = (UnsignedInt16)((CIMProperty)inParams.elementAt(0)).getValue().getValue();
			forceObj = (Boolean)((CIMProperty)inParams.elementAt(1)).getValue().getValue();
			requestId = (UnsignedInt32)((CIMProperty)inParams.elementAt(2)).getValue().getValue();
		}
		
		releaseLock(cecMgr, lockType.intValue(), forceObj.booleanValue(), requestId);
		
		if (tracing(Trace.LEVEL)) trace("apflhscT", "<- PISupplementalLockMethProv.ReleaseSupplementalLock");
		return goodResponse();
	}
	
	/**
	 * Checks SET_LOCK permission, adds one lock request to the helper for types 1 to 4, then calls
	 * lock, whose result is the request id given back to the caller.
	 */
	private UnsignedInt32 acquireLock(CIMObjectPath cop, OmCecMgr cecMgr, int lockType, boolean force)
			throws PIHscServerException {
		if (!checkLockPermission(SET_LOCK, lockType)) throw new PIHscServerException("0262");

        int lockOp = 64;
        
        FspLockHelper fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), lockType);
        
        switch (lockType) {
        
        case 1:
        	fspLockHelper.addCecPALock(cop, 64, force);
        	break;
        	
        case 2:
        	fspLockHelper.addCecDumpLock(cop, 64, force);
        	break;
        	
        // The code-update lock uses subtype 192 and always passes true as its third argument,
        // whatever the caller's force flag is.
        case 3:
            int subtype = 192;
        	fspLockHelper.addCecCodeUpdateLock(cop, subtype, true);
        	break;
        	
        case 4:
            fspLockHelper.addCecColdPowerOffLock(cop, 64, force);
            break;
            
        // For any other type no request is added before lock is called.
        default:
            break;
        }
        
        return fspLockHelper.lock(0, 1);
    }
    
    /**
     * Returns a two-element array [request id, owner id], taken from the helper's query, the
     * NO_LOCK_OWNER sentinel, or the data carried by an FspLockException.
     */
    private Object[] queryLock(OmCecMgr cecMgr, int lockType) throws PIHscServerException {
		if (!checkLockPermission(QUERY_LOCK, lockType)) throw new PIHscServerException("0262");
    	FspLockHelper fspLockHelper = null;
    	int lockRequest = 64;
    	
		try {
			fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), lockRequest);

			Object[] locks = null;
			switch (lockType) {
            case 1: locks = fspLockHelper.queryPALock(); break;
            case 2: locks = fspLockHelper.queryDumpLock(); break;
            case 3: locks = fspLockHelper.queryCodeUpdateLock(); break;
            case 4: locks = fspLockHelper.queryColdPowerOffLock(); break;
            default: log("invalid lock: " + lockType); throw new PIHscServerException("0262");
            }
			
			// A null query result means no owner, and the shared sentinel is returned; callers
			// must not modify the array they get back.
			if (null == locks) {
			    return NO_LOCK_OWNER;
			}
			else {
			    return locks;
			}
		} catch (FspLockException fe) {
			fe.printStackTrace();
			int exType = fe.getExceptionType();
			if (exType == 0) {
				Object [] lockData = new Object[2];
				lockData[0] = fe.getReqId();
				lockData[1] = fe.getHmcId();
				return lockData;
			} else {
				throw fe;
			}			
		} 
	}
	
	/**
	 * The force path also calls queryLock, so the user needs QUERY_LOCK as well as RELEASE_LOCK
	 * permission; if nothing is held it returns without unlocking.
	 */
	private void releaseLock(OmCecMgr cecMgr, int lockType, boolean force, UnsignedInt32 requestId) throws PIHscServerException {
		if (!checkLockPermission(RELEASE_LOCK, lockType)) throw new PIHscServerException("0262");
		if (force) {
		    Object[] resp = queryLock(cecMgr, lockType);
	        if (Arrays.equals(resp, NO_LOCK_OWNER)) return;
	        // The caller's requestId is overwritten here, so a forced release frees whichever
	        // request currently owns the lock.
	        requestId = (UnsignedInt32)resp[0];
	        log("release force request id: " + requestId);
		}
		FspLockHelper fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 64);
		fspLockHelper.unlockClientReq(requestId); 
	}
	
	/**
	 * Logs the user on every call and validates the action and lock type before indexing; for
	 * example, root with RELEASE_LOCK on type 2 reads access[1][1], which is TRUE.
	 */
	private boolean checkLockPermission(int action, int lockType) {
		String userName = PIHmcAccessUtils.getUserNameFromPrincipal();
		log("user name: " + userName);
		if (!isActionValid(action) || !FspLocks.isLockValid(lockType)) return false;
		Boolean[][] access = (Boolean[][]) s_acl.get(userName);
		if (null != access) {
			return access[action - 1][lockType - 1].booleanValue();
		}
		log("lock permission denied");
		return false;
	}
	
	private boolean isActionValid(int action) {
		return action > 0 && action <= NUM_LOCK_OPERATIONS;
	}
	
	/**
	 * Prefixes every message so this provider's entries can be found in the HMC log.
	 */
	private void log(String s) {
	    HMCLogger.log("PISupplementalLock: " + s);
	}
}
