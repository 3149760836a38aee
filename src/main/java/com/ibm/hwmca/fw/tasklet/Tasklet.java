package com.ibm.hwmca.fw.tasklet;

import com.ibm.hwmca.fw.util.Trace;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base class that must be extended by the class invoked via an Application Service request.
 *
 */
public abstract class Tasklet 
{
	private static final String TRACE_MASKT    = "XTSKSTTT";
	private static final String TRACE_MASKF    = "XTSKSTTF";
	private static final String TRACE_MASKD    = "XTSKSTTD";
	
	// Manager
	protected TaskletManagerIntf manager        = null;
	
	// Tasklet ID and Tasklet number
	protected int traceId                       = 0;
	/**
	 * traceId only labels trace lines; taskletId is the number that getTaskletId reports.
	 */
	protected int taskletId                     = 0;

	// Client Information
	protected ClientInformation clientInformation = new ClientInformation();
	
	// Termination indicator
	protected boolean taskletTerminating = false;

    protected PropertyChangeSupport propertyChangeSupport = null;
    
	// miscellaneous data objects
	private Object redirectData                 = null;
	/**
	 * When set, requests go to the proxy instead of to this tasklet's service.
	 */
	private TaskletProxy proxy = null;

    public Tasklet()
    {
    	// Property change events report this tasklet as their source.
    	propertyChangeSupport = new PropertyChangeSupport(this);
    }
	
	// accessor methods (must be final)
    final public void setProxy(TaskletProxy p) {
    	Trace.trace(TRACE_MASKF, "[Tasklet:"+traceId+"] setProxy()");
    	this.proxy = p;
    }
    
    final public void clearProxy() {
    	Trace.trace(TRACE_MASKF, "[Tasklet:"+traceId+"] clearProxy()");
    	this.proxy = null;
    }
    
	/**
	 * Entry point for a request. When a proxy is set, this tasklet's own service is never called.
	 */
	final public void performService(TaskletRequest req, TaskletResponse res) throws TaskletException
	{
		if (proxy == null) {
			service(req, res);
		} else {
			Trace.trace(TRACE_MASKF, "[Tasklet:"+traceId+"] performService() proxy detected");
			proxy.service(req, res);
		}
	}
	
	/**
	 * Must be called before abnormalTerminate, accept or invokeExitOnClient. All three go through
	 * the manager and throw NullPointerException without it.
	 */
	final public void setTaskletManager(TaskletManagerIntf manager)
	{
		this.manager = manager;
	}
	
	final public void setTaskletId(int taskletId)
	{
		this.taskletId = taskletId;
	}
	
	/**
	 * Set the trace ID for this tasklet.
	 * @param traceId the ID to use when tracing this tasklet.
	 */
	final public void setTraceId(int traceId)
	{
		this.traceId = traceId;
	}
	
	/**
	 * Get the number of this tasklet.
	 * @return the number of this tasklet.
	 */
	final public int getTaskletId()
	{
		return taskletId;
	}
	
	/**
	 * Initialize this Tasklet prior to servicing requests.
	 * @param initData Initialization data (may be null).
	 * @exception TaskletException Base class for Task exceptions.
	 */
	abstract public void init(Object initData) throws TaskletException;

	/**
	 * Process a request.
	 * @param request TaskletRequest object that contains request context data.
	 * @param response TaskletResponse object that contains response data.
	 * @exception TaskletException Base class for Task exceptions.
	 */
	abstract public void service(TaskletRequest request, TaskletResponse response) throws TaskletException;
	
	/**
	 * Exception while processing a Tasklet.
	 * @param throwable Throwable or one of its subclasses such as Exception.
	 */
	abstract public void logException(Throwable throwable);

	/**
	 * Hook for forcing termination. The default implementation only traces;
	 * subclasses can override it, e.g. to call manager.terminate().
	 */
	public void forceTermination()
	{
		// Stops nothing by itself; abnormalTerminate is the path that asks the manager to
		// terminate.
		Trace.trace(TRACE_MASKF, "[Tasklet:"+traceId+"] forceTermination()");

		return;
	}
	
	/**
	 * Note that Tasklet is terminating.
	 */
	public void setTerminating(boolean value)
	{
		// Only records the flag; nothing in this class reads it.
		taskletTerminating = value;
	}
	
	/**
	 * Destroy this Tasklet.
	 */
	public void destroy()
	{
		Trace.trace(TRACE_MASKF, "[Tasklet:"+traceId+"] destroy()");
	}

	/**
	 * Get the ClientInformation information object (Never returns null).
	 * @return the ClientInformation information object (Never returns null).
	 */
	final public ClientInformation getClientInformation()
	{
		return clientInformation;
	}
	
	/**
	 * Get the Userid.
	 * @return the Userid
	 */
	final public String getUserid()
	{
		return clientInformation.getUserid();
	}
	
	/**
	 * Get data associated with the redirect.
	 * @return the data
	 */
	final public Object getRedirectData()
	{
		return redirectData;
	}
	
	
	/**
	 * Invoke an exit/method supported by the specific client/manager subclass.
	 * The format of the exitObject (request and response values) are dependent
	 * upon what the client exit handler supports.
	 * @param exitObject Exit specification object (may be null).
	 * @return exitResponseObject in a client-specific format (maybe null).
	 * @exception TaskletException Base class for Task exceptions.
	 */
	final public Object invokeExitOnClient(Object exitObject) throws TaskletException
	{
		return manager.invokeExitOnClient(exitObject);
	}
	
	/**
	 * Set data to be associated with the redirect.
	 * @param data indicator of data to be associated with the redirect.
	 */
	public void setRedirectData(Object data)
	{
		Trace.trace(TRACE_MASKF, "[Tasklet:"+traceId+"] setRedirectData('"+data+"')");
		redirectData = data;
	}
	
	/**
	 * Force the Tasklet to terminate.
	 */
	public void abnormalTerminate()
	{
		Trace.trace(TRACE_MASKF, "[Tasklet:"+traceId+"] abnormalTerminate() entry.");
		manager.terminate();
		return;
	}

	/**
	 * Accept data from the Client.
	 */
	public Object accept(String accepttype)
	{
		return manager.accept(accepttype);
	}
	
    /**
     * Add a PropertyChangeListener to this Task.
     * 
     * @param propertyName the name of the property to listen on
     * @param listener The PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
    	Trace.trace(TRACE_MASKF, "[Tasklet:"+traceId+"] addPropertyChangeListener("+propertyName+","+listener+")");
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    /**
     * Add PropertyChangeListener.
     * 
     * @param listener The PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
    	Trace.trace(TRACE_MASKF, "[Tasklet:"+traceId+"] addPropertyChangeListener("+listener+")");
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Remove a PropertyChangeListener from this Task.
     * 
     * @param propertyName the name of the property listened on
     * @param listener The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
    	Trace.trace(TRACE_MASKF, "[Tasklet:"+traceId+"] removePropertyChangeListener("+propertyName+","+listener+")");
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * Remove a PropertyChangeListener.
     * 
     * @param listener The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
    	Trace.trace(TRACE_MASKF, "[Tasklet:"+traceId+"] removePropertyChangeListener("+listener+")");    	
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

}
