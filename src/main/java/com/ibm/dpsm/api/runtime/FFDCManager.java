package com.ibm.dpsm.api.runtime;

import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.SystemException;

import java.rmi.RemoteException;

/**
 * Takes the first-failure data of exceptions and hands it to its listeners.
 */
public interface FFDCManager extends FFDCEventListener {

	void addFFDCListener(FFDCEventListener listener) throws RemoteException, InvalidParameterException, SystemException;

	void removeFFDCListener(FFDCEventListener listener) throws RemoteException, InvalidParameterException, SystemException;
}
