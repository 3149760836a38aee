/*
 * Keeps a list of listener registrations for property-change events and notifies the listeners
 * that apply to each change. Registrations are CvListenerInfo entries held in one ArrayList, and
 * every read or write of that list is guarded by mListenersMonitor. firePropertyChange works on a
 * snapshot of the list, calls each distinct matching listener once, and records how many calls
 * succeeded. Listeners can be removed in three ways: by equal registration, by listener with no
 * property name, or by listener plus property name. Each step is logged both to standard output
 * and to HMCLogger.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class CvPropertyChangeSupport {
	private ObjectId mObjectId;
	private ArrayList mListeners;
	private Object mListenersMonitor = new Object();
	/**
	 * Holds the result of the most recent fire only; each call overwrites it, including with 0
	 * when nothing is notified. It is read and written without the monitor.
	 */
	private int mNotifiedListenerCount = 0;
 
	private static final String TRACE_MASKD = "CVMOMCSD";
	private static final String TRACE_MASKF = "CVMOMCSF";
	private static final String TRACE_MASKT = "CVMOMCST";
 
	public CvPropertyChangeSupport() {
		init();
	}

	/**
	 * The id is stored and returned by getObjectId, but firing uses the id carried by each event
	 * instead.
	 */
	public CvPropertyChangeSupport(ObjectId objectId) {
		setObjectId(objectId);
		init();
	}
	
	public void addPropertyChangeListener(CvListenerInfo listenerInfo) {
		logInfo(TRACE_MASKT, null, "addPropertyChangeListener with listener info = " + listenerInfo);

		// A null registration, or one without a listener, is ignored. A duplicate registration is
		// appended again, since the list does not reject repeats.
		if (listenerInfo == null || listenerInfo.getListener() == null) {
			logInfo(TRACE_MASKT, null, 
					"CvListenerInfo is null or listener is null. No registration action will occur.");
			return;
		}
		synchronized (mListenersMonitor) {
			mListeners.add(listenerInfo);
		}
		logInfo(TRACE_MASKT, null, "Listener info = " + listenerInfo + " added successfully");
	}
	
	public void firePropertyChange(ObjectId id,
			String propertyName, Object oldValue, Object newValue) {

		// The given id becomes the event source.
		PropertyChangeEvent event = new PropertyChangeEvent(id, propertyName, oldValue, newValue);
		firePropertyChange(event);
	}
	
	public void firePropertyChange(PropertyChangeEvent event) {
		int notifiedListenerCount = 0;
		Object oldObj = event.getOldValue();
		Object newObj = event.getNewValue();
		// An event fires only if the value really changed. For example, null to null is skipped;
		// "a" to "a" is skipped because equals is true; null to "b" fires; and "a" to null fires
		// because "a".equals(null) is false.
		if ((oldObj != null || newObj != null) &&
				(oldObj == null || (oldObj != null && !oldObj.equals(newObj)))) {
			// Collect each applicable listener only once
			HashSet filteredListeners = new HashSet();
			CvListenerInfo listenerInfo = null;
			// Iterating the cloned list means the lock is not held while listeners run. A listener
			// may therefore add or remove registrations during notification without disturbing
			// this loop.
			for (Iterator i = getListeners().iterator(); i.hasNext();) {
				listenerInfo = (CvListenerInfo) i.next();
				if (listenerInfo.isApplicable(event)) {
					// The set merges registrations by listener equality. For example, one listener
					// registered for two properties that both apply is called once, not twice. The
					// order of calls follows the HashSet, not the registration order.
					filteredListeners.add(listenerInfo.getListener());
				}
			}
			PropertyChangeListener listener = null;
			for (Iterator i = filteredListeners.iterator(); i.hasNext();) {
				listener = (PropertyChangeListener) i.next();
				try {
					logInfo(TRACE_MASKT, null, 
							"Calling property change method of the listener: " + listener + " now.");
					listener.propertyChange(event);
					notifiedListenerCount++;
					logInfo(TRACE_MASKT, null, 
							"Notified listener count: " + notifiedListenerCount);
				} catch (Exception exc) {
					logException(TRACE_MASKT, null, 
							"Failed to call the propertyChange for: " + listener, exc);
				}
			}
		}
		// Reached on every path, so a skipped event sets the count to 0.
		setNotifiedListenerCount(notifiedListenerCount);
	}
	
	public boolean hasListeners() {
	    synchronized (mListenersMonitor) {
	        return mListeners.size() > 0;
	    }
	}
	
	public int getListenerCount() {
		synchronized (mListenersMonitor) {
			return mListeners.size();
		}
	}
	
	public List getListeners() {
		List retListeners = null;
		synchronized (mListenersMonitor) {
			// The clone is shallow, so it copies the list but shares the same CvListenerInfo
			// objects. Callers get a stable snapshot that later adds or removes do not change.
			retListeners = (List) mListeners.clone();
		}
		return retListeners;
	}
	
	public int getNotifiedListenerCount() {
    	return mNotifiedListenerCount;
    }
	
	public ObjectId getObjectId() {
    	return mObjectId;
    }
	
	protected void removeAllPropertyChangeListeners() {
		logInfo(TRACE_MASKT, null, "<> CvPropertyChangeSupport.removeAllPropertyChangeListeners()");

		synchronized (mListenersMonitor) {
			mListeners.clear();
		}
	}
	
	public CvListenerInfo removePropertyChangeListener(CvListenerInfo listenerInfo) {
		CvListenerInfo retInfo = null;
		if (listenerInfo == null) {
			logInfo(TRACE_MASKT, null, "Listener info is null, no listener will be removed.");
			return retInfo;
		}
		synchronized (mListenersMonitor) {
			CvListenerInfo iterInfo = null;
			for (Iterator i = mListeners.iterator(); i.hasNext();) {
				iterInfo = (CvListenerInfo) i.next();
				// Every equal entry is removed, not just the first, and the last one matched is
				// returned. If nothing matches, the method returns null.
				if (listenerInfo.equals(iterInfo)) {
					retInfo = iterInfo;
					i.remove();
				}
			}
		}
		if (retInfo != null) {
			logInfo(TRACE_MASKT, null, "Listener info = " + listenerInfo + " removed successfully");
		}
		else {
			logInfo(TRACE_MASKT, null, "Failed to remove listener info = " + listenerInfo + 
					", can not find the matching listener info.");
		}
		return retInfo;
	}
	
	public PropertyChangeListener removePropertyChangeListener(PropertyChangeListener listener) {
		PropertyChangeListener retListener = null;
		if (listener == null) {
			logInfo(TRACE_MASKT, null, "Listener is null, no listener will be removed.");
			return retListener;
		}
		synchronized (mListenersMonitor) {
			CvListenerInfo iterInfo = null;
			PropertyChangeListener iterListener = null;
			String propName;
			for (Iterator i = mListeners.iterator(); i.hasNext();) {
				iterInfo = (CvListenerInfo) i.next();
				iterListener = iterInfo.getListener();
				// Only registrations with a null property name are removed here. The same listener
				// registered under a named property stays registered and is only logged.
				if (listener.equals(iterListener)) {
					propName = iterInfo.getPropertyName();
					if (propName == null) {	
					    //The property name of the listener must be null
						retListener = iterListener;
						i.remove();
					}
					else {
						logInfo(TRACE_MASKT, null, 
								"Found matching listener, but it is not using a null property name. " +
						"The listener will not be removed");
					}
				}
			}
		}
		if (retListener != null) {
			logInfo(TRACE_MASKT, null, "Listener  = " + listener + " removed successfully");
		}
		else {
			logInfo(TRACE_MASKT, null, "Failed to remove listener = " + listener + 
					", can not find the matching listener.");
		}
		return retListener;
	}
	
	public PropertyChangeListener removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		PropertyChangeListener retListener = null;
		if (listener == null) {
			logInfo(TRACE_MASKT, null, "Listener is null, no listener will be removed.");
			return retListener;
		}
		synchronized (mListenersMonitor) {
			CvListenerInfo iterInfo = null;
			PropertyChangeListener iterListener = null;
			String iterPropName;
			for (Iterator i = mListeners.iterator(); i.hasNext();) {
				iterInfo = (CvListenerInfo) i.next();
				iterListener = iterInfo.getListener();
				if (listener.equals(iterListener)) {
					iterPropName = iterInfo.getPropertyName();
					// Property names must match exactly, and a null name matches only a null
					// registration. For example, removing ("Status", L) leaves L's catch-all
					// registration in place.
					if (iterPropName != null && iterPropName.equals(propertyName)) {
						retListener = iterListener;
						i.remove();
					}
					else if (iterPropName == null && propertyName == null) {
						retListener = iterListener;
						i.remove();
					}
					else {
						logInfo(TRACE_MASKT, null, 
								"Found matching listener, but it is not using the same property name. " +
						"The listener will not be removed");
					}
				}
			}
		}
		if (retListener != null) {
			logInfo(TRACE_MASKT, null, "Listener  = " + listener + " removed successfully");
		}
		else {
			logInfo(TRACE_MASKT, null, "Failed to remove listener = " + listener + 
					", can not find the matching listener.");
		}
		return retListener;
	}
	
	private void init() {
		mListeners = new ArrayList();
	}
	
	protected static void logException(String mask, String traceId, String message, Throwable t) {
		StringBuffer sb = new StringBuffer(mask);
		sb.append(" : ");
		// An empty or null traceId adds nothing to the line. Otherwise it is followed by "_",
		// giving for example "CVMOMCST : id_message".
		if (traceId!=null && traceId.length()!=0) {
			sb.append(traceId).append("_");
		}
		if (message!=null && message.length()!=0) {
			sb.append(message);
		}
		System.out.println(sb.toString());
		// HMCLogger receives the bare message; the mask and traceId prefix appear only on standard
		// output.
		HMCLogger.info(mask, message, t);
	}
	
	protected static void logInfo(String mask, String traceId, String message) {
		StringBuffer sb = new StringBuffer(mask);		
		sb.append(" : ");
		if (traceId!=null && traceId.length()!=0) {
			sb.append(traceId).append("_");
		}
		if (message!=null && message.length()!=0) {
			sb.append(message);
		}
		System.out.println(sb.toString());
		HMCLogger.info(mask, message);
	}
	
	private void setNotifiedListenerCount(int notifiedListenerCount) {
    	mNotifiedListenerCount = notifiedListenerCount;
    }
	
	private void setObjectId(ObjectId objectId) {
    	mObjectId = objectId;
    }
}
