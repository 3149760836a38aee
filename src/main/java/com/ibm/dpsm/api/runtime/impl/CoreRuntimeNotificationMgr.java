package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.NotificationEvent;
import com.ibm.dpsm.api.data.NotificationEventType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.WBNotificationEventType;
import com.ibm.dpsm.api.ops.EventNotificationListener;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.indication.client.HSCCltEventQueue;
import com.ibm.hsc.indication.client.HSCConnErrHandler;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.indication.client.HSCIndicationErrLogger;
import com.ibm.hsc.indication.client.HSCSubscriptionMgr;
import com.ibm.hsc.indication.client.HSCSubscriptionMgrFactory;

import java.util.Vector;

/**
 * Process the HSC event, transform it to the core runtime event
 *
 */
public class CoreRuntimeNotificationMgr extends Thread implements HSCIndicationErrLogger {

private HSCSubscriptionMgr  mSubMgr;
private HSCCltEventQueue    mEventQueue;
private PropertySet filter;

public PropertySet getFilter() {
	return filter;
}
public void setFilter(PropertySet filter_set) {
	this.filter = filter_set;
}	

	/**
	 * Each constructor sets exactly one of listener and notificationID. A listener gets events
	 * pushed directly; an ID gets them queued for polling.
	 */
	volatile EventNotificationListener listener = null;
	volatile String notificationID = null;
	private CoreRuntimeEventTransformer coreRuntimeEventTransformer;
	private CoreRuntimeEventDispatcher coreRuntimeEventDispatcher;

	private final static String USER_NAME = "ccfw";
	private final static String PASSWORD = "password";

	private volatile boolean stopping = false;

	//store elementTypes & eventTypes arrays for unsubscribing
	private ElementType[] elementTypes = null;
	private NotificationEventType[] eventTypes = null;
	
	/**
	 * Events queued for retrieval by notification ID when there is no listener.
	 * The client takes and clears them through getRemoveQueuedEvents().
	 */
	private Vector<NotificationEvent> queue = new Vector<NotificationEvent>();
	

	/**
	 * Every constructor subscribes at once through init, but events are read only after start()
	 * runs the reader thread.
	 */
	public CoreRuntimeNotificationMgr(EventNotificationListener listener, ElementType[] elementTypes, NotificationEventType[] eventTypes) {
		
		HMCLogger.log("CREVENT: WITHOUT FILTER :( CoreRuntimeNotificationMgr.CoreRuntimeNotificationMgr()");
		
		mSubMgr = null;
		mEventQueue = null;
		this.listener = listener;
		this.elementTypes = elementTypes;
		this.eventTypes = eventTypes;
		coreRuntimeEventTransformer = new CoreRuntimeEventTransformer();
		coreRuntimeEventDispatcher = new CoreRuntimeEventDispatcher();
		init(elementTypes, eventTypes);
		
		HMCLogger.log("CREVENT: Without filter CoreRuntimeNotificationMgr.CoreRuntimeNotificationMgr()");
	}
	
	public CoreRuntimeNotificationMgr(EventNotificationListener listener, ElementType[] elementTypes, NotificationEventType[] eventTypes, PropertySet filter_keys) {

		HMCLogger.log("CREVENT: --> CoreRuntimeNotificationMgr.CoreRuntimeNotificationMgr()");

		mSubMgr = null;
		mEventQueue = null;
		this.listener = listener;
		this.elementTypes = elementTypes;
		this.eventTypes = eventTypes;
		this.setFilter(filter_keys) ;	
		//pass the filter to the transformer
		coreRuntimeEventTransformer = new CoreRuntimeEventTransformer(filter_keys);
		coreRuntimeEventDispatcher = new CoreRuntimeEventDispatcher();
		init(elementTypes, eventTypes);
		
		HMCLogger.log("CREVENT: <-- CoreRuntimeNotificationMgr.CoreRuntimeNotificationMgr()");
	}
	
