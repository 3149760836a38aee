/*
 * Keeps the client-side user identity for each thread (user name, session, locales, time zone,
 * server address and port) and lets static helpers find the one attached to the current thread.
 * attachToThread stores an instance in either a plain or an inheritable thread local.
 * getUserContext checks the plain slot first, so a plain attachment hides an inherited one.
 * pushContext and popContext save and restore the thread's context on a per-thread stack. When the
 * common system reports a unified location, attaching also creates or refreshes a linked
 * UserContext, and the session, context id and time zone setters forward to it while it stays
 * linked.
 */
package com.ibm.hwmca.fw.system;

import com.ibm.hwmca.fw.connmgr.ConnectionFactoryIntf;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.UUIDFactory;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

public class ClientUserContext implements java.io.Serializable {

    static final long serialVersionUID = 7407265987071750551L;
    public final static String TRACE_MASK = "HUSRCLI";
    public final static String TRACE_MASKT = "HUSRCLIT";
    public final static String TRACE_MASKF = "HUSRCLIF";
    public final static String TRACE_MASKD = "HUSRCLID";
    public static final String THIS_CLASS = "ClientUserContext";

    /**
     * Plain per-thread slot, which getUserContext reads before INHERITED_THREAD_LOCAL.
     */
    private static ThreadLocal THREAD_LOCAL;
    /**
     * Copied into child threads when they are created, so threads started after an inheritable
     * attach see the same context unless they attach their own.
     */
    private static InheritableThreadLocal INHERITED_THREAD_LOCAL;
    /**
     * Each thread holds its own Stack, created lazily by pushContext; entries may be null when
     * nothing was attached at push time.
     */
    private static ThreadLocal contextStack;
    private static ClientUserContext CLIENT_SIDE_SYSTEM_CONTEXT;

    static {
        THREAD_LOCAL = new ThreadLocal();
        INHERITED_THREAD_LOCAL = new InheritableThreadLocal();
        contextStack = new ThreadLocal();
        CLIENT_SIDE_SYSTEM_CONTEXT = null;
    }

    /**
     * Synchronized so concurrent first callers share one instance; attachToThread compares against
     * it by identity to decide whether a context is the system context.
     */
    public static synchronized ClientUserContext getSystemContext() throws java.net.UnknownHostException {
        if (CLIENT_SIDE_SYSTEM_CONTEXT == null) CLIENT_SIDE_SYSTEM_CONTEXT = new ClientUserContext("system", null);
        return CLIENT_SIDE_SYSTEM_CONTEXT;
    }

    /**
     * Throws rather than returning null, so callers that may run with no context attached must
     * catch NullContextException.
     */
    public static ClientUserContext getUserContext()
            throws NullContextException {
        ClientUserContext context = (ClientUserContext) THREAD_LOCAL.get();
        if (context == null)
            context = (ClientUserContext) INHERITED_THREAD_LOCAL.get();
        if (context == null)
            throw new NullContextException();
        return context;
    }

    public static Locale staticGetLocale()
            throws NullContextException {
        return getUserContext().getLocale();
    }

    public static java.util.Date staticGetCreationDate()
            throws NullContextException {
        return getUserContext().getCreationDate();
    }

    public static String staticGetUserName()
            throws NullContextException {
        return getUserContext().getUserName();
    }

    public static String staticGetSessionId()
            throws NullContextException {
        return getUserContext().getSessionId();
    }

    public static boolean staticIsLocalContext()
            throws java.net.UnknownHostException, NullContextException {

        return getUserContext().isLocalContext();
    }

    /**
     * Transient fields are not serialized, so a deserialized copy has no connection factory,
     * session or session id, and _inheritable reads false.
     */
    private transient ConnectionFactoryIntf _connectionFactory;
    private transient com.ibm.hwmca.fw.system.HMCSession _session;
    private transient String _sessionId;
    private Serializable _contextId;
    private Date _creationDate;
    /**
     * The first element is the primary locale returned by getLocale; the array may be empty after
     * setLocales with an empty array.
     */
    private Locale[] _locale;
    private transient boolean _inheritable;
    private java.net.InetAddress _address;
    private TimeZone timeZone;
    private String _username;
    private String requestScheme;
    private String requestServerName;
    /**
     * Stays -1 until setRequestServerPort is called.
     */
    private int requestServerPort;

