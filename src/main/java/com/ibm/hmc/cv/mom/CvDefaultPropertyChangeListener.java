package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.ObjectId;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listener that prints every property change to standard output. The thread starts as soon as it
 * is constructed.
 */
public class CvDefaultPropertyChangeListener extends Thread implements
		PropertyChangeListener {

	private String name_ = "HMC Default Listener";

	/** Set by the first property change, so one that comes before the wait still ends it. */
	private boolean changed_ = false;

	public CvDefaultPropertyChangeListener(String name) {
		if (name != null)
			name_ = name;
		start();
	}

	public CvDefaultPropertyChangeListener() {
		start();
	}

	/**
	 * Waits for the first property change and then ends, also where that change came before the
	 * wait. Events are always logged on the caller's thread, so logging continues after it ends.
	 */
	public void run() {
		synchronized (this) {
			try {
				while (!changed_)
					wait();
			} catch (Exception e) {
			}
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		recordEvent(event);
		synchronized (this) {
			changed_ = true;
			notifyAll();
		}
	}
	
	private void mylog(String s){
		System.out.println(s);
	}

	protected void recordEvent(PropertyChangeEvent event) {
		String propName = event.getPropertyName();
		Object oldValue = event.getOldValue();
		Object newValue = event.getNewValue();
		mylog("******** Listener = " + name_
				+ " got a property change event");
		mylog("******** propName = " + propName + " oldValue = " + oldValue
				+ " newValue = " + newValue);
		if (oldValue != null)
			mylog("******** oldValue = " + oldValue.toString());
		if (newValue != null) {
			// ObjectId arrays are printed one element at a time, since the array's own toString
			// shows no contents.
			if (newValue instanceof ObjectId[]) {
				int count = ((ObjectId[]) newValue).length;
				for (int iter = 0; iter < count; iter++) {
					mylog("******** objectId[" + iter + "] = "
							+ ((ObjectId[]) newValue)[iter]);
				}
			}
			mylog("******** newValue = " + newValue.getClass());
		}
	}

}
