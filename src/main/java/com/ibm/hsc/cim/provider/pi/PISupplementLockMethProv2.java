/*
 * Offers the same query, set and release lock operations for a different provider base, with plain
 * objects in inParams instead of CIM wrappers. Each output is a separate Hashtable holding one
 * named value, added to outParams in order. Before adding a lock, acquireLock resolves the
 * RClientObjectId to an RObjectId through RCimUtils2, and it maps CIMException or RException to
 * PIHscServerException "1585". Permission checks, the query fallback through FspLockException and
 * forced release work as in the other provider, with sysadmin replacing hscroot in the grant
 * table.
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
import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class PISupplementLockMethProv2 extends PIHscMProviderBase2 {
	
	/**
	 * These operation codes are one-based rows into the grant arrays; checkLockPermission
	 * subtracts 1 before indexing.
	 */
	private static final int SET_LOCK = 1;
	private static final int RELEASE_LOCK = 2;
	private static final int QUERY_LOCK = 3;
	private static final int NUM_LOCK_OPERATIONS = 3;
	
    /**
     * This sentinel is returned when no lock is held and is compared with Arrays.equals in
     * releaseLock.
     */
    private static final Object [] NO_LOCK_OWNER = new Object [] {new UnsignedInt32(0), "No Hmc Owner"};
	
	private static final HashMap s_acl = new HashMap();	

	static {
		// every listed user may perform every lock operation on every lock type
		Boolean [][] acls = new Boolean[NUM_LOCK_OPERATIONS][4];
		for (int o=0; o<NUM_LOCK_OPERATIONS; ++o) {
			for (int t=0; t<4; ++t) acls[o][t] = Boolean.TRUE;
		}
		// All three users share the one acls array, so every grant is the same for each of them.
		s_acl.put("sysadmin", acls);
		s_acl.put("root", acls);
		s_acl.put("ccfw", acls);
	}

    /**
     * inParams[0] must already be an UnsignedInt16 rather than a CIM wrapper, or the cast throws
     * ClassCastException.
     */
    public UnsignedInt8 QuerySupplementalLock(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams,
			Vector outParams) throws PIHscServerException {
		if (tracing(Trace.LEVEL)) trace("apflhscT", "-> PISupplementalLockMethProv.QuerySupplementalLock");

        // unpack param
        UnsignedInt16 lockType = (UnsignedInt16)inParams.elementAt(0);
        
        Object[] resp = queryLock(cecMgr, lockType.intValue());
        if (null != resp) {
            StringBuffer buf = new StringBuffer("resp size:" + resp.length);
            for (int r=0; r < resp.length; ++r) {
                buf.append("  resp[" + r + "]: " + resp[r]);
            }
            log(buf.toString());
        }
        
        // pack response
        Hashtable outHash1 = new Hashtable();
        Hashtable outHash2 = new Hashtable();
       
        outHash1.put("LockRequestId",(UnsignedInt32)resp[0]);
        outHash2.put("HmcMtms", ((String)resp[1]).trim());
        
        outParams.add(outHash1);
        outParams.add(outHash2);
                
		if (tracing(Trace.LEVEL)) trace("apflhscT", "<- PISupplementalLockMethProv.QuerySupplementalLock");
		return goodResponse(); 
	}

	public UnsignedInt8 SetSupplementalLock(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams,
			Vector outParams) throws PIHscServerException {
		if (tracing(Trace.LEVEL)) trace("apflhscT", "-> PISupplementalLockMethProv.SetSupplementalLock");

        // unpack params
		UnsignedInt16 lockType;
        Boolean forceObj;
        lockType = (UnsignedInt16)inParams.elementAt(0);
        // The force flag is unboxed when passed to acquireLock, so a null element throws
        // NullPointerException.
        forceObj = (Boolean)inParams.elementAt(1);
        
        UnsignedInt32 lockRequestId = acquireLock(rid, cecMgr, lockType.intValue(), forceObj);
      
        // pack response
        Hashtable outHash = new Hashtable();
        // The request id from acquireLock is returned under the key LockRequestId.
        outHash.put("LockRequestId",lockRequestId);
        outParams.add(outHash);
        
		if (tracing(Trace.LEVEL)) trace("apflhscT", "<- PISupplementalLockMethProv.SetSupplementalLock");
		return goodResponse();
	}

	public UnsignedInt8 ReleaseSupplementalLock(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams,
			Vector outParams) throws PIHscServerException {
		if (tracing(Trace.LEVEL)) trace("apflhscT", "-> PISupplementalLockMethProv.ReleaseSupplementalLock");

		// unpack params
		UnsignedInt16 lockType;
		Boolean forceObj;
		UnsignedInt32 requestId;
		  
		lockType = (UnsignedInt16)inParams.elementAt(0);
		forceObj = (Boolean)inParams.elementAt(1);
		// When the force flag is true, releaseLock replaces this id with the current owner's id.
		requestId = (UnsignedInt32)inParams.elementAt(2);
		
		releaseLock(cecMgr, lockType.intValue(), forceObj.booleanValue(), requestId);
		
		if (tracing(Trace.LEVEL)) trace("apflhscT", "<- PISupplementalLockMethProv.ReleaseSupplementalLock");
		return goodResponse();
	}
	
	/**
	 * Needs SET_LOCK permission, translates the client id to a repository id, adds at most one
	 * lock request by type, then calls lock for the request id.
	 */
	private UnsignedInt32 acquireLock(RClientObjectId rid, OmCecMgr cecMgr, int lockType, boolean force)
			throws PIHscServerException {
		if (!checkLockPermission(SET_LOCK, lockType)) throw new PIHscServerException("0262");

        int lockOp = 64;
        
        FspLockHelper fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), lockType);
        
        try {
            // Obtain the corresponding RObjectId
            RObjectId rd = null;
            // Resolution failures are reported as CIMException or RException and caught below
            // before any lock is requested.
            rd = RCimUtils2.getInstance().getRObjectId(rid);
            
            // Types other than 1 to 4 fall through with no lock request added.
            switch (lockType) {
            	
            case 1:
            	fspLockHelper.addCecPALock(rd, 64, force);
            	break;
            	
            case 2:
            	fspLockHelper.addCecDumpLock(rd, 64, force);
            	break;
            	
            case 3:
                // The code-update lock uses subtype 192 and ignores the force argument, always
                // passing true.
                int subtype = 192;
            	fspLockHelper.addCecCodeUpdateLock(rd, subtype, true);
            	break;
            	
            case 4:
                fspLockHelper.addCecColdPowerOffLock(rd, 64, force);
                break;
            }

        } catch (CIMException e) {
            // The lock this switch would have added is missing, so the request fails here.
            e.printStackTrace();
            throw new PIHscServerException("1585", e);
        } catch (RException e) {
            e.printStackTrace();
            throw new PIHscServerException("1585", e);
        }

        // Reached only when resolving the object id succeeded.
        return fspLockHelper.lock(0, 1);
    }
    
    /**
     * Returns [request id, owner id] from the query, the shared sentinel, or the data on a type 0
     * FspLockException.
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
			
			// The shared sentinel is returned rather than a copy, so callers must treat the result
			// as read-only.
			if (null == locks) {
			    return NO_LOCK_OWNER;
			}
			else {
			    return locks;
			}
		} catch (FspLockException fe) {
			fe.printStackTrace();
			int exType = fe.getExceptionType();
			// Type 0 means the exception carries owner data, which is returned as the pair; other
			// types propagate.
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
	 * Forcing requires QUERY_LOCK permission too, because it calls queryLock to find and release
	 * the current owner; with no owner it returns silently.
	 */
	private void releaseLock(OmCecMgr cecMgr, int lockType, boolean force, UnsignedInt32 requestId) throws PIHscServerException {
		if (!checkLockPermission(RELEASE_LOCK, lockType)) throw new PIHscServerException("0262");
		if (force) {
		    Object[] resp = queryLock(cecMgr, lockType);
	        if (Arrays.equals(resp, NO_LOCK_OWNER)) return;
	        requestId = (UnsignedInt32)resp[0];
	        log("release force request id: " + requestId);
		}
		FspLockHelper fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(), 64);
		fspLockHelper.unlockClientReq(requestId); 
	}
	
	private boolean checkLockPermission(int action, int lockType) {
		String userName = PIHmcAccessUtils.getUserNameFromPrincipal();
		log("user name: " + userName);
		// An invalid action or lock type is refused before the table is indexed.
		if (!isActionValid(action) || !FspLocks.isLockValid(lockType)) return false;
		Boolean[][] access = (Boolean[][]) s_acl.get(userName);
		if (null != access) {
			// For example, sysadmin with QUERY_LOCK on type 4 reads access[2][3], which is TRUE.
			return access[action - 1][lockType - 1].booleanValue();
		}
		log("lock permission denied");
		return false;
	}
	
	private boolean isActionValid(int action) {
		return action > 0 && action <= NUM_LOCK_OPERATIONS;
	}
	
	private void log(String s) {
	    HMCLogger.log("PISupplementalLock: " + s);
	}
}
