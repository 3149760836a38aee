package com.ibm.hsc.objmgr.cec.migration;

import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.util.Vector;

/**
 * The waits of a system's migration tasks for their events: a task subscribes an
 * OmCecMigTaskEvent of its stream and event type and waits on it (no code posts
 * these events, so a wait ends at its timeout).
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
