/*
 * Forwards service lifecycle changes to the shared CoreRuntimeCallbackFactoryImpl instance:
 * addingService reports availability true and removingService reports false, each wrapped in an
 * AvailabilityNotification built with the same second argument.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.CoreRuntimeCallbackFactoryImpl;
import com.ibm.dpsm.availability.AvailabilityManager;
import com.ibm.dpsm.availability.AvailabilityNotification;

import java.rmi.RemoteException;

public class AvailabilityManagementImpl implements AvailabilityManager {
	
    public void addingService() throws RemoteException {
 		//setting availability to true
		CoreRuntimeCallbackFactoryImpl.getInstance().setAvailable(new AvailabilityNotification(true, 2));
	}

	public void removingService() throws RemoteException {
		// Only the removal path writes a trace line to standard output.
		System.out.println("AvailabilityManagerImpl:removingService");
		//setting availability to false
		CoreRuntimeCallbackFactoryImpl.getInstance().setAvailable(new AvailabilityNotification(false, 2));
	}
	
}
