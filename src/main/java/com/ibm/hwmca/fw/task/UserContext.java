/*
 * Holds the identity of whoever started a request (user id, client address, a type code, an ID,
 * locale and time zone) and binds it to the current thread, so code further down the call can find
 * it through getCurrentUserContext. attachToThread stores the context in an inheritable
 * thread-local, so threads started afterwards from that thread see it too. It also builds a
 * ClientUserContext once, passes it the locale settings and attaches it; detrachFromThread undoes
 * both. pushContext and popContext keep a per-thread stack so a caller can save the current
 * context, switch to another, and restore it later.
 */
package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.UUID;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

@SuppressWarnings("rawtypes")
public class UserContext implements Serializable
{ 
    static final long serialVersionUID = -4702741350549957836L;
	/**
	 * Trace mask for this class
	 */
	public static final String TRACE_MASK  = "HUSRCON";
	public static final String TRACE_MASKT = "HUSRCONT";
	public static final String TRACE_MASKF = "HUSRCONF";
	public static final String TRACE_MASKD = "HUSRCOND";
	
    /**
     * This class's simple name
     */
    public static final String THIS_CLASS = "UserContext";
    
    /**
     * Representation of any additional context data that the
     * context creator needs to maintain.  The kind of data at
     * this level is based on the needs of the creator.
     */
    public Serializable _contextId = null;
   
    /**
     * Type of UserContext that designates that the request was initiated by an HMC
     * client.
     */
    public final static int TYPE_HMC = 0;

    /**
     * Type of UserContext that designates that the request was initiated by an alternative
     * user interface (not an HMC).
     */
    public final static int TYPE_USER = TYPE_HMC+1;

    /**
     * Type of UserContext that designates that the request was initiated by a remote
     * API party.
     */
    public final static int TYPE_API = TYPE_USER+1;

    /**
     * Type of UserContext that designates that the request was initiated by the system
     * with no effective user.
     */
    public final static int TYPE_SYSTEM = TYPE_API+1;

    /**
     * Shared by all instances; because it is inheritable, a thread created while a context is
     * attached starts with the same context reference.
     */
    private static InheritableThreadLocal USER_CONTEXT = new InheritableThreadLocal();
    /**
     * Holds each thread's own Stack of saved contexts; it is not inheritable, so a new thread
     * starts with no stack.
     */
    private static ThreadLocal contextStack = new ThreadLocal();
    
    /**
     * Name of the thread that ran the constructor, shown only by toString.
     */
    private String _creator;
    
    private String _userid;
    private String _clientKey;
    private InetAddress _address;
    private int _type;
    private UUID _id;
    private Locale _locale;
    private Locale[] _locales;
    private TimeZone timeZone;
    private Date _creationDate;
    
    /**
     * Created on the first attachToThread and cleared by detrachFromThread; while it is non-null,
     * locale changes are forwarded to it.
     */
    private ClientUserContext _clientusercontext;
    
    /**
     * Returns null when nothing has been attached on this thread or an ancestor thread, after a
     * detach, or after a pop of an empty stack.
     */
    public static UserContext getCurrentUserContext()
    {
    	return (UserContext)USER_CONTEXT.get();
    }

    public UserContext(String userid, InetAddress address, int type, UUID id)
    {
    	// A null locale here makes the other constructor fall back to the JVM default.
    	this(userid, address, type, id, null);
    }
    
    public UserContext(String userid, InetAddress address, int type, UUID id, Locale locale)
    {
    	_creator = Thread.currentThread().getName();
        _userid = userid;
       
        _address = address;
        _type = type;
        
        _clientKey = null;
        
        _id = id;
        _locale = locale;
        _creationDate = new Date();
        _clientusercontext = null;
                
        if (_locale == null)
        {
			_locale = Locale.getDefault();
        }
		
		Trace.trace(TRACE_MASKD, THIS_CLASS + ".UserContext:  created:  " + this);
		
		// A null user id is accepted; the NullPointerException is built only so the trace shows
		// where the context was created, and it is never thrown.
		if (_userid == null)
		{
			Trace.trace(TRACE_MASKF, THIS_CLASS +"UserContext constructed with null userName.", new NullPointerException("UserContext constructed with null userName."));
		}
    }
    
    public void setContextId(Serializable contextId)
    {
    	_contextId = contextId;
    }
    
    public Serializable getContextId()
    {
    	return _contextId;
    }
    