	public CoreRuntimeNotificationMgr(String notificationID, ElementType[] elementTypes, NotificationEventType[] eventTypes) {
		
		HMCLogger.log("CREVENT: WITHOUT FILTER :( CoreRuntimeNotificationMgr.CoreRuntimeNotificationMgr()");
		
		mSubMgr = null;
		mEventQueue = null;
		this.notificationID = notificationID;
		this.elementTypes = elementTypes;
		this.eventTypes = eventTypes;
		coreRuntimeEventTransformer = new CoreRuntimeEventTransformer();
		coreRuntimeEventDispatcher = new CoreRuntimeEventDispatcher();
		init(elementTypes, eventTypes);
		
		HMCLogger.log("CREVENT: Without filter CoreRuntimeNotificationMgr.CoreRuntimeNotificationMgr()");
	}
	
	public CoreRuntimeNotificationMgr(String notificationID, ElementType[] elementTypes, NotificationEventType[] eventTypes, PropertySet filter_keys) {
		
		HMCLogger.log("CREVENT: --> CoreRuntimeNotificationMgr.CoreRuntimeNotificationMgr()");
		
		mSubMgr = null;
		mEventQueue = null;
		this.notificationID = notificationID;
		this.elementTypes = elementTypes;
		this.eventTypes = eventTypes;
		this.setFilter(filter_keys) ;	
		//pass the filter to the transformer
		coreRuntimeEventTransformer = new CoreRuntimeEventTransformer(filter_keys);
		coreRuntimeEventDispatcher = new CoreRuntimeEventDispatcher();
		init(elementTypes, eventTypes);
		
		HMCLogger.log("CREVENT: <-- CoreRuntimeNotificationMgr.CoreRuntimeNotificationMgr()");
	}
	
	public EventNotificationListener getListener() {
		return listener;
	}
	
	public String getNotificationID() {
		return notificationID;
	}
	
	public void start()
	{
		super.start();
		HMCLogger.log("CoreRuntimeNotificationMgr start "+listener+" "+notificationID);
	}
	
	/**
	 * Order matters. stopping is set before unsubscribing stops the queue, so the reader exits on
	 * its next getEvent instead of handling an event. Clearing listener and notificationID
	 * afterwards makes handleEvent drop any event already in flight.
	 */
	public void remove()
	{
		HMCLogger.log("CoreRuntimeNotificationMgr stop "+listener+" "+notificationID);
		stopping = true;
		//Remove the listener and notificationID fields
		unsubscribeEvents(elementTypes, eventTypes);
		listener = null;
		notificationID = null;
	}
	
	/**
	 * init addListener process : to subscribe an event
	 *
	 */
	public void init(ElementType[] elementTypes, NotificationEventType[] eventTypes) {

		// create a HSC indication subscription manager
		createSubMgr();

		// create a HSC indication event queue
		createEventQueue();

		// subscribe the event types and the object types
		subscribeEvents(elementTypes, eventTypes);
	}
	
