package com.ibm.hsc.fsp;

import com.ibm.hsc.common.util.HardwareServerMessage;

/**
 * Processes the asynchronous events that an AsyncEventListener receives.
 */
public interface AsyncEventHandler {

    /** Returns true when the event was handled at once and is not to be queued. */
    boolean handleSpecialEvent(HardwareServerMessage msg);

    void handleEvent(HardwareServerMessage msg);

    void handleError(Throwable t);
}