    /**
     * The array is copied, so later changes by the caller are not seen, and locales must not be
     * null. The first entry becomes the preferred locale: setLocales with FRENCH then GERMAN makes
     * getLocale return FRENCH, while an empty array leaves the current locale untouched.
     */
    public void setLocales(Locale[] locales)
	{
		_locales = new Locale[locales.length];
		System.arraycopy(locales, 0, _locales, 0, locales.length);
		if(locales.length > 0)
		{
			_locale = locales[0];
		}
		// Forwarded only once a client context exists; before that, attachToThread passes the
		// stored array on when it builds one.
		if (_clientusercontext != null && _locales != null)
        {
			_clientusercontext.setLocales(_locales);
		}
		
	}
    public Locale[] getLocales()
	{
		// Returns a copy so callers cannot change the stored list.
		Locale [] locales = new Locale[_locales.length];
		System.arraycopy(_locales, 0, locales, 0, _locales.length);
		return locales;
	}

    public void setAddress(InetAddress address)
    {
		_address = address;	
	
    }
       
    public void setTimeZone(TimeZone tz)
    {
		Trace.trace(TRACE_MASKF, "<> " + THIS_CLASS + ".setTimeZone tz="+tz);		
    	timeZone = tz;
    }

    public TimeZone getTimeZone()
    {
		Trace.trace(TRACE_MASKF, "<> " + THIS_CLASS + ".getTimeZone tz="+timeZone);
    	
    	// A time zone that was never set yields the JVM default rather than null.
    	return (timeZone != null ? timeZone : TimeZone.getDefault());
    }

    
    public void attachToThread()
    {
    	// The thread binding happens on every call, but the client context below is built and
    	// attached only when none exists, so a second attach on another thread reuses the existing
    	// one without attaching it there.
    	USER_CONTEXT.set(this); 
		Trace.trace(TRACE_MASKF, "<> " + THIS_CLASS + ".attachToThread: "+getCurrentUserContext());    	
    	
    	if (_clientusercontext == null)
    	{
    		_clientusercontext = new ClientUserContext(this);
    		
    		if (_locale != null)
    		{
    			_clientusercontext.setLocale(_locale);
    		}
    		if (_locales != null)
    		{
    			_clientusercontext.setLocales(_locales);
    		}
    		_clientusercontext.attachToThread(true);
    	}
    }
    
    public void detrachFromThread()
    {
    	USER_CONTEXT.set(null);
		Trace.trace(TRACE_MASKF, "<> " + THIS_CLASS + ".detachFromThread");
		
		if (_clientusercontext != null)
    	{
    		// The field is cleared before detaching, so a later attachToThread builds a fresh
    		// client context even if this detach throws.
    		ClientUserContext ucTmp = _clientusercontext;
    		    		
    		_clientusercontext = null;
    		
    		ucTmp.detachFromThread(true);
    	}
    }
    
    public static UserContext pushContext()
    {
    	UserContext uc = null;
    	
    	// Synchronizes on the single ThreadLocal shared by all threads, although each thread
    	// reaches only its own stack through it.
    	synchronized (contextStack)
    	{
    		Stack stack = (Stack)contextStack.get();
    		if (stack == null)
    		{
    			stack = new Stack();
    			contextStack.set(stack);
    		}
    		
    		// The current context, which may be null, is saved unchanged; the caller then attaches
    		// another one and later calls popContext to restore this one.
    		uc = UserContext.getCurrentUserContext();
    		
    		stack.push(uc);
			Trace.trace(TRACE_MASKF, "pushed user context of: " + uc);
    	}
    	
    	return uc;
    }
    
    public static UserContext popContext()
    {
		Trace.trace(TRACE_MASKF, "--> " + THIS_CLASS + ".popContext(" + getCurrentUserContext() + ")");
		
      UserContext uc = null;
    	
    	synchronized (contextStack)
    	{
    		Stack stack = (Stack)contextStack.get();
    		if (stack != null)
    		{
    			try
    			{
    				uc = (UserContext)stack.pop();
					Trace.trace(TRACE_MASKF, "popped context=" + uc);
    			}
    			catch (EmptyStackException ese)
    			{
    				// An empty stack and a thread that never pushed both yield null, which is then
    				// stored as the current context.
    				uc = null;
					Trace.trace(TRACE_MASKF, "empty stack");
    			}
    		}
    		
    		// Only the thread-local is restored; neither context's ClientUserContext is attached
    		// or detached here.
    		USER_CONTEXT.set(uc);
    	}

    	Trace.trace(TRACE_MASKF, "<-- " + THIS_CLASS + ".popContext(" + uc + ")");
    	return uc;
    }
    
    public String getUserid()
    {
    	return _userid;
    }

    public String getClientKey()
    {
    	return _clientKey;
    }