	/**
	 * subscribe the element type and event type
	 * 
	 * @param elementTypes
	 * @param eventTypes
	 */
	private void subscribeEvents(ElementType[] elementTypes, NotificationEventType[] eventTypes) {
		// Relies on init having created the manager and queue first. If createSubMgr failed,
		// subMgr is null and the resulting exception is printed, so no subscriptions are made.
		// Every event type is paired with every element type: 2 event types and 3 element types
		// give 6 subscriptions. A failing pair is logged and the remaining pairs are still
		// subscribed.
		HSCSubscriptionMgr subMgr = getSubscriptionMgr();
		HSCCltEventQueue eventQueue = getEventQueue();
		String userName = USER_NAME;
		String password = PASSWORD;
		String objType = null;
		
		try {
			// subscribe all the event types and object types
			for (int i = 0; i < eventTypes.length; i++) {
				int evtType = eventTypes[i].value();
				for (int j = 0; j < elementTypes.length; j++) {
					try {
						objType = elementTypes[j].makeObjectType();
						subMgr.subscribe(evtType, objType, userName, password, eventQueue);
						HMCLogger.log("Subcribing for"+evtType+","+objType);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unsubscribe the element type and event type
	 * 
	 * @param elementTypes
	 * @param eventTypes
	 */
	private void unsubscribeEvents(ElementType[] elementTypes, NotificationEventType[] eventTypes) {
		// The queue is stopped after all pairs are tried, even when one of them fails.
		HSCSubscriptionMgr subMgr = getSubscriptionMgr();
		HSCCltEventQueue eventQueue = getEventQueue();
		String userName = USER_NAME;
		String password = PASSWORD;
		String objType = null;
		
		try {
			// unsubscribe all the event types and object types
			for (int i = 0; i < eventTypes.length; i++) {
				int evtType = eventTypes[i].value();
				for (int j = 0; j < elementTypes.length; j++) {
					try {
						objType = elementTypes[j].makeObjectType();
						subMgr.unsubscribe(evtType, objType, eventQueue, userName, password);
						HMCLogger.log("UN-Subcribing for"+evtType+","+objType);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				eventQueue.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * create the HSCEvent queue to get all the event
	 */
	private void createEventQueue() {
		HSCCltEventQueue eventQueue = new HSCCltEventQueue(this);
		setEventQueue(eventQueue);
	}

	/**
	 * set event queue
	 * 
	 * @param eventQueue
	 */
	private void setEventQueue(HSCCltEventQueue eventQueue) {
		mEventQueue = eventQueue;
	}

	/**
	 * get evnet queue
	 * 
	 * @return
	 */
	private HSCCltEventQueue getEventQueue() {
		return mEventQueue;
	}

	/**
	 * create a HSC indication subscription manager
	 * 
	 */
	private void createSubMgr() {
		String hostName = "localhost";
		String nameSpace = null;
		int port = -2;
		boolean autoClose = true;
		int retry = -1;
		HSCConnErrHandler errHandler = null;
		String localHostName = "localhost";
		boolean reconnAfterFail = true;
		String userName = USER_NAME;
		String password = PASSWORD;

		// create a Indication manager to subscribe an event
		HSCSubscriptionMgr subMgr = null;
		// On failure mSubMgr stays null. This object is passed as the error logger, so connection
		// errors reach logException.
		try {
			subMgr = HSCSubscriptionMgrFactory.createSubscriptionMgr(
					hostName,
					nameSpace,
					port,
					autoClose,
					retry,
					errHandler, 
					this,
					localHostName,
					reconnAfterFail,
					userName,
					password);

			// store the Subscription Mgr object
			setSubscriptionMgr(subMgr);
			HMCLogger.log("DPSM Subscription done");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * get a HSC indication sub manager
	 * 
	 * @return
	 */
	public HSCSubscriptionMgr getSubscriptionMgr() {
		return mSubMgr;
	}

	/**
	 * set a HSC indication sub manager
	 * 
	 * @param subMgr
	 */
	public void setSubscriptionMgr(HSCSubscriptionMgr subMgr) {
		mSubMgr = subMgr;
	}

	/**
	 * log exception
	 * 
	 * @param t
	 */
	public void logException(Throwable t) {
		HSCLogUtils.clientLog(t, HSCLogUtils._IndicationClassLogInfo);
	}

	/**
	 * run function to get the HSCEvent from event queue
	 */
	public void run() {
		HSCEvent event = null;
        // The outer loop resumes reading after any Throwable, so one bad event is logged and
        // skipped instead of ending the thread. Only the stopping flag or a null event returns.
        for(;;){
	       try{
				while(true) {
					event = mEventQueue.getEvent();
					// Checked before the null test, so a stop requested by remove() exits even
					// when the queue still returned an event.
					if (stopping) {
						HMCLogger.log("CoreRuntimeNotificationMgr thread exit "+listener+" "+notificationID);
						return;
					}
					if (event == null) {
						HMCLogger.log("CoreRuntimeNotificationMgr null event, queue stopped");
						return;
					}
					HMCLogger.log("DPSM HSCEvent constructed");
					handleEvent(event);
				} // while()
	        } catch(Throwable t) {
	               logException(t);
	       } // try/catch
       } //for()
	} // run()

	/**
	 * Events that fail to transform, or transform to null, are dropped. An event that arrives
	 * after remove() has neither a listener nor an ID and is dropped too.
	 */
	public synchronized void handleEvent(HSCEvent event)
	{
		HMCLogger.log("CREVENT: --> CoreRuntimeNotificationMgr.handleEvent()");
		
		HMCLogger.log("Into handleEvent for ::"+event.getEventType()+
						"-->"+event.getObjectType()+
						" for "+(listener!=null?listener.toString():notificationID));
		//FOR CORE RUNTIME EVENT
		NotificationEvent notificationEvent = null;
		
		try
		{
			if (getFilter() != null )
			{
				HMCLogger.log("CREVENT: FILTER ON");
				notificationEvent = coreRuntimeEventTransformer.transformEvent(event,true);
			}
			else
			{
				HMCLogger.log("CREVENT: FILTER OFF");
				notificationEvent = coreRuntimeEventTransformer.transformEvent(event,false);
			}
		}
		catch(Throwable th)
		{
			th.printStackTrace();
		}

		if (notificationEvent == null)
		{
			return;
		}

		EventNotificationListener currentListener = listener;
		if(currentListener != null){
			coreRuntimeEventDispatcher.dispatchNotificationEvent(currentListener,notificationEvent);
		}
                else if(notificationID != null)
		{
			//Need to enqueue event for retrieval
			enqueueEvent(notificationEvent);
		}
	}

	/**
	 * Enqueue an event for retrieval; once the queue is long, old events are pruned
	 */
public void enqueueEvent(NotificationEvent evt) {
	// Pruning runs only once the queue holds more than 100 events. It assumes events arrive in
	// time order: it scans from the head and stops at the first event newer than 20 s. For
	// example, 101 events whose first 5 are older than 20 s lose those 5.
	synchronized(queue) {
		
		HMCLogger.log("enqueueEvent::"+
				evt.getEventType()+
				":"+evt.getElementType());
		
		queue.addElement(evt);

		long MAX_QUEUE_TIME = 20000 ; // 20 secs
		int MIN_QUEUE_LENGTH = 100 ;
		int pruneCount = 0 ;

		long now = System.currentTimeMillis() ;

		if( queue.size() > MIN_QUEUE_LENGTH ) {
			for ( int i = 0 ; i< queue.size() ; i ++) {
				NotificationEvent evtTmp = queue.elementAt(i) ;

				// Remove event if older than MAX_QUEUE_TIME
				long evtTmpTime = evtTmp.getTime() ;
				if ( evtTmpTime < (now - MAX_QUEUE_TIME )) {
					queue.removeElementAt(i) ;
					i -- ; // to account for the queue shrinking
					pruneCount++ ;

					String text = evtTmp.getFromEvent() ;
					HMCLogger.log("CoreRuntimeNotificationMgr.enqueueEvent Prunning: " + text) ;
					if ( text != null && text.startsWith("NUMBER_PRUNNED=") && text.indexOf(';') > 15 ) {
						pruneCount += Integer.parseInt(text.substring(15, text.indexOf(';'))) - 1 ;
					}
				} else {
					break ;
				}
			}

			if ( pruneCount != 0 ) {
				HMCLogger.log("CoreRuntimeNotificationMgr.enqueueEvent Prunned Event Num=" + pruneCount) ;

				// The marker is dated 100 ms before the cutoff and placed at the head, so the next
				// pruning pass removes it first and carries its count into the new marker.
				NotificationEvent evt2 = new NotificationEvent(WBNotificationEventType.EVENT_EVENTS_PRUNNED,null,null,null,System.currentTimeMillis() - MAX_QUEUE_TIME - 100, 
										(new String ("NUMBER_PRUNNED="+pruneCount+";")));

				queue.insertElementAt(evt2, 0) ;
			}
		}
	} // synchronized

}	// enqueueEvent

public NotificationEvent[] getRemoveQueuedEvents() {
	NotificationEvent[] arr ;
	
	// Copying and clearing under the same lock means no event enqueued in between is lost or
	// returned twice. An empty queue yields an empty array, never null.
	synchronized(queue) {
		arr = new NotificationEvent[queue.size()];
		for (int i = 0; i<arr.length;i++) {
			arr[i] = queue.elementAt(i);
		}
		queue.clear();
	} // synchronized
	
	return arr ;
}

}
