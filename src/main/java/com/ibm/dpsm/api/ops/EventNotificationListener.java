package com.ibm.dpsm.api.ops;

import com.ibm.dpsm.api.data.NotificationEvent;

import java.rmi.RemoteException;

/**
 * Told of the events that it was registered for.
 */
public interface EventNotificationListener {

	void eventOccurred(NotificationEvent anEvent) throws RemoteException;
}
