package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.FspSupplementalLocks;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * This class is used to show the owner of a supplemental lock an set or release a supplemental lock
 *
 */
public class IdpFspSupplementalLocks implements FspSupplementalLocks
{
    /**
     * 65535 is a sentinel for an unknown lock type. It is never sent to the system because every
     * caller checks for it first.
     */
    private static final UnsignedInt16 UNASSIGNED_LOCK          = new UnsignedInt16(65535);
    private static final UnsignedInt16 PA_LOCK                  = new UnsignedInt16(1);
    private static final UnsignedInt16 DUMP_LOCK                = new UnsignedInt16(2);
    private static final UnsignedInt16 CODE_UPDATE_LOCK         = new UnsignedInt16(3);
    private static final UnsignedInt16 COLD_POWER_OFF_LOCK      = new UnsignedInt16(4);
    private CvMethodRouter2 cv;
    /**
     * This map belongs to the client and is shared with it. Keys carry the CEC internal name so
     * entries for different CECs cannot collide.
     */
    private ConcurrentHashMap<String, UnsignedInt32> m_fspLocks;
    private IdpCecClient m_client;
    String internalName = null;

    /**
     * Creates new IdpFspSupplementalLocks Object and stores IdpCecClient.
     *
     * @param client
     */
    public IdpFspSupplementalLocks(IdpCecClient client)
    {
        this.m_client = client;
        internalName = client.getIntName();
        // The map is taken from the client rather than created here, so request ids outlive this
        // object.
        this.m_fspLocks = client.getFSPLocksMap();
    }

    /**
     * Queries the owner of the supplemental lock for the given lock type.
     *
     * @param lockType
     * @return - the MTMS of the HMC that owns the lock
     * @throws PIHscClientException
     */
    @Override
    public String getHMCLockOwner(int lockType) throws PIHscClientException
    {

        UnsignedInt16 lockObj = getLockObjectId(lockType);

        // An unknown lock type is an error here, whereas isLocked, setLock and releaseLock return
        // false instead.
        if (lockObj.equals(UNASSIGNED_LOCK))
            throw new PIHscClientException("0262", "HSCCIMExceptionBundle", "0262");

        //prepare to call QuerySupplementalLock
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        inArgs.put("LockType", lockObj);
        cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_client.getObjectId(), "QuerySupplementalLock", inArgs, outArgs);
        String lockMtms = (String) outArgs.get("HmcMtms");
        UnsignedInt32 requestId = (UnsignedInt32) outArgs.get("LockRequestId");
        // If the system reports a different request id than the one stored, the local entry is
        // dropped. Afterwards, isLocked with anyHmc false reports this lock as not held.
        checkRequestId(lockObj, requestId);

