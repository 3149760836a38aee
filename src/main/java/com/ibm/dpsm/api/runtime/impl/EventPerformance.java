/*
 * Times the dispatch of one notification event with an OperationProfiler whose label names the
 * affected server. run(START) builds a label of the form state#name#type from the event's new
 * element and starts recording, and a later call with any other value stops that recording. START
 * must come before END for a stop to have any effect, and a second START replaces the earlier
 * profiler.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.Element;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.NotificationEvent;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.perf.OperationProfiler;

public class EventPerformance {

    NotificationEvent notificationEvent;

    OperationProfiler pf;

    /**
     * run() treats only START specially; END and every other value stop recording.
     */
    public static final int START = 1;
    public static final int END = 2;

    public EventPerformance(NotificationEvent ne) {
        this.notificationEvent = ne;
    }

    public static void main(String[] args) {
    }

    /**
     * pf stays null until a START call, so a stop without a prior start does nothing.
     */
    public void run(int state) {
        if (state == START) {
            String stateplusname = getStateOfCecOrLpar();
            pf = new OperationProfiler(stateplusname, "EVENTDISPATCH");
            pf.startRecording();
        } else {
            if (pf != null)
                pf.stopRecording();
        }
    }

    /**
     * Builds state#name#type, each part defaulting to GENERAL. A physical server contributes its
     * CEC state and name, a virtual server its partition state and internal name, and both add the
     * event type. Example: an event of any other element type yields GENERAL#GENERAL#GENERAL,
     * while a virtual server with state S, internal name N and event type T yields S#N#T.
     */
    private String getStateOfCecOrLpar() {
        String state = "GENERAL";
        String name = "GENERAL";
        String type = "GENERAL";
        // Any failure while reading the event, such as a null element type, is printed, and the
        // parts read before it are kept.
        try {
            if (notificationEvent != null) {
                logpps("notificationEvent is not null");
                if (notificationEvent.getNewElement() != null) {
                    logpps("new element is not null");
                    Element element = notificationEvent.getNewElement();
                    PropertySet ps = element.getProperties();
                    if (ps != null) {
                        logpps("ps element is not null");
                        if (notificationEvent.getElementType().equals(
                                        ElementType.TYPE_PHYSICAL_SERVER)) {
                            logpps("type is physical server");
                            if (ps.getValue(CECProperty.CEC_STATE) != null) {
                                logpps("state is not null for physical server");
                                state = ps.getValue(CECProperty.CEC_STATE)
                                                .toString();
                            }
                            if (ps.getValue(CECProperty.CEC_NAME) != null) {
                                logpps("internal name is not null for physical server");
                                name = ps.getValue(CECProperty.CEC_NAME)
                                                .toString();
                            }
                            if (notificationEvent.getEventType() != null) {
                                type = notificationEvent.getEventType()
                                                .toString();
                            }
                        } else if (notificationEvent.getElementType().equals(
                                        ElementType.TYPE_VIRTUAL_SERVER)) {
                            logpps("type is virtual server");
                            if (ps.getValue(LPARProperty.PARTITION_STATE) != null) {
                                logpps("state is not null for virtual server");
                                state = ps.getValue(
                                                LPARProperty.PARTITION_STATE)
                                                .toString();
                            }
                            if (ps.getValue(LPARProperty.INTERNAL_NAME) != null) {
                                logpps("internal name is not null for virtual server");
                                name = ps.getValue(LPARProperty.INTERNAL_NAME)
                                                .toString();
                            }
                            if (notificationEvent.getEventType() != null) {
                                type = notificationEvent.getEventType()
                                                .toString();
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Covers a toString() that returns null, so no part of the label is the word null.
        if (state == null)
            state = "GENERAL";
        if (name == null)
            name = "GENERAL";
        if (type == null)
            type = "GENERAL";
        return state + "#" + name + "#" + type;
    }

    /**
     * Debug output goes to standard output with a PERF# prefix.
     */
    private void logpps(String message) {
        System.out.println("PERF#" + message);
    }

}
