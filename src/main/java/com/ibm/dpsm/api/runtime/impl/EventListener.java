/*
 * Prints a fixed message, then the received event, to standard output on each eventOccurred call.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.NotificationEvent;
import com.ibm.dpsm.api.ops.EventNotificationListener;

import java.rmi.RemoteException;

public class EventListener implements EventNotificationListener
{

    public void eventOccurred(NotificationEvent anEvent) throws RemoteException
    {
        System.out.println("I swear, the event did occur..");
        System.out.println(anEvent);
    }

}
