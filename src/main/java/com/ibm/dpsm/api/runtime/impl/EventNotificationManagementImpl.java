/*
 * Keeps a registry of notification managers, one per registered listener or notification ID, and
 * creates, starts, finds and removes them. Each add method first drops any existing registration
 * for the same listener or ID. It then builds a manager, using the console variant when the
 * listener or this object is console-typed, after removing every console manager already present.
 * The manager is appended to the shared listeners list and started. Registrations by ID are
 * counted in currentQueuedRecords: each ID add checks that count against a cap of six, and ID
 * removals lower it. The filtered add methods hand off to the unfiltered ones when no filter is
 * given.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.NotificationEvent;
import com.ibm.dpsm.api.data.NotificationEventType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.ops.ConsoleEventNotificationListener;
import com.ibm.dpsm.api.ops.ConsoleEventNotificationManagement;
import com.ibm.dpsm.api.ops.EventNotificationListener;
import com.ibm.dpsm.api.ops.EventNotificationManagement;
import com.ibm.dpsm.api.rest.RESTRPCClient;
import com.ibm.hmc.logger.HMCLogger;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

public class EventNotificationManagementImpl implements EventNotificationManagement {


	/** 
	 * the array of managers for each listener-subscription tuple
	 */
	ArrayList<CoreRuntimeNotificationMgr> listeners = new ArrayList<CoreRuntimeNotificationMgr>();

	/**
	 * the maximum number of queued notification records
	 */
	private static int MAX_QUEUED_NOTIFICATION_RECORDS = 6;
	/**
	 * Count of live managers registered by notification ID. Each successful addEventNotification
	 * raises it, and it drops in removeEventNotification and when console cleanup removes a
	 * manager that has an ID. Example: with six IDs registered, re-adding one of them first
	 * removes it (6 to 5) and then counts it again (back to 6), so it succeeds, while a seventh
	 * new ID throws SystemException.
	 */
	private int currentQueuedRecords = 0;

	/**
	 * Add notification without filters
	 */
	public void addEventNotificationListener(
			EventNotificationListener listener,
			ElementType[] elementTypes,
			NotificationEventType[] eventTypes) throws RemoteException, InvalidParameterException, SystemException {
		
		HMCLogger.log("CREVENT: --> without filter EventNotificationManagementImpl.addEventNotificationListener()");
		
		// For REST clients the logged target is the remote endpoint rather than toString().
		String target = listener.toString();
		
		if (listener instanceof RESTRPCClient) {
			RESTRPCClient client = (RESTRPCClient)listener;
			target = client.getTarget();
		}
		HMCLogger.log("EventManager:addEventNotificationListener() " + listener + " " + target);

		// Both arrays must be non-null, because the logging loops read their lengths.
		for (int i=0;i<elementTypes.length;i++) {
			HMCLogger.log("  " + elementTypes[i]);
		}
		for (int i=0;i<eventTypes.length;i++) {
			HMCLogger.log("  " + eventTypes[i]);
		}
		
		// Re-registering a listener replaces its old manager, so repeated calls do not stack
		// managers for the same listener.
		if (isListenerRegistered(listener)) {
			removeEventNotificationListener(listener);
		}
			
		CoreRuntimeNotificationMgr coreRuntimeNotficationMgr=null;
	    HMCLogger.log("UIEVENT: --> EventNotificationManagementImpl.addEventNotificationListener() :"+listener.getClass().getName());
	    // A console listener displaces every console manager already in the list, whichever
	    // listener owns it. The doomed managers are collected in remList and removed after the
	    // loop, because removing during the for-each would throw ConcurrentModificationException.
	    if(listener instanceof ConsoleEventNotificationListener){
	         
	    	HMCLogger.log("UIEVENT: Registration validation ");
	        if(listeners!=null && listeners.size()>0){
	        	HMCLogger.log("UIEVENT: listeners list"+ listeners);
	            ArrayList<CoreRuntimeNotificationMgr> remList=new ArrayList<CoreRuntimeNotificationMgr>();
	            for (CoreRuntimeNotificationMgr mm : listeners) {
	                if(mm instanceof ConsoleNotificationMgr){
	                mm.remove();
	                remList.add(mm);
	                }
	            }
	            System.out.println("UIEVENT: listeners list"+  listeners);
	            listeners.removeAll(remList);
	        }
	        coreRuntimeNotficationMgr = new ConsoleNotificationMgr(listener, elementTypes, eventTypes);
	    }else{
	        coreRuntimeNotficationMgr = new CoreRuntimeNotificationMgr(listener, elementTypes, eventTypes);
	    }
	    HMCLogger.log("UIEVENT: <-- EventNotificationManagementImpl.addEventNotificationListener()");
		// The manager is in the list before start() is called.
		listeners.add(coreRuntimeNotficationMgr);
		coreRuntimeNotficationMgr.start();
		
		HMCLogger.log("CREVENT: <-- without filter EventNotificationManagementImpl.enclosing_method()");
	}

	
	/**
	 * REST clients match by equal target strings, so two client objects for the same endpoint
	 * count as one listener. Any other listener matches only by identity, and a REST client
	 * compared with a non-REST entry falls through to that identity check.
	 */
	public boolean isListenerRegistered(EventNotificationListener listener) throws RemoteException, InvalidParameterException, SystemException {
		Iterator i = listeners.iterator();
		
		while (i.hasNext()) {
			CoreRuntimeNotificationMgr coreRuntimeNotficationMgr = (CoreRuntimeNotificationMgr)i.next();
			EventNotificationListener aListener = coreRuntimeNotficationMgr.getListener();
			if (listener instanceof RESTRPCClient && aListener instanceof RESTRPCClient) {
				String target = ((RESTRPCClient)listener).getTarget();
				String aTarget = ((RESTRPCClient)aListener).getTarget();
				if (target.equals(aTarget)) {
					return true;
				}
			} else if (listener == aListener) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Removes at most the first matching manager, using the same matching rules as
	 * isListenerRegistered; remove() is called on it before it leaves the list, and an unknown
	 * listener is ignored.
	 */
	public void removeEventNotificationListener(
			EventNotificationListener listener) throws RemoteException, InvalidParameterException, SystemException {
		Iterator i = listeners.iterator();
		
		while (i.hasNext()) {
			CoreRuntimeNotificationMgr coreRuntimeNotficationMgr = (CoreRuntimeNotificationMgr)i.next();
			EventNotificationListener aListener = coreRuntimeNotficationMgr.getListener();
			if (listener instanceof RESTRPCClient && aListener instanceof RESTRPCClient) {
				String target = ((RESTRPCClient)listener).getTarget();
				String aTarget = ((RESTRPCClient)aListener).getTarget();
				if (target.equals(aTarget)) {
					coreRuntimeNotficationMgr.remove();
					// Breaking right after the removal keeps the iterator from advancing over the
					// changed list, which would throw ConcurrentModificationException.
					listeners.remove(coreRuntimeNotficationMgr);
					break;
				}	
			} else if (listener == aListener) {
				coreRuntimeNotficationMgr.remove();
				listeners.remove(coreRuntimeNotficationMgr);
				break;
			}			
		}
	}

	/**
	 * Add notification with filters
	 */
	public void addEventNotificationListener(
			EventNotificationListener listener,
			ElementType[] elementTypes,
			NotificationEventType[] eventTypes,
			PropertySet filter_keys) throws RemoteException, InvalidParameterException, SystemException {
		
		HMCLogger.log("UI_EVENT CREVENT: --> with filter EventNotificationManagementImpl.addEventNotificationListener() :" + filter_keys);
		
		String target = listener.toString();
		
		if (listener instanceof RESTRPCClient) {
			RESTRPCClient client = (RESTRPCClient)listener;
			target = client.getTarget();
		}
		HMCLogger.log("UI_EVENT EventManager:addEventNotificationListener() " + listener + " " + target);

		for (int i=0;i<elementTypes.length;i++) {
			HMCLogger.log("  " + elementTypes[i]);
		}
		for (int i=0;i<eventTypes.length;i++) {
			HMCLogger.log("  " + eventTypes[i]);
		}
		
		if (isListenerRegistered(listener)) {
			removeEventNotificationListener(listener);
		}
		
		// A null filter goes to the unfiltered variant, which repeats the logging and the
		// registered check, now false.
		if (filter_keys != null) {	
			CoreRuntimeNotificationMgr coreRuntimeNotficationMgr=null;
			// Same console cleanup as the unfiltered variant, but the new manager is built with
			// the filter.
			if(listener instanceof ConsoleEventNotificationListener){
		         
		    	HMCLogger.log("UI_EVENT UIEVENT: Registration validation ");
			        if(listeners!=null && listeners.size()>0){
			        	HMCLogger.log("UI_EVENT UIEVENT: listeners list"+ listeners);
			        ArrayList<CoreRuntimeNotificationMgr> remList=new ArrayList<CoreRuntimeNotificationMgr>();
			        for (CoreRuntimeNotificationMgr mm : listeners) {
			            if(mm instanceof ConsoleNotificationMgr){
			            mm.remove();
			            remList.add(mm);
			            }
			        }
			        System.out.println("UI_EVENT UIEVENT: listeners list"+  listeners);
			        listeners.removeAll(remList);
			        }
			    	coreRuntimeNotficationMgr = new ConsoleNotificationMgr(listener, elementTypes, eventTypes, filter_keys);
			    }else{
			        coreRuntimeNotficationMgr = new CoreRuntimeNotificationMgr(listener, elementTypes, eventTypes, filter_keys);
			    }
			listeners.add(coreRuntimeNotficationMgr);
			coreRuntimeNotficationMgr.start();
			
			HMCLogger.log("UI_EVENT CREVENT: <-- with filter EventNotificationManagementImpl.addEventNotificationListener()");
		} else {
			addEventNotificationListener(listener, elementTypes, eventTypes);
		}
	}	


	/**
	 * @param notificationID
	 * @param elementTypes
	 * @param eventTypes
	 */
	public void addEventNotification(String notificationID, ElementType[] elementTypes,
			NotificationEventType[] eventTypes) throws RemoteException, InvalidParameterException, SystemException {
		
		// A null ID is rejected before anything is logged or changed.
		if (notificationID == null) {
			throw new InvalidParameterException("notificationID is null");
		}
		HMCLogger.log("CREVENT: --> without filter EventNotificationManagementImpl.addEventNotification()");

		HMCLogger.log("EventManager:addEventNotification() " + notificationID);

		for (int i=0;i<elementTypes.length;i++) {
			HMCLogger.log("  " + elementTypes[i]);
		}
		for (int i=0;i<eventTypes.length;i++) {
			HMCLogger.log("  " + eventTypes[i]);
		}
		
		// Removing the old registration first also lowers the counter, so replacing an existing ID
		// does not count it twice.
		if (isListenerRegistered(notificationID)) {
			removeEventNotification(notificationID);
		}

		// The new registration is counted here, before its manager is built.
		if (currentQueuedRecords >= MAX_QUEUED_NOTIFICATION_RECORDS) {
			throw new SystemException("Maximum number of queued notifications would be exceeded. current="+currentQueuedRecords+" max="+MAX_QUEUED_NOTIFICATION_RECORDS);
		} else {
			currentQueuedRecords++;
		}
		CoreRuntimeNotificationMgr coreRuntimeNotficationMgr=null;
	    // The console variant is chosen by the runtime type of this object, not of a listener; it
	    // removes all console managers.
	    if(this instanceof ConsoleEventNotificationManagement){
	         
	    	HMCLogger.log("UIEVENT: Registration validation ");
	        if(listeners!=null && listeners.size()>0){
	        	HMCLogger.log("UIEVENT: listeners list"+ listeners);
	            ArrayList<CoreRuntimeNotificationMgr> remList=new ArrayList<CoreRuntimeNotificationMgr>();
	            for (CoreRuntimeNotificationMgr mm : listeners) {
	                if(mm instanceof ConsoleNotificationMgr){
	                // Only managers registered by ID were counted, so only they are taken off the
	                // count here.
	                if(mm.getNotificationID()!=null){
	                currentQueuedRecords--;
	                }
	                mm.remove();
	                remList.add(mm);
	                }
	            }
	            System.out.println("UIEVENT: listeners list"+  listeners);
	            listeners.removeAll(remList);
	        }
	        coreRuntimeNotficationMgr = new ConsoleNotificationMgr(notificationID, elementTypes, eventTypes);
	    }else{
	        coreRuntimeNotficationMgr = new CoreRuntimeNotificationMgr(notificationID, elementTypes, eventTypes);
	    }
	    HMCLogger.log("UIEVENT: <-- EventNotificationManagementImpl.addEventNotification()");
		listeners.add(coreRuntimeNotficationMgr);
		coreRuntimeNotficationMgr.start();
		
		HMCLogger.log("CREVENT: <-- without filter EventNotificationManagementImpl.enclosing_method()");
	}

	/**
	 * Add notification with filters
	 * 
	 * @param notificationID
	 * @param elementTypes
	 * @param eventTypes
	 * @param filter_keys the filter properties, or null for none
	 */
	public void addEventNotification(String notificationID, ElementType[] elementTypes,
			NotificationEventType[] eventTypes, PropertySet filter_keys) throws RemoteException, InvalidParameterException, SystemException {
		
		if (notificationID == null) {
			throw new InvalidParameterException("notificationID is null");
		}		
		HMCLogger.log("CREVENT: --> with filter EventNotificationManagementImpl.addEventNotification() :" + filter_keys);
		
		HMCLogger.log("EventManager:addEventNotification() " + notificationID);

		for (int i=0;i<elementTypes.length;i++) {
			HMCLogger.log("  " + elementTypes[i]);
		}
		for (int i=0;i<eventTypes.length;i++) {
			HMCLogger.log("  " + eventTypes[i]);
		}
		
		if (isListenerRegistered(notificationID)) {
			removeEventNotification(notificationID);
		}
		
		if (currentQueuedRecords >= MAX_QUEUED_NOTIFICATION_RECORDS) {
			throw new SystemException("Maximum number of queued notifications would be exceeded. current="+currentQueuedRecords+" max="+MAX_QUEUED_NOTIFICATION_RECORDS);
		} else {
			currentQueuedRecords++;
		}
		
		// Filtered ID registrations always use the plain manager, even on a console-typed
		// instance.
		if (filter_keys != null) {	
			CoreRuntimeNotificationMgr coreRuntimeNotficationMgr = new CoreRuntimeNotificationMgr(notificationID, elementTypes, eventTypes, filter_keys);
			listeners.add(coreRuntimeNotficationMgr);
			coreRuntimeNotficationMgr.start();
			
			HMCLogger.log("CREVENT: <-- with filter EventNotificationManagementImpl.addEventNotification()");
		} else {
			// the unfiltered variant counts this registration itself
			currentQueuedRecords--;
			addEventNotification(notificationID, elementTypes, eventTypes);
		}
	}	
	
	/**
	 * 
	 * @param notificationID
	 */
	public void removeEventNotification(String notificationID) throws RemoteException, InvalidParameterException, SystemException {
		
		if (notificationID == null) {
			throw new InvalidParameterException("notificationID is null");
		}
		
		// Only the first manager with this ID is removed and taken off the count; an unknown ID
		// changes nothing.
		Iterator i = listeners.iterator();
		
		while (i.hasNext()) {
			CoreRuntimeNotificationMgr coreRuntimeNotficationMgr = (CoreRuntimeNotificationMgr)i.next();
			String aNotificationID = coreRuntimeNotficationMgr.getNotificationID();			
			if (notificationID.equals(aNotificationID) ) {
				coreRuntimeNotficationMgr.remove();
				currentQueuedRecords--;
				listeners.remove(coreRuntimeNotficationMgr);
				break;
			}			
		}
	}

	/**
	 * getQueuedEvents
	 * @param notificationID
	 * @return NotificationEvent[] - the array of events
	 */
	public NotificationEvent[] getQueuedNotifications(String notificationID) throws RemoteException, InvalidParameterException, SystemException {
		if (notificationID == null) {
			throw new InvalidParameterException("notificationID is null");
		}
		
		Iterator i = listeners.iterator();
		
		while (i.hasNext()) {
			CoreRuntimeNotificationMgr coreRuntimeNotficationMgr = (CoreRuntimeNotificationMgr)i.next();
			String aNotificationID = coreRuntimeNotficationMgr.getNotificationID();			
			if (notificationID.equals(aNotificationID) ) {
				// Returns what the first matching manager's getRemoveQueuedEvents() gives.
				return coreRuntimeNotficationMgr.getRemoveQueuedEvents();
			}			
		}
		// An unregistered ID throws instead of yielding an empty array.
		throw new InvalidParameterException("notificationID "+notificationID+" is not registered.");
	}

	
	/**
	 * Matches by equals on getNotificationID(); a null argument is rejected rather than treated as
	 * no match.
	 */
	public boolean isListenerRegistered(String notificationID) throws RemoteException, InvalidParameterException, SystemException {
		if (notificationID == null) {
			throw new InvalidParameterException("notificationID is null");
		}
		
		Iterator i = listeners.iterator();
		
		while (i.hasNext()) {
			CoreRuntimeNotificationMgr coreRuntimeNotficationMgr = (CoreRuntimeNotificationMgr)i.next();
			String aNotificationID = coreRuntimeNotficationMgr.getNotificationID();			
			if (notificationID.equals(aNotificationID) ) {
				return true;
			}			
		}
		return false;
	}
}