    /**
     * Linked UserContext, set by the UserContext constructor or by attachToThread in a unified
     * location, and cleared by detachFromThread.
     */
    private UserContext _userContext;

    /**
     * Takes the user name from uc and keeps uc linked so later context id and time zone changes
     * reach it; uc must not be null.
     */
    public ClientUserContext(UserContext uc) {
        _session = null;
        _sessionId = null;
        _contextId = null;
        _creationDate = new Date();
        _locale = (new Locale[]{Locale.getDefault()});
        _inheritable = false;
        requestServerPort = -1;
        _userContext = uc;
        _username = uc.getUserid();
        _sessionId = null;
    }

    public ClientUserContext(String userName, String sessionId) {
        _session = null;
        _sessionId = null;
        _contextId = null;
        _creationDate = new Date();
        _locale = (new Locale[]{Locale.getDefault()});
        _inheritable = false;
        requestServerPort = -1;
        _username = userName;
        _sessionId = sessionId;

        Trace.trace(TRACE_MASKD, "ClientUserContext.ClientUserContext:  created:  " + this);

        // A null user name is accepted but traced together with a NullPointerException that
        // records where the object was constructed.
        if (_username == null)
            Trace.trace(TRACE_MASKF, "ClientUserContextClientUserContext constructed with null userName.", new NullPointerException("ClientUserContext constructed with null userName."));

    }

    public ClientUserContext(ConnectionFactoryIntf connectionFactory) {
        _session = null;
        _sessionId = null;
        _contextId = null;
        _creationDate = new Date();
        _locale = (new Locale[]{Locale.getDefault()});
        _inheritable = false;
        requestServerPort = -1;
        _connectionFactory = connectionFactory;
    }

    /**
     * mgrAddress must be non-null, since its host name is read to fill the request server name.
     */
    public ClientUserContext(InetAddress mgrAddress, int mgrPort) {
        _session = null;
        _sessionId = null;
        _contextId = null;
        _creationDate = new Date();
        _locale = (new Locale[]{Locale.getDefault()});
        _inheritable = false;
        requestServerPort = -1;
        setAddress(mgrAddress);
        setRequestServerName(mgrAddress.getHostName());
        setRequestServerPort(mgrPort);
        try {
            // ConnectionFactory is loaded by name and built through its (InetAddress, int)
            // constructor; any failure, such as a missing class or a throwing constructor, leaves
            // the factory null.
            Class clsCF = Class.forName("com.ibm.hwmca.fw.connmgr.ConnectionFactory");
            Class types[] = {
                    java.net.InetAddress.class, Integer.TYPE
            };
            Object parms[] = {
                    mgrAddress, new Integer(mgrPort)
            };
            Constructor c = clsCF.getConstructor(types);
            _connectionFactory = (ConnectionFactoryIntf) c.newInstance(parms);
        } catch (Exception e) {
            _connectionFactory = null;
        }
        try {
            // The user name is copied from whatever context is attached to the calling thread, and
            // is null if none is.
            _username = staticGetUserName();
        } catch (Exception e) {
            _username = null;
        }
    }

    public void setAddress(InetAddress address) {
        _address = address;
    }

    public InetAddress getAddress() {
        return _address;
    }

    /**
     * Keeps the session id in step with the session; a linked UserContext gets the session id's
     * bytes in the platform default charset as its context id.
     */
    public void setHMCSession(HMCSession session) {
        _session = session;
        if (session != null) {
            _sessionId = session.getSessionId();
            if (_userContext != null)
                _userContext.setContextId(_sessionId.getBytes());
        } else
            _sessionId = null;
    }

    public com.ibm.hwmca.fw.system.HMCSession getHMCSession() {
        return _session;
    }

