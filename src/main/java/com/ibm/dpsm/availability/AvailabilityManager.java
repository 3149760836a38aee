package com.ibm.dpsm.availability;

import java.rmi.RemoteException;

/**
 * Told when the service of the core runtime is added or removed.
 */
public interface AvailabilityManager {

	void addingService() throws RemoteException;

	void removingService() throws RemoteException;
}
