/*
 * Converts a supplemental lock type to an integer code and forwards lock queries and changes for
 * one CEC to the lock client obtained through IdpCecClient. Each public method takes the same
 * steps: it rejects a null element ID, converts the lock type, gets the client instance for the
 * element's object ID, fetches the supplemental lock object and delegates to it. Any exception
 * thrown during the client steps is printed, logged and rethrown as SystemException. The class
 * keeps no state besides a constant flag.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.FspLockType;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.ops.FSPSupplimentalLocks;
import com.ibm.hmc.idp.client.FspSupplementalLocks;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.logger.HMCLogger;

import java.rmi.RemoteException;

public class FSPSupplimentalLocksImpl implements FSPSupplimentalLocks {

	/**
	 * Passed as the second argument to IdpCecClient.getInstance by every method here.
	 */
	private static final boolean isInternal = true;
	/**
	 * Lock codes are PA_LOCK 1, DUMP_LOCK 2, CODE_UPDATE_LOCK 3 and COLD_POWER_OFF_LOCK 4. A null
	 * or any other value reaches the else branch, so it is logged and thrown as
	 * InvalidParameterException rather than returned as 0.
	 */
	public static int getIntFspLockType(FspLockType lockType) throws InvalidParameterException {
		int i = 0;
		
		if(lockType == FspLockType.PA_LOCK)
			i = 1;
		else if(lockType == FspLockType.DUMP_LOCK)
			i = 2;
		else if(lockType == FspLockType.CODE_UPDATE_LOCK)
			i = 3;
		else if(lockType == FspLockType.COLD_POWER_OFF_LOCK)
			i = 4;
		else {
			HMCLogger.log(new InvalidParameterException("FspLockType is Invalid"));
			throw new InvalidParameterException("FspLockType is Invalid");
		}
		
		return i;
	
	}

	public FSPSupplimentalLocksImpl() {
		// default constructor
	}

	/**
	 * Returns the owner string the lock client reports for the given lock type on this CEC.
	 */
	public String getHMCLockOwner(ElementID cecElementID, FspLockType lockType) throws RemoteException,InvalidParameterException,SystemException {
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		// The conversion runs outside the try, so a bad lock type reaches the caller as
		// InvalidParameterException and is not wrapped in SystemException.
		int lockTypeInt = getIntFspLockType(lockType);
		String retVal = null;
		IdpCecClient cec_Client = null;
		FspSupplementalLocks fsp_lock_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			fsp_lock_Client = cec_Client.getFspSupplementalLockObject();
			retVal = fsp_lock_Client.getHMCLockOwner(lockTypeInt);
			
		} catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		}
		return retVal;
	}

	/**
	 * anyHmc is passed through unchanged. Its meaning is decided by the lock client, not here.
	 */
	public boolean isLocked(ElementID cecElementID, FspLockType lockType, boolean anyHmc) throws RemoteException,InvalidParameterException,SystemException  {
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		int lockTypeInt = getIntFspLockType(lockType);
		Boolean retVal = null;
		IdpCecClient cec_Client = null;
		FspSupplementalLocks fsp_lock_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(),
					isInternal);
			fsp_lock_Client = cec_Client.getFspSupplementalLockObject();
			retVal = fsp_lock_Client.isLocked(lockTypeInt,anyHmc);
		} catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		}
		return retVal;
	}

	/**
	 * force is passed through unchanged. The result is whatever the client's releaseLock reports.
	 */
	public boolean releaseLock(ElementID cecElementID, FspLockType lockType, boolean force) throws RemoteException,InvalidParameterException,SystemException {
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		int lockTypeInt = getIntFspLockType(lockType);
		Boolean retVal = null;
		IdpCecClient cec_Client = null;
		FspSupplementalLocks fsp_lock_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(),
					isInternal);
			fsp_lock_Client = cec_Client.getFspSupplementalLockObject();
			retVal = fsp_lock_Client.releaseLock(lockTypeInt,force);
		} catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		}
		return retVal;
	}

	/**
	 * forceOption is passed through unchanged to the client's setLock.
	 */
	public boolean setLock(ElementID cecElementID, FspLockType lockType,boolean forceOption) throws RemoteException,InvalidParameterException,SystemException  {
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		int lockTypeInt = getIntFspLockType(lockType);
		Boolean retVal = null;
		IdpCecClient cec_Client = null;
		FspSupplementalLocks fsp_lock_Client = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(),
					isInternal);
			fsp_lock_Client = cec_Client.getFspSupplementalLockObject();
			retVal = fsp_lock_Client.setLock(lockTypeInt,forceOption);
		} catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			throw new SystemException(e.getMessage(), e);
		}
		return retVal;
	}
}
