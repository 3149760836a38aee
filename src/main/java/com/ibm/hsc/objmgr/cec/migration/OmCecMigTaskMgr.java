package com.ibm.hsc.objmgr.cec.migration;

import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.util.Vector;

/**
 * The waits of a system's migration tasks for their events: subscribe registers an
 * OmCecMigTaskEvent of a stream and event type, on which the task waits, and
 * unSubscribe (the event's close) drops it again; an event not registered is refused (A200).
 */
public class OmCecMigTaskMgr {

    private final Vector mEvents = new Vector();

    /** A wait of the stream for the event type, for timeout milliseconds (-1 without end). */
    public OmCecMigTaskEvent subscribe(String streamId, int timeout, int eventType) {
        OmCecMigTaskEvent event = new OmCecMigTaskEvent(this, streamId, timeout, eventType);
        mEvents.add(event);
        return event;
    }

    public void unSubscribe(OmCecMigTaskEvent event) throws PIHscServerException {
        if (!mEvents.remove(event)) {
            throw new PIHscServerException("A200");
        }
    }
}
