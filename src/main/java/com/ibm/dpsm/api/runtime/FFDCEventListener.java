package com.ibm.dpsm.api.runtime;

import com.ibm.dpsm.api.data.SystemException;

import java.rmi.RemoteException;

/**
 * Told of the first-failure data of the exceptions that the console reports.
 */
public interface FFDCEventListener {

	void processException(String exception, String reporter, String sourceId, String probeId)
			throws RemoteException, SystemException;

	void processException(String className, String method, String msg, String stackTrace, String extendedData)
			throws RemoteException, SystemException;
}