    /**
     * Saves the calling thread's current context (null if none) without detaching it, and returns
     * that same value; pair each call with popContext on the same thread. The lock is on the
     * single ThreadLocal object shared by all threads, so pushes and pops from different threads
     * serialize even though each stack belongs to one thread.
     */
    public static ClientUserContext pushContext() {

        ClientUserContext uc = null;
        Stack stack;
        synchronized (contextStack) {
            stack = (Stack) contextStack.get();
            if (stack == null) {
                stack = new Stack();
                contextStack.set(stack);
            }

            try {
                uc = getUserContext();
            } catch (NullContextException e) {
                uc = null;
            }
            stack.push(uc);

            Trace.trace(TRACE_MASKF, "pushed client user context of: " +
                    uc + " on stack");
        }
        return uc;
    }

    /**
     * Restores the context saved by this thread's last pushContext into the slot named by its own
     * inheritable flag. A missing or empty stack, or a saved null, clears both slots and leaves
     * the thread with no context. Example: push with A attached, attach B, pop, and A is put back
     * and returned.
     */
    public static ClientUserContext popContext() {

        ClientUserContext uc = null;
        Stack stack;
        try {
            uc = getUserContext();
        } catch (NullContextException e) {
            uc = null;
        }
        Trace.trace(TRACE_MASKF, "-> ClientUserContext.popContext(" + uc + ")");
        // Reset so that, when the thread has no stack, the context traced above is not returned as
        // if it had been popped.
        uc = null;
        synchronized (contextStack) {
            stack = (Stack) contextStack.get();
            if (stack != null)
                try {
                    uc = (ClientUserContext) stack.pop();

                    Trace.trace(TRACE_MASKF, "popped context=" + uc);

                } catch (java.util.EmptyStackException e) {
                    uc = null;
                    Trace.trace(TRACE_MASKF, "empty stack");
                }
            if (uc != null) {
                if (uc._inheritable)
                    INHERITED_THREAD_LOCAL.set(uc);
                else
                    THREAD_LOCAL.set(uc);
            } else {
                INHERITED_THREAD_LOCAL.set(null);
                THREAD_LOCAL.set(null);
            }
        }
        Trace.trace(TRACE_MASKF, "<- ClientUserContext.popContext(" + uc + ")");
        return uc;
    }

    /**
     * Clears only the slot named by the argument, which must match the one used at attach time or
     * the context stays visible. The UserContext is unlinked before it is told to detach, so later
     * calls on this object no longer forward to it.
     */
    public void detachFromThread(boolean inheritable) {
        Trace.trace(TRACE_MASKT, "--> ClientUserContext.detachFromThread");
        if (inheritable)
            INHERITED_THREAD_LOCAL.set(null);
        else
            THREAD_LOCAL.set(null);
        if (_userContext != null) {
            UserContext ucTmp = _userContext;
            _userContext = null;
            ucTmp.detrachFromThread();
        }
        Trace.trace(TRACE_MASKT, "<-- ClientUserContext.detachFromThread");
    }