    public InetAddress getAddress()
    {
    	return _address;
    }
    
    // A context is local if its address is a loopback address or belongs
    // to one of this machine's network interfaces.
    public boolean isLocalContext()
    {
		Trace.trace(TRACE_MASKF, "--> " + THIS_CLASS + ".isLocalContext");
    	
    	if (_address == null)
    	{
    		Trace.trace(TRACE_MASKF, "<-- " + THIS_CLASS + ".isLocalContext returning false, address is null");
			return false;
    	}
		    	
    	if (_address.isLoopbackAddress())
    	{
    		return true;
    	}
    	
    	try
    	{
    		// Non-null only when the address is bound to an interface on this machine; a
    		// SocketException from the lookup is treated as not local.
    		boolean result = NetworkInterface.getByInetAddress(_address) != null;
    		Trace.trace(TRACE_MASKF, "<-- " + THIS_CLASS + ".isLocalContext returning " + result + ", because of NetworkInterface.getByInetAddress result");
        	return result;
    	}
    	catch (SocketException se)
    	{
			Trace.trace(TRACE_MASKF, "<-- " + THIS_CLASS + ".isLocalContext returning false, because of socket exception");
    		
    		return false;
    	}
    }
    
    public int getType()
    {
    	return _type;
    }

    public UUID getID()
    {
    	return _id;
    }
    
    public Locale getLocale()
    {
    	return _locale;
    }
    
    /**
     * Set the user's preferred locale.
     * @param loc The preferred locale.  A null value is stored but not
     * passed on to the client user context.
     */
    public void setLocale(Locale loc)
    {
    	_locale = loc;
    	
    	if (_clientusercontext != null && _locale != null)
    	{
    		_clientusercontext.setLocale(_locale);
    	}
    }
    
    public boolean isUser()
    {
    	return getType() == TYPE_USER;
    }
    
    public boolean isHMC()
    {
	    return getType() == TYPE_HMC;
    }

    public boolean isSystem()
    {
    	return getType() == TYPE_SYSTEM;
    }

    /**
     * Only a type that is none of SYSTEM, HMC or API counts, such as TYPE_USER. Even then, a user
     * id equal to logonuser in any letter case, for example LogonUser, gives false. A TYPE_USER
     * context with a null user id gives true.
     */
    public boolean isAuthenticated()
    {
        final String LOGON_USERID = "logonuser";
        boolean isAuth = true;
        
        if (getType() == UserContext.TYPE_SYSTEM || getType() == UserContext.TYPE_HMC || getType() == UserContext.TYPE_API)
        {
            isAuth = false;
        }
        else
        {
            if ((getUserid() != null) && (getUserid().equalsIgnoreCase(LOGON_USERID)))
            {
                isAuth = false;
            }
        }
    
        return isAuth;
    }
    
    public Date getCreationDate()
    {
    	/** clone it so that no one can modify our creation time */
    	return (Date) _creationDate.clone();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
    	// Uses only the ID, which equals also requires to match, so equal contexts always share a
    	// hash code; a null ID hashes to 0.
    	return getID() == null ? 0 : getID().hashCode();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
	public boolean equals(Object other)
    {
    	// Contexts are equal when their IDs match or are both null, their user ids match or are
    	// both null, and both or neither are TYPE_USER. An HMC context and an API context with the
    	// same ID and user id are therefore equal; locale, address and time zone are ignored.
    	if (other == null || !(other instanceof UserContext))
    	{
    		return false;
    	}
    	else
    	{
        	if (((UserContext)other).getID() == null)
        	{
        		if (getID() != null)
        		{
        			return false;
        		}
        	}
        	else if (!((UserContext)other).getID().equals(getID()))
        	{
        		return false;
        	}
        	
        	if (((UserContext)other).getUserid() == null)
        	{
        		if (getUserid() != null)
        		{
        			return false;
        		}
        	}
        	else if (!((UserContext)other).getUserid().equals(getUserid()))
        	{
        		return false;
        	}
        	
        	return ((UserContext)other).isUser() == isUser();
    	}
    }
    
	public String toString()
	{
		// Uses the identity hash from Object rather than the ID-based hashCode, so two equal
		// contexts still print differently.
		return "UserContext" + "@" + Integer.toHexString(super.hashCode()) + "( user=" + getUserid() + ", locale=" + getLocale() + 
				", timezone=" + getTimeZone() + ", address=" + getAddress() +
                   ", user connection=" + isUser() + ", id=" + getID() + ", creation date=" + getCreationDate() + ", created by=" + _creator + ")";
	}
}
