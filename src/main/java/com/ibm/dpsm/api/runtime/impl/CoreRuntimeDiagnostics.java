package com.ibm.dpsm.api.runtime.impl;

import java.rmi.RemoteException;

/**
 * Remote diagnostics operations. Every method may throw RemoteException, so callers must handle
 * transport failure.
 */
public interface CoreRuntimeDiagnostics 
{
/**
 *  reload Matching Keys by re-initializing the converter.
 */
void reloadMatchingKeys() throws RemoteException;

/**
 * Reserve space for the support file key cache.
 * 
 * @param num
 * @return true if set successfully; false otherwise
 * @throws RemoteException
 */
boolean reserveSupportFileSpace(long num) throws RemoteException;
}
