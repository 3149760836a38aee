package com.ibm.hmc.cv.mom;

import static org.junit.Assert.assertFalse;

import java.beans.PropertyChangeEvent;

import org.junit.Test;

/** The default listener's thread ends with the first property change it hears. */
public class CvDefaultPropertyChangeListenerTest {

    @Test(timeout = 20000)
    public void aChangeBeforeTheThreadWaitsStillEndsIt() throws Exception {
        CvDefaultPropertyChangeListener listener;
        while (true) {
            listener = new CvDefaultPropertyChangeListener("test");
            synchronized (listener) {
                // the thread has not reached its wait: it cannot while this holds the lock
                if (listener.getState() != Thread.State.WAITING) {
                    listener.propertyChange(new PropertyChangeEvent(this, "State", "off", "on"));
                    break;
                }
            }
        }
        listener.join(5000);
        assertFalse(listener.isAlive());
    }
}
