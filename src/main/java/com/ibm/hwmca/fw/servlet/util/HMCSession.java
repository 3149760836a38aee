package com.ibm.hwmca.fw.servlet.util;

import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * The HMC session of a browser: kept in its HTTP session, numbered for the life of the program,
 * with the user context of the user logged on in it. A session whose browser went away stays
 * disconnected until the user connects to it again or it is destroyed.
 */
public class HMCSession implements com.ibm.hwmca.fw.system.HMCSession
{
    private static final String TRACE_MASKT = "XUSESSNT";

    /** Name of the HTTP session attribute that holds the HMC session. */
    public static final String SESSION_ATTRIBUTE = "com.ibm.hwmca.fw.servlet.util.HMCSession";

    private static final Map<String, HMCSession> sessions = new LinkedHashMap<String, HMCSession>();
    private static long nextId = 1;

    private final String sessionId;
    private ClientUserContext userContext = null;
    private HttpSession httpSession = null;
    private boolean disconnected = false;
    private final Date creationTime = new Date();
    private Date disconnectionTime = null;
    private final List<PanelModelTaskPortal> tasks = new ArrayList<PanelModelTaskPortal>();
    private final List<HMCSessionListener> listeners = new ArrayList<HMCSessionListener>();
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    private HMCSession(HttpSession httpSession)
    {
        synchronized (sessions) {
            this.sessionId = Long.toString(nextId++);
            sessions.put(sessionId, this);
        }
        this.httpSession = httpSession;
    }

    /**
     * The HMC session kept in an HTTP session.
     * @param session the HTTP session
     * @param create  true to make one where the HTTP session holds none
     * @return the HMC session, or null where there is none and create is false
     */
    public static HMCSession getHMCSession(HttpSession session, boolean create)
    {
        synchronized (session) {
            HMCSession hmcSession = (HMCSession) session.getAttribute(SESSION_ATTRIBUTE);
            if (hmcSession == null && create) {
                hmcSession = new HMCSession(session);
                session.setAttribute(SESSION_ATTRIBUTE, hmcSession);
                Trace.trace(TRACE_MASKT, "HMC session " + hmcSession.sessionId + " created for HTTP session " + session.getId());
            }
            return hmcSession;
        }
    }

    /** The HMC session with the given id, or null. */
    public static HMCSession getHMCSession(String sessionId)
    {
        synchronized (sessions) {
            return sessions.get(sessionId);
        }
    }

    /** All HMC sessions not destroyed, in the order they were made. */
    public static Collection getAllSessions()
    {
        synchronized (sessions) {
            return new ArrayList<HMCSession>(sessions.values());
        }
    }

