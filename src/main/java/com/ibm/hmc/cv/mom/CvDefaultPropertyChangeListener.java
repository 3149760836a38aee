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

	public CvDefaultPropertyChangeListener(String name) {
		if (name != null)
			name_ = name;
		start();
	}

	public CvDefaultPropertyChangeListener() {
		start();
	}

	/**
	 * Waits once and then ends. The first notifyAll from propertyChange ends the thread. Events
	 * are always logged on the caller's thread, so logging continues after it ends.
	 */
	public void run() {
		synchronized (this) {
			try {
				wait();
			} catch (Exception e) {
			}
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		recordEvent(event);
		synchronized (this) {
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
