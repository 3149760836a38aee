/*
 * Acts as an event notification listener that ignores the event's contents and only prints one
 * fixed line to standard output.
 */
package com.ibm.dpsm.event.provider;

import com.ibm.dpsm.api.data.NotificationEvent;
import com.ibm.dpsm.api.ops.EventNotificationListener;

import java.rmi.RemoteException;

public class DPSMProvider implements EventNotificationListener {

	@Override
	public void eventOccurred( NotificationEvent aNotation ) throws RemoteException {
		System.out.println("DPSM: Event Occured");
	}
}