    /** The disconnected sessions of a user. */
    public static Collection<HMCSession> getDisconnectedSessions(String userName)
    {
        Collection<HMCSession> result = new ArrayList<HMCSession>();
        synchronized (sessions) {
            for (HMCSession s : sessions.values()) {
                if (s.disconnected && s.userContext != null && s.userContext.getUserName().equals(userName)) {
                    result.add(s);
                }
            }
        }
        return result;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public String getDisplayableSessionId()
    {
        return sessionId;
    }

    public ClientUserContext getUserContext()
    {
        return userContext;
    }

    /**
     * @return the UI style of the user logged on in this session
     */
    public com.ibm.hwmca.fw.ui.UIStyle getUserInterfaceStyle()
    {
        return com.ibm.hwmca.fw.managed.User.getUser(userContext.getUserName()).getUIStyle();
    }

    /** Records the user logged on in this session. */
    public void setUserContext(ClientUserContext userContext)
    {
        this.userContext = userContext;
    }

    public boolean isDisconnected()
    {
        return disconnected;
    }

    /** The browser of the session went away (true) or connected to it again (false). */
    public void setDisconnected(boolean disconnected)
    {
        this.disconnected = disconnected;
        if (disconnected) httpSession = null;
        disconnectionTime = disconnected ? new Date() : null;
        for (Iterator<HMCSessionListener> i = listeners().iterator(); i.hasNext();) {
            HMCSessionListener l = i.next();
            if (disconnected) l.sessionDisconnected(this);
            else l.sessionConnected(this);
        }
    }

    /** The browser of an HTTP session connects to this disconnected session again. */
    public void connect(HttpSession session)
    {
        httpSession = session;
        session.setAttribute(SESSION_ATTRIBUTE, this);
        setDisconnected(false);
    }

    public Date getCreationTime()
    {
        return creationTime;
    }

    /** When the session was disconnected, or null while it is connected. */
    public Date getDisconnectionTime()
    {
        return disconnectionTime;
    }

    /** The tasks running in this session. */
    public Collection<PanelModelTaskPortal> getRunningTasks()
    {
        synchronized (tasks) {
            return new ArrayList<PanelModelTaskPortal>(tasks);
        }
    }

    /** Ends this session and logs its user off it. */
    public void destroy()
    {
        destroy(0, true);
    }

    /**
     * Ends this session: it is no longer found, its running tasks are asked to end, and its HTTP session is invalidated.
     * @param reason   why the session ends (traced)
     * @param logoff   true where the user is logged off as well
     */
    public void destroy(int reason, boolean logoff)
    {
        Trace.trace(TRACE_MASKT, "HMC session " + sessionId + " destroyed, reason " + reason + ", logoff " + logoff);
        synchronized (sessions) {
            sessions.remove(sessionId);
        }
        for (PanelModelTaskPortal portal : getRunningTasks()) portal.getPresentationTask().sessionEnded("HMC session " + sessionId + " ended");
        for (HMCSessionListener l : listeners()) l.sessionDestroyed(this);
        HttpSession session = httpSession;
        httpSession = null;
        if (session != null) {
            try {
                session.removeAttribute(SESSION_ATTRIBUTE);
                if (logoff) session.invalidate();
            } catch (IllegalStateException e) {
                // the HTTP session has already ended
            }
        }
    }

    /** A value the tasks of this session keep in it. */
    public synchronized Object getSessionAttribute(String name)
    {
        return attributes.get(name);
    }

    public synchronized void setSessionAttribute(String name, Object value)
    {
        attributes.put(name, value);
    }

    /** Prefix of the names of this session's browser windows. */
    public String getWindowPrefix()
    {
        return "s" + sessionId + "_";
    }

    public void addHMCSessionListener(HMCSessionListener listener)
    {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeHMCSessionListener(HMCSessionListener listener)
    {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private List<HMCSessionListener> listeners()
    {
        synchronized (listeners) {
            return new ArrayList<HMCSessionListener>(listeners);
        }
    }

    /** A task started in this session. */
    public void addTask(PanelModelTaskPortal portal)
    {
        synchronized (tasks) {
            tasks.add(portal);
        }
        for (Iterator<HMCSessionListener> i = listeners().iterator(); i.hasNext();) i.next().taskStarted(this, portal);
    }

    /** A task of this session shows its first panel. */
    public void taskIsRealized(PanelModelTaskPortal portal)
    {
        for (Iterator<HMCSessionListener> i = listeners().iterator(); i.hasNext();) i.next().taskRealized(this, portal);
    }

    /** A task of this session ended. */
    public void taskEnded(PanelModelTaskPortal portal)
    {
        synchronized (tasks) {
            tasks.remove(portal);
        }
        for (Iterator<HMCSessionListener> i = listeners().iterator(); i.hasNext();) i.next().taskEnded(this, portal);
    }

    /** The task of this session with the given id, or null. */
    public PanelModelTaskPortal getTask(String taskId)
    {
        synchronized (tasks) {
            for (PanelModelTaskPortal portal : tasks) {
                if (taskId.equals(portal.getTaskId())) return portal;
            }
        }
        return null;
    }

    public String toString()
    {
        return "HMCSession[" + sessionId + "]";
    }
}