        HMCLogger.log("IdpFspSupplementalLocks:getHMCLockOwner:" + lockMtms);
        return lockMtms;

    }

    @Override
    public synchronized boolean isLocked(int lockType,boolean anyHmc) throws PIHscClientException
    {
      	UnsignedInt16 lockObj = getLockObjectId(lockType);

      	if (lockObj.equals(UNASSIGNED_LOCK)){
            return false;
      	}

  		//Checks any HMC by querying the system.
  		//Checks only this HMC by checking map.
      	if(anyHmc){
      		String hmcOwner = getHMCLockOwner(lockType);
    		return !hmcOwner.equals("No Hmc Owner");
      	}

      	return m_fspLocks.containsKey(getLockObj(lockObj));


    }

    private void printMap(String whoWantsIt){

		 HMCLogger.log("IdpFspSupplementalLocks:----printMap--"+whoWantsIt+"---start-----");

		 // Logging failures are swallowed so printing the map can never abort a lock operation.
		 try{
			 if(null != m_fspLocks){
				 Iterator keyIterator = ((AbstractMap) m_fspLocks).keySet().iterator();
				 if(m_fspLocks.size()>0){
					 while (keyIterator.hasNext())
					 {
						 Object key = keyIterator.next();
						 Object value = m_fspLocks.get(key);
						 HMCLogger.log("IdpFspSupplementalLocks:printMap:"+key+":"+value);
					 }
				 }
				 else{
					 HMCLogger.log("IdpFspSupplementalLocks:printMap:"+"EMPTY HASHMAP");
				 }
			 }
		 }
		 catch(Throwable th){

		 }

		 HMCLogger.log("IdpFspSupplementalLocks:----printMap--"+whoWantsIt+"---end-----");


    }

    /**
     * Releases a supplemental lock for lock type specified
     *
     * @param lockType
     * @param force
     * @return
     * @throws PIHscClientException
     */
    @Override
    public boolean releaseLock(int lockType, boolean force) throws PIHscClientException
    {
    	printMap("releaseLockStart");

    	    	UnsignedInt16 lockObj = getLockObjectId(lockType);
        if (lockObj.equals(UNASSIGNED_LOCK))
        {
        	HMCLogger.log("IdpFspSupplementalLocks:releaseLock:returning false as lockObj equals UNASSIGNED_LOCK");

            return false;
        }
        final UnsignedInt32 FORCE_REQUEST_ID = new UnsignedInt32(0);
        UnsignedInt32 requestId = getRequestId(lockObj);
        HashMap inArgs = new HashMap();

        // Without a stored request id the lock is released only when forced, using request id 0.
        if (null == requestId)
        {
        	//no request id is stored for this lock

            if (force){
            	//forced to release.
                requestId = FORCE_REQUEST_ID;
            }
            else{
            	//without force a lock missing from the map is not released
            	HMCLogger.log("IdpFspSupplementalLocks:releaseLock:returning false no force and null == requestId");
            	return false;
            }
        }

        //prepare to call ReleaseSupplementalLock
        inArgs.put("LockType", lockObj);
        inArgs.put("ForceFlag", force);
        inArgs.put("LockRequestId", requestId);
        cv = CvMethodRouter2.getMethodRouter();
        // No output map is passed because nothing is read back.
        cv.callAdapterMethod(m_client.getObjectId(), "ReleaseSupplementalLock", inArgs, null);

        // Runs only after the call succeeds, so a failed release keeps the stored request id for a
        // retry.
        removeRequestId(lockObj);

    	printMap("releaseLockEnd");


        return true;
    }

    /**
     * Sets a supplemental lock on the IdpCecClient for a particular lockType
     *
     * @param lockType
     * @param forceOption
     * @return - Was lock successful
     * @throws PIHscClientException
     */
    @Override
    public boolean setLock(int lockType, boolean forceOption) throws PIHscClientException
    {
    	printMap("setLockStart");
        UnsignedInt16 lockObj = getLockObjectId(lockType);

        if (lockObj.equals(UNASSIGNED_LOCK))
        {
            return false;
        }

        //prepare to call SetSupplementalLock
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        inArgs.put("LockType", lockObj);
        inArgs.put("ForceFlag", forceOption);

        try
        {
            cv = CvMethodRouter2.getMethodRouter();
            cv.callAdapterMethod(m_client.getObjectId(), "SetSupplementalLock", inArgs, outArgs);
        }
        catch (PIHscClientException e)
        {
            // Ids 025A and 025F are treated as the lock being held elsewhere: the method returns
            // false and stores no request id.
            if (e.getHscExId().equals("025A") || e.getHscExId().equals("025F"))
            {
                HMCLogger.log("IdpFspSupplementalLocks: Lock conflict for lock type: " + lockType);
                return false;
            }
            else
            {
                throw e;
            }
        }
        UnsignedInt32 requestId = (UnsignedInt32) outArgs.get("LockRequestId");

        // The stored id is what a later non-forced release sends and what getHMCLockOwner compares
        // against.
        setRequestId(lockObj, requestId);

    	printMap("setLockEnd");

        return true;
    }

    /**
     * Map the input from the user to an actual lock object
     *
     * @param lockType
     * @return
     */
    private UnsignedInt16 getLockObjectId(int lockType)
    {
        // Valid lock types are 1 to 4; any other value maps to UNASSIGNED_LOCK and is logged.
        UnsignedInt16 lockObj;
        switch (lockType)
        {
            case 1:
                lockObj = PA_LOCK;
                break;
            case 2:
                lockObj = DUMP_LOCK;
                break;
            case 3:
                lockObj = CODE_UPDATE_LOCK;
                break;
            case 4:
                lockObj = COLD_POWER_OFF_LOCK;
                break;
            default:
                HMCLogger.log("IdpFspSupplementalLocks: invalid lock: " + lockType);
                lockObj = UNASSIGNED_LOCK;
                break;
        }
        return lockObj;
    }

    /**
     * Check if the locks held by the HMC, If the Lock HMC is different delete the lock from the map
     * @param lockId
     * @param requestId
     */
    private synchronized void checkRequestId(UnsignedInt16 lockId, UnsignedInt32 requestId)
    {

    	// The contains, get and remove steps run under this object's monitor so they act as one
    	// check-then-remove.
    	if (m_fspLocks.containsKey(getLockObj(lockId)))
        {
    		UnsignedInt32 id = m_fspLocks.get(getLockObj(lockId));
  	   		HMCLogger.log("IdpFspSupplementalLocks:checkRequestId:"+id);

  	   		if (!id.equals(requestId))
            {
  	   			HMCLogger.log("IdpFspSupplementalLocks:checkRequestId:"+requestId+ "!="+id + " removing from map");
  	   			m_fspLocks.remove(getLockObj(lockId));
            }
        }
    	else{
    		HMCLogger.log("IdpFspSupplementalLocks:checkRequestId:map does not contain:"+getLockObj(lockId));
    	}

    }

    /**
     * Get the request id for the lock object from a map
     *
     * @param lockObj
     * @return RequestID or null if does not exist
     */
    private synchronized UnsignedInt32 getRequestId(UnsignedInt16 lockObj)
    {
        // Returns null when this HMC holds no request id for the lock.
        return m_fspLocks.get(getLockObj(lockObj));
    }

    /**
     * Remove the request id for the lock type from a map
     *
     * @param lockObj
     */
    private synchronized void removeRequestId(UnsignedInt16 lockObj)
    {

   		Object removeObj = m_fspLocks.get(getLockObj(lockObj));
        if (null != removeObj){
	   		HMCLogger.log("IdpFspSupplementalLocks:removeRequestId:removing:"+ removeObj);
	        m_fspLocks.remove(getLockObj(lockObj));
        }
    	else{
	   		HMCLogger.log("IdpFspSupplementalLocks:removeRequestId: null == removeObj");
    	}

    }

    /**
     * Set the requestId for the supplemental lock in a map
     *
     * @param lockObj
     * @param requestId
     */
    private synchronized void setRequestId(UnsignedInt16 lockObj, UnsignedInt32 requestId)
    {
        m_fspLocks.put(getLockObj(lockObj), requestId);
   		HMCLogger.log("IdpFspSupplementalLocks:setRequestId:"+"+m_fspLocks.put("+lockObj +":"+requestId+")");

    }

    private String getLockObj(UnsignedInt16 lockObj)
    {
        // The key is the internal name, a bar, then the lock object's string form. For example,
        // internal name "cecA" gives "cecA|" followed by that form.
        return internalName+"|" + lockObj;
    }
}