    public void attachToThread(boolean inheritable) {
        Trace.trace(TRACE_MASKT, "--> ClientUserContext.attachToThread");
        // Remembered so popContext can put this instance back into the same slot.
        _inheritable = inheritable;
        if (CommonSystem.getCommonSystem().isLocationUnified()) {

            Trace.trace(TRACE_MASKF, "ClientUserContext.attachToThread:  unified jvm, matching ClientUserContext and UserContext");

            // 1 = user context, 3 = system context
            int type = 1;
            try {
                // Calling getSystemContext here creates the system singleton if it does not exist
                // yet; if that call throws, type stays 1.
                if (this == getSystemContext()) {

                    type = 3;

                    Trace.trace(TRACE_MASKF, "ClientUserContext.attachToThread:  this is a SYSTEM user context");

                } else {

                    Trace.trace(TRACE_MASKF, "ClientUserContext.attachToThread:  this is a USER user context");

                }
            } catch (Exception e) {

                Trace.trace(TRACE_MASKF, "ClientUserContext.attachToThread:  ", e);

            }

            // A new UserContext gets this object's user name, address, type, a fresh UUID, primary
            // locale, context id and time zone; an existing one is refreshed with the current
            // address, all locales and the time zone.
            if (_userContext == null) {
                Trace.trace(TRACE_MASKF, "ClientUserContext.attachToThread:  user context is currently null, so creating a new context");

                _userContext = new UserContext(getUserName(), getAddress(), type, UUIDFactory.generate(), getLocale());
                _userContext.setContextId(_contextId);
                _userContext.setTimeZone(getTimeZone());
                _userContext.attachToThread();
            } else {
                _userContext.setAddress(getAddress());
                _userContext.setLocales(getLocales());
                _userContext.setTimeZone(getTimeZone());
                _userContext.attachToThread();
            }

            Trace.trace(TRACE_MASKF, "ClientUserContext.attachToThread:  attached UserContext:  " + UserContext.getCurrentUserContext());

        }
        // set after the UserContext, which attaches a client context of its own where it has none
        if (inheritable)
            INHERITED_THREAD_LOCAL.set(this);
        else
            THREAD_LOCAL.set(this);

        Trace.trace(TRACE_MASKT, "<-- ClientUserContext.attachToThread");
    }

    public ConnectionFactoryIntf getConnectionFactory() {
        return _connectionFactory;
    }

    public String getUserName() {
        return _username;
    }

    public void setContextId(Serializable cid) {
        _contextId = cid;
        if (_userContext != null)
            _userContext.setContextId(cid);
    }

    public InetAddress getServerAddress() {
        return getAddress();
    }

    public int getServerPort() {
        return getRequestServerPort();
    }

    public Serializable getContextId() {
        // A linked UserContext's id takes precedence, and the locally stored one is used only
        // while none is linked.
        return _userContext != null ? _userContext.getContextId() : _contextId;
    }

    public String getSessionId() {
        return _sessionId;
    }

    public Date getCreationDate() {
        // Returns a copy so callers cannot change the stored creation date.
        return (Date) _creationDate.clone();
    }

    public Locale getLocale() {
        // Returns null when the locale array is empty.
        return _locale.length <= 0 ? null : _locale[0];
    }

    public void setLocale(Locale locale) {
        _locale = (new Locale[]{locale});
    }

    public Locale[] getLocales() {
        // Returns a copy so callers cannot change the stored locales.
        Locale locales[] = new Locale[_locale.length];
        System.arraycopy(_locale, 0, locales, 0, _locale.length);
        return locales;
    }

    public void setLocales(Locale locales[]) {
        // Stores a copy of the array, and a null array throws NullPointerException.
        _locale = locales.clone();
    }

    public void setTimeZone(TimeZone timeZone) {

        Trace.trace(TRACE_MASKF, "ClientUserContext.setTimeZone: " + timeZone);

        this.timeZone = timeZone;
        if (_userContext != null)
            _userContext.setTimeZone(this.timeZone);
    }

    public TimeZone getTimeZone() {

        Trace.trace(TRACE_MASKF, "ClientUserContext.getTimeZone: " + timeZone);

        // Falls back to the JVM default time zone when none was set, so this never returns null.
        if (timeZone != null)
            return timeZone;
        else
            return TimeZone.getDefault();
    }

    public void setRequestScheme(String scheme) {
        requestScheme = scheme;
    }

    public String getRequestScheme() {
        return requestScheme;
    }

    public UserContext getRealUserContext() {
        return _userContext;
    }

    public void setRequestServerName(String serverName) {
        requestServerName = serverName;
    }

    public String getRequestServerName() {
        return requestServerName;
    }

    public void setRequestServerPort(int serverPort) {
        requestServerPort = serverPort;
    }

    public int getRequestServerPort() {
        return requestServerPort;
    }

    public boolean isLocalContext()
            throws java.net.UnknownHostException {

        // Returns true for every instance of this class.
        return true;
    }

    public String toString() {
        return "ClientUserContext( userName=" + getUserName() + " ; address=" + getAddress() + " timezone=" + getTimeZone() + " )";
    }

}
