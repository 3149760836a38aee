package com.ibm.hwmca.fw.servlet.connect;

import com.ibm.hwmca.fw.util.Trace;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Traces HTTP session creation and destruction; it changes no state.
 */
public class HTTPSessionListener implements HttpSessionListener {
    private static final String TRACE_MASKT = "XUCNSEST";

    /**
     * This method notifies the session listener that an HTTP session has been created
     *
     *@param se The HTTPSessionEvent fired when the session is created.
     */
    public void sessionCreated(HttpSessionEvent se)
    {
	// The session id is the only detail recorded for each event.
	Trace.trace(TRACE_MASKT, "HTTP Session "+se.getSession().getId()+" has been created.");
    }

    /**
     * This method notifies the session listener that an HTTP session has been destroyed
     *
     *@param se The HTTPSessionEvent fired when the session is destroyed.
     */
    public void sessionDestroyed(HttpSessionEvent se)
    {
	Trace.trace(TRACE_MASKT, "HTTP Session "+se.getSession().getId()+" has been destroyed.");
    }
}
