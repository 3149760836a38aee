/*
 * Delivers one event to a listener between EventPerformance START and END records, each stage in
 * its own try, so a failure in recording does not stop delivery.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.NotificationEvent;
import com.ibm.dpsm.api.ops.EventNotificationListener;
import com.ibm.hmc.logger.HMCLogger;

import java.rmi.RemoteException;

public class CoreRuntimeEventDispatcher {
	
	public void dispatchNotificationEvent(EventNotificationListener listener, NotificationEvent notificationEvent)
	{
		EventPerformance ep=null;
		
		try
		{
			ep = new EventPerformance(notificationEvent);
			ep.run(EventPerformance.START);
		}
		catch(Throwable th)
		{
			th.printStackTrace();
		}
		try
		{
			if (listener !=null)
				HMCLogger.log("CREVENT_STATE:"+listener.toString());
			else
				HMCLogger.log("CREVENT_STATE: listener is null");
			
			HMCLogger.log("dispatching the notification event::"+
					notificationEvent.getEventType()+
					":"+notificationEvent.getElementType());
			
			// With no listener the event is only logged and dropped.
			if (listener != null)
				listener.eventOccurred(notificationEvent);
		}
        catch(RemoteException e)
        {
            e.printStackTrace();
        }
        try
		{
			// If the EventPerformance constructor failed, ep is null here, and the resulting
			// exception is caught and printed.
			ep.run(EventPerformance.END);
		}
		catch(Throwable th)
		{
			th.printStackTrace();
		}
	}
}
