package com.ibm.hwmca.fw.rbf;

import com.ibm.hwmca.fw.fcs.MachineId;
import com.ibm.hwmca.fw.rbf.impl.CommManager;
import com.ibm.hwmca.fw.rbf.impl.HandlerManager;
import com.ibm.hwmca.fw.rbf.impl.RbfUtils;
import com.ibm.hwmca.fw.rbf.impl.RequestManager;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Set;

/**
 ** <code>RbfManager</code> provides registry services for Remote Business Function Framework
 ** clients.
 **
 */
public final class RbfManager {

    private static final String TRACE_MASKT  = "XRBFMGRT";
    private static final String TRACE_MASKF  = "XRBFMGRF";
    private static final String TRACE_MASKD  = "XRBFMGRD"; 
    
    /**
     * This is the lazily created singleton. It is only read or written inside the synchronized
     * getRbfManager.
     */
    private static RbfManager   rbfManager = null;
    /**
     * The HandlerManager reference is taken once, when the singleton is built. Every registry
     * method below delegates to it.
     */
    private HandlerManager      handlerMgr = HandlerManager.getHandlerManager();
    

    /**
     ** Constructor.
     */
    private RbfManager() {
	Trace.trace(TRACE_MASKT,"<> RbfManager()");
    }
    

    /**
     ** Returns reference to singleton <code>RbfManager</code>.
     *
     ** @return A reference to the <code>RbfManager</code> class.
     */
    public static synchronized RbfManager getRbfManager() { 
        // Because the method is synchronized, the check and creation are atomic and concurrent
        // first callers all get the same instance.
        if (rbfManager == null) {
	    rbfManager = new RbfManager();
	}
        
        return rbfManager; 
    }
    

    /**
     ** Registers a request handler for the given request type with the 
     ** caller's firmware container.
     **
     ** <p>After registration, requests of the given type will be routed to 
     ** the request handler.</p>
     **
     ** @param  handlerClass The <code>RbfHandler</code> class which will 
     **             process requests of type <i>requestType</i>.
     ** @param  requestType The type of request which the handler will process.
     **
     ** @throws HandlerAlreadyRegisteredException Thrown if a handler 
     **             is already registered for this request type.
     */
    public void registerHandler(Class handlerClass,
                                RbfRequestType requestType)
        throws HandlerAlreadyRegisteredException, 
	       IllegalArgumentException {

        // A second registration for the same request type is rejected with
        // HandlerAlreadyRegisteredException rather than replacing the first.
        handlerMgr.registerLocalHandler(handlerClass, requestType);
    }
    

    /**
     ** Removes the request handler, if any, for the given request type from the 
     ** caller's firmware container. 
     **
     ** @param  requestType The type of request which the handler will process.
     **
     ** @throws HandlerNotRegisteredException Thrown if a handler is
     **             not already registered for this request type.
     */
    public void deregisterHandler(RbfRequestType requestType)
        throws HandlerNotRegisteredException {

        handlerMgr.deregisterLocalHandler(requestType);
    }


    /**
     ** Returns the handler class associated with the given request type,
     ** if any, for the caller's firmware container.
     **
     ** @param  requestType The type of request which the handler will process.
     **
     ** @return The handler class, or <code>null</code> if none found.
     */
    public Class getHandlerClass(RbfRequestType requestType) {
	// Returns null when no handler is registered locally for the type, so callers must test before
	// use.
	return(handlerMgr.getLocalHandlerClass(requestType));
    }


    /**
     ** Returns the machine identifiers for the potential target machines for 
     ** handling a <code>RbfRequest</code> of the specified 
     ** <code>RbfRequestType</code>. The handler lookup for the 
     ** specified request type is performed only on the local machine.  This 
     ** method does not perform a search within the domain or cluster for other 
     ** potential handling targets.
     ** 
     ** <p>This information can be used by a caller to determine the potential 
     ** target machines that may be specified on an <code>RbfRequest</code> to 
     ** ensure that the handler will run.</p>  
     **
     ** @param  requestType The type of request for which to return the 
     **             potential handling machines.
     **
     ** @return A non-null Set of <code>MachineId</code> objects.
     **
     ** @see #getHandlerClass
     */
    public Set getPotentialHandlers(RbfRequestType requestType) {
        // Scope 1 restricts the lookup to the local machine.
        return(handlerMgr.getHandlingMachines(requestType, 1));
    }


    /**
     ** Returns the IP addresses associated with the supplied machine 
     ** identifier, if available. Otherwise, this method returns 
     ** <code>null</code>.
     **
     ** <p>Note that a machine identifier assigned to a discovered 
     ** machine contains IP address information. However, a 
     ** machine identifier assigned to a configured machine may not 
     ** contain this IP address information.</p>
     ** 
     ** @param machineId The desired machine identifier. This value can be null.
     **
     ** @return The IP addresses connection string in the format 
     **		x.x.x.x:port/x.x.x.x:port (primary address/secondary address), 
     **		or simply one IP address if only one value was specified inside 
     **		the machine identifier. Returns null if no IP address 
     **		information is available. 
     */
    public String getIpAddress(MachineId machineId) {
    	// Passing a null machine identifier is allowed. The result is null whenever no IP address
    	// information is available.
    	return(RbfUtils.getIpAddress(machineId));
    }
   

    /**
     ** Inner class to manage the RBF initialization and startup.
     */
    public static class Init implements Runnable {

	/**
	 ** One-time RBF initialization and services startup. Performs the 
	 ** following actions:
	 **
	 ** <ul>
	 ** <li>Instantiate the communications manager.</li>
	 ** <li>Instantiate the request manager.</li>
	 ** <li>Instantiate the RBF manager.</li>
	 ** </ul>
	 */
	public void run() { 
	    // Each getter below is called only for its side effect of creating the manager, and the
	    // returned references are discarded.
	    Trace.trace(TRACE_MASKT,"-> Initialization running");

	    // Ensure Communications Manager is active and ready to handle
	    // inbound requests.
	    CommManager.getCommManager();
	    
	    // Ensure the Request Manager is active and ready to handle 
	    // requests.
	    RequestManager.getRequestManager();

	    // Initialize the RBF Manager.
	    RbfManager.getRbfManager();

	    // Running this again does no harm for the RBF manager, since getRbfManager returns the
	    // existing instance.
	    Trace.trace(TRACE_MASKT,"<- Initialization ending");
	}
    }
    
}
