package com.ibm.hsc.objmgr.cec.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.util.Iterator;
import java.util.Vector;

/**
 * The waits of a system's migration tasks for their events: a task subscribes an
 * OmCecMigTaskEvent of its stream and event type and waits on it; the event's data, when it
 * arrives, reaches every subscribed wait of that stream and type.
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

    /** Hands the event's data to the waits of its stream and type; @return how many got it */
    public int notifyEvent(String streamId, int eventType, int eventData) {
        int count = 0;
        for (Iterator it = new Vector(mEvents).iterator(); it.hasNext();) {
            OmCecMigTaskEvent event = (OmCecMigTaskEvent) it.next();
            if (event.getEventType() == eventType && streamId.equals(event.getStreamId())) {
                event.notifyEventSub(eventData);
                count++;
            }
        }
        HMCLogger.log("migration event " + eventType + " of stream " + streamId + " reached " + count);
        return count;
    }
}
