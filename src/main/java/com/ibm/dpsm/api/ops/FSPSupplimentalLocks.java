package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.FspLockType;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.SystemException;
import java.rmi.RemoteException;

/**
 * The operations of FSPSupplimentalLocks, as FSPSupplimentalLocksImpl implements them.
 */
public interface FSPSupplimentalLocks {

	String getHMCLockOwner(ElementID cecElementID, FspLockType lockType) throws RemoteException,InvalidParameterException,SystemException;

	boolean isLocked(ElementID cecElementID, FspLockType lockType, boolean anyHmc) throws RemoteException,InvalidParameterException,SystemException;

	boolean releaseLock(ElementID cecElementID, FspLockType lockType, boolean force) throws RemoteException,InvalidParameterException,SystemException;

	boolean setLock(ElementID cecElementID, FspLockType lockType,boolean forceOption) throws RemoteException,InvalidParameterException,SystemException;
}
