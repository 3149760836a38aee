/*
 * Collects events in a Vector in arrival order, ignoring a new one when an event with the same
 * type and an equal new object is already queued. send() passes every queued event to the shared
 * HSCEventIndicationMgr in order and then empties the queue, while clear() drops them without
 * sending. Events keep the raw instances given to add, with the object type taken from whichever
 * instance is present.
 */
package com.ibm.hsc.indication.server;

import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.rep.RObject;

import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.CIMInstance;

public class HSCEventQueue {
	private Vector eventQueue;
	
	public HSCEventQueue() {
		eventQueue = new Vector();
	}
	
	public void add(int evtType, Object newInstance, Object oldInstance) {
		Iterator it = eventQueue.iterator();
		while (it.hasNext()) {
			HSCEvent tmpEvent = (HSCEvent) it.next();
			int tmpEventType = tmpEvent.getEventType();
			Object newObj = tmpEvent.getNewObject();
			// Duplicates are detected only when both new objects are non-null, so events with a
			// null new instance are always queued; add(1, a, x) then add(1, a, y) with equal a
			// keeps only the first, with old object x.
			if (newObj != null && newInstance != null){
				if (newObj.equals(newInstance) && (tmpEventType == evtType)) {
					System.out.println("++++++ HSCEventQueue: existing event");
					return;	
				}	
			}
		}
		long time = System.currentTimeMillis();
		// The type comes from the new instance, or the old one when that is null; unlike the
		// manager's version there is no client-object case, so those map to "unknow".
		String objType = getObjectType((newInstance != null) ? newInstance : oldInstance);
		HSCEvent event = new HSCEvent(evtType, objType, oldInstance, newInstance, time);
		eventQueue.add(event);

		System.out.println("++++++ HSCEventQueue: adding event " + evtType);
			
		if (newInstance != null)
			System.out.println("++++++ HSCEventQueue: newObj = " +
				newInstance);
		if (oldInstance != null)
			System.out.println("++++++ HSCEventQueue: oldObj = " +
				oldInstance);
	}
	
	public void clear() {
		eventQueue.removeAllElements();
	}
	
	public void send() {
		// getInstance creates the server on its default port if none exists yet.
		HSCEventIndicationMgr evtServer = HSCEventIndicationMgr.getInstance();
		for (int i=0; i < eventQueue.size(); i++) {
			HSCEvent tmpEvent = (HSCEvent) eventQueue.elementAt(i);
			evtServer.handleEvent(tmpEvent);
			System.out.println(" sending event: #" + i);
			System.out.println(" event type: " + tmpEvent.getEventType());
			Object newInst = tmpEvent.getNewRObject();
			if (newInst != null) System.out.println(" newInstance: " + newInst);
			Object oldInst = tmpEvent.getOldRObject();
			if (oldInst != null) System.out.println(" oldInstance: " + oldInst);
		}
		// The queue is emptied only after every event has been handed to handleEvent.
		eventQueue.removeAllElements();
	}

	private String getObjectType(Object obj)
	{
		if (obj == null)
			return null;
		if (obj instanceof CIMInstance)
		{
			CIMInstance cimInst = (CIMInstance) obj;
			return cimInst.getClassName();
		}
		if (obj instanceof RObject)
		{
			RObject rInst = (RObject) obj;
			return rInst.getRClass().getClassName();
		}
		return "unknow";
	}
}
