package com.ibm.hwmca.fw.tasklet;

import com.ibm.hwmca.fw.task.ProgressEndEvent;
import com.ibm.hwmca.fw.task.ProgressStartEvent;
import com.ibm.hwmca.fw.task.ProgressUpdateEvent;
import com.ibm.hwmca.fw.tasklet.xport.PanelTaskletManager;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.ui.framework.IllegalUserDataException;

import java.util.Properties;

/**
 * Repackages a <code>PanelTasklet</code> object to provide a
 * synchronous protocol. For basic PanelTasklet functionality please see 
 * the documentation for the <code>PanelTasklet</code> class.
 *
 * <p>
 * It is assumed by this class that a subclass programmer foregoes the use of the <code>init()</code> and
 * <code>service()</code> methods in favor of the <code>businessLogic()</code> method, which runs
 * start-to-finish on its own thread.
 * </p>
 * <p>
 * The business logic essentially "blocks" on the Bean's synchronous action method invocation.
 * </p>
 * <p>
 * <i>A synchronous method invocation means this business logic blocks until a method response
 * is received from one of the bean's synchronous action methods. The method
 * response indicates which specific action method was invoked on the bean
 * by the user. At this point, processing is done for the method invocation,
 * then this loop (in the subclass's businessLogic() method) blocks
 * again on another method response from the bean.</i>
 * </p>
 * <p>
 * Subclasses of this PanelTasklet must implement the <code>businessLogic()</code> method.
 * The progress methods and <code>postRequest()</code> are not supported and throw
 * <code>UnsupportedOperationException</code>.
 * </p>
 */
public abstract class SynchronousPanelTasklet extends PanelTasklet {
	
	private static final String	TRACE_MASKT	= "XTSKSSPT";	//trace
	private static final String	TRACE_MASKF	= "XTSKSSPF";	//flow
	private static final String	TRACE_MASKD	= "XTSKSSPD";	//debug
	
	// A tasklet client thread may be making method invocation calls.
	// A tasklet server thread is trying to wake up the "method response"
	// wait, to return the method response data.  This object
	// is an attempt to synchronize activity between the
	// two threads.
	private Object methodResponseLock = new Object();
	
	// A tasklet client thread may be trying to send a response.
	// A second tasklet client thread is trying to post a response message
	// or an acknowledgement.  This object is an attempt to synchronize
	// acts of posting response types.
	private Object responseLock = new Object();
	
	// These fields are used by different threads as signals between each other.
	// The 'response' object contains either the thing to pass back to the
	// user thread, or the thing to send back to the server thread.
	private Boolean terminate = null; 
	/**
	 * Set by the service thread and consumed, that is reset to null, by the user thread in
	 * getMethodResponse(); guarded by methodResponseLock.
	 */
	private SynchronousPanelBean methodResponse = null;
	/**
	 * Set by the user thread in replace, update, dispose and delegateToSubtasklet; applied and
	 * reset to null by the service thread; guarded by responseLock.
	 */
	private Responder response = null;
	
	/**
	 * Bean posted as a wakeup request so that the user thread waiting after
	 * delegating to a subtasklet receives a method response.
	 */
	private static class SignalingSynchronousPanelBean extends SynchronousPanelBean {
		/**
		 * Empty lifecycle methods: this bean carries no panel data, only the wakeup signal.
		 */
		public void load() {}
		public void verifyChanges() throws IllegalUserDataException {}
		public void save() {}
	}
	
	/**
	 * One signaling bean is shared by every wakeup request this tasklet posts.
	 */
	private SignalingSynchronousPanelBean signalingSynchronousPanelBean = new SignalingSynchronousPanelBean();
	

	/**
	 * A Responder captures the arguments of a blocking call on the user thread. It replays them on
	 * the service thread against that request's PanelTaskletResponse.
	 */
	private interface Responder {
		public void respond(PanelTaskletResponse response);
	}
	
	private static class ReplaceResponse implements Responder {
		String resourceName;
		String dataGroup;
		SynchronousPanelBean panelBean;
		
		ReplaceResponse(String resourceName, String dataGroup, SynchronousPanelBean panelBean) {
			this.resourceName = resourceName;
			this.dataGroup = dataGroup;
			this.panelBean = panelBean;
		}
		public void respond(PanelTaskletResponse response) {
			response.replace(resourceName, dataGroup, panelBean);
		}
	}
	
	private static class DisposeResponse implements Responder {
		
		DisposeResponse() {
		}
		public void respond(PanelTaskletResponse response) {
			response.dispose();
		}
	}
	
	private static class UpdateResponse implements Responder {
		String beanName;
		Object updateData;
		
		UpdateResponse(String beanName, Object updateData) {
			this.beanName = beanName;
			this.updateData = updateData;
		}
		
		public void respond(PanelTaskletResponse response) {
			response.update(beanName, updateData);
		}
	}
	
	private static class DelegateToSubtaskletResponse implements Responder {
		DisplayAreaDescriptorDelegate delegate;
		
		DelegateToSubtaskletResponse(DisplayAreaDescriptorDelegate delegate) {
			this.delegate = delegate;
			// The mount point is cleared when the responder is built on the user thread, not when
			// the response is sent.
			delegate.setMountPoint(null);
		}
		
		public void respond(PanelTaskletResponse response) {
			response.addPanelDescriptor(new DisplayAreaDescriptor[] { delegate });
		}
	}
	
	/**
	 * Send an activation to the user task manager containing a new XML resource.
	 * This is a blocking call on user thread.
	 *
	 * @see PanelTaskletResponse#replace( String , String , com.ibm.hwmca.fw.tasklet.PanelBean)
	 */
	public SynchronousPanelBean replace(String resourceName, String dataGroup,
										SynchronousPanelBean bean) {
		Trace.trace(TRACE_MASKF
				   , "[SynchronousPanelTasklet:" + traceId + "] replace(" + resourceName + ", " + dataGroup + ", " + bean + ")");
		// Calls made after termination fail at once instead of blocking forever in
		// getMethodResponse().
		synchronized (responseLock) {
			if (terminate != null)
				throw new RuntimeException("Tasklet terminated.");
			response = new ReplaceResponse(resourceName, dataGroup, bean);
			responseLock.notifyAll();
		}
		return getMethodResponse();
	}
	
	/**
	 * Send an activation to the user task manager containing a new XML resource.
	 * This is a blocking call on user thread.
	 *
	 * @see PanelTaskletResponse#replace(String, String, java.util.Properties, PanelBean)
	 */
	public SynchronousPanelBean replace(final String resourceName, final String dataGroup,
										final Properties properties, final SynchronousPanelBean bean) {
		Trace.trace(TRACE_MASKF
				   , "[SynchronousPanelTasklet:" + traceId + "] replace(" + resourceName + ", " + dataGroup + ", " + bean + ", " + properties + ")");
		synchronized (responseLock) {
			if (terminate != null)
				throw new RuntimeException("Tasklet terminated.");
			response = new Responder() {
				public void respond(PanelTaskletResponse response) {
					response.replace(resourceName, dataGroup, properties, bean);
				}
			};
			responseLock.notifyAll();
		}
		return getMethodResponse();
	}
	
	/**
	 * Send an activation to the user task manager containing update data for a bean.
	 * This is a blocking call on user thread.
	 *
	 * @see PanelTaskletResponse#update( String , Object )
	 */
	public SynchronousPanelBean update(String beanName, Object updateData) {
		Trace.trace(TRACE_MASKF
				   , "[SynchronousPanelTasklet:" + traceId + "] update(" + beanName + ", " + updateData + ")");
		synchronized (responseLock) {
			if (terminate != null)
				throw new RuntimeException("Tasklet terminated.");
			response = new UpdateResponse(beanName, updateData);
			responseLock.notifyAll();
		}
		return getMethodResponse();
	}
	
	/**
	 * Send an activation to the user task manager containing dispose request
	 * This is a blocking call on user thread.
	 *
	 * @see PanelTaskletResponse#dispose()
	 */
	public SynchronousPanelBean dispose() {
		synchronized (responseLock) {
			if (terminate != null)
				throw new RuntimeException("Tasklet terminated.");
			response = new DisposeResponse();
			responseLock.notifyAll();
		}
		return getMethodResponse();
	}
	
	/**
	 * Version of <code>delegateToSubtasklet()</code> that posts no wakeup request;
	 * blocks until the next method response arrives.
	 * @see #delegateToSubtasklet(DisplayAreaDescriptorDelegate, String)
	 */
	public SynchronousPanelBean delegateToSubtasklet(DisplayAreaDescriptorDelegate delegate) {
		synchronized (responseLock) {
			if (terminate != null)
				throw new RuntimeException("Tasklet terminated.");
			response = new DelegateToSubtaskletResponse(delegate);
			responseLock.notifyAll();
		}
		return getMethodResponse();
	}
	
	/**
	 * A special version of <code>delegateToSubtasklet</code>
	 * specific to the "SynchronousPanelTasklet" class.
	 *
	 * Posts a wakeup request to the named bean, hands the display
	 * over to the delegate and blocks until the wakeup request
	 * returns as a method response.
	 * 
	 * @param delegate subnavigation panel descriptor
	 * @param beanName name of the panel bean that has already been sent to the subnavigation
	 */
	public void delegateToSubtasklet(DisplayAreaDescriptorDelegate delegate,
									 String beanName)
	throws TaskletException {
		Trace.trace(TRACE_MASKF
				   , "[SynchronousPanelTasklet:" + traceId + "] delegateToSubtasklet( " + delegate + ", " + beanName + ")");
				   
		// Send a wake up call to the subnavigation's panel bean.
		// This bean is a signaling bean. It is used as a signal
		// when a specific event triggers the subnavigation's
		// calling tasklet to attempt to take action and, then,
		// send a message to return the signal bean.
		//
		// For your synchronous call, it is essential the
		// bean is returned so that the synchronous method
		// call in the application tasklet returns
		// when the subnavigation sends its signal.
		//
		PanelTaskletRequest request = new PanelTaskletRequest();
		request.setData(THE_BEAN_KEY, signalingSynchronousPanelBean);
		// The request goes through the manager because this class's own postRequest() always
		// throws. It is queued before the response is established.
		Trace.trace(TRACE_MASKF, "queue wakeup request");
		((PanelTaskletManager) manager).postRequest(beanName, request);
		
		Trace.trace(TRACE_MASKF, "establishing response (delegate)");

		// When the subnavigation returns the signaling bean, service() delivers it as the method
		// response that ends the wait below; its value is discarded.
		synchronized (responseLock) {
			if (terminate != null)
				throw new RuntimeException("Tasklet terminated.");
			response = new DelegateToSubtaskletResponse(delegate);
			responseLock.notifyAll();
			Trace.trace(TRACE_MASKF, "established");
		}
		
		Trace.trace(TRACE_MASKF, "awaiting wakeup request");
		// Wait on the subnavigation signal.
		// When you receive this message from the subnavigation, return.
		//
		getMethodResponse();
		
		Trace.trace(TRACE_MASKF, "returning to caller");
	}
	
	/**
	 * Cause the tasklet to terminate.
	 * @param methodReturn value passed to <code>terminate()</code> of the
	 * pending inbound response.
	 */
	public void terminate(boolean methodReturn) {
		Trace.trace(TRACE_MASKF, "[TaskletResponse] terminate()");
		// The server thread may be waiting for a response
		// from the user business logic.
		synchronized (responseLock) {
			// Once set, terminate is never cleared. Every later blocking call throws, and every
			// later service() replies with terminate(methodReturn).
			terminate = methodReturn ? Boolean.TRUE : Boolean.FALSE;
			responseLock.notifyAll();
		}
		// The user thread may be waiting for a method response.
		synchronized (methodResponseLock) {
			methodResponseLock.notifyAll();
		}
	}
 
	/**
	 * This method represents the synchronous business logic to be carried out by the panel tasklet.
	 * It is run on its own thread, started by <code>init()</code>.
	 * Upon return of this method, the tasklet is terminated.
	 */
	public abstract void businessLogic();
	
	/**
	 * Blocks until the service thread delivers a bean or termination is signalled. Termination
	 * wins even when a bean is already waiting. Each bean is returned once, because the field is
	 * reset to null.
	 */
	private SynchronousPanelBean getMethodResponse() {
		Trace.trace(TRACE_MASKF, "[SynchronousPanelTasklet:" + traceId + "] --> getMethodResponse()");
		SynchronousPanelBean toReturn;
		synchronized (methodResponseLock) {
			// The condition is rechecked after every wakeup, so spurious wakeups and interrupts
			// only resume the wait.
			while (methodResponse == null && terminate == null) {
				try {
					methodResponseLock.wait();
				} catch (InterruptedException ie) { }
			}
			
			if (terminate != null)
				throw new RuntimeException("Tasklet terminates while waiting for method response.");
			
			toReturn = methodResponse;
			methodResponse = null;
			Trace.trace(TRACE_MASKF, "<-- getMethodResponse()");
			return toReturn;
		}
	}
	
	/**
	 * @see com.ibm.hwmca.fw.tasklet.Tasklet#init()
	 */
	public final void init() throws TaskletException {
		// businessLogic() runs on its own thread so init() returns at once. From then on this
		// thread and the service thread take turns through the two locks.
		Thread userThread = new Thread("SynchronousPanelTasklet User Driver") {
			public void run() {
				Trace.trace(TRACE_MASKF, "[SynchronousPanelTasklet:" + traceId + "] user driver drives businessLogic()");
				try {
					businessLogic();
				} finally {
					Trace.trace(TRACE_MASKF, "[SynchronousPanelTasklet:" + traceId + "] user driver returns from businessLogic(), terminate");
					// Any end of businessLogic(), normal or by exception, ends the tasklet: a pending or later
					// service() replies with terminate(false).
					terminate(false);
				}
			}
		};
		// Daemon, so a business logic thread that is still blocked does not keep the JVM alive.
		userThread.setDaemon(true);
		userThread.start();
	}

	public final void service(PanelTaskletRequest inboundRequest, PanelTaskletResponse inboundResponse) throws TaskletException {
		Trace.trace(TRACE_MASKF, "[SynchronousPanelTasklet:" + traceId + "] --> service()");
		// First the inbound bean is handed to the user thread. Then service() blocks until the
		// user thread posts its next response or terminates, and exactly one response is applied
		// to this inbound request.
		synchronized (methodResponseLock) {
			methodResponse = (SynchronousPanelBean)inboundRequest.getData(SynchronousPanelBean.THE_BEAN_KEY);
			// Wake up the user thread waiting for the method response.
			methodResponseLock.notifyAll();
			Trace.trace(TRACE_MASKF, "notified waiting user thread, methodResponse is here");
		}
		synchronized (responseLock) {
			Trace.trace(TRACE_MASKF, "awaiting response for inbound request from user");
			while (response == null && terminate == null) {
				try {
					responseLock.wait();
				} catch (InterruptedException ie) { }
			}
			// Termination takes priority over a response that is already posted.
			if (terminate != null) {
				inboundResponse.terminate(terminate.booleanValue());
			} else {
				Trace.trace(TRACE_MASKF, "response obtained, processing");
				response.respond(inboundResponse);
				// Reset so the next service() waits for a fresh response rather than replaying
				// this one.
				response = null;
			}
		}
		Trace.trace(TRACE_MASKF, "<-- service()");
	}

	/**
	 * Destroy this tasklet.
	 *
	 * Sends a no-return termination message back to the user thread.
	 *
	 * Once this method is invoked, this instance is considered finished.
	 */
	@Override
	public final void destroy() {
		Trace.trace(TRACE_MASKF, "[PanelTasklet:" + traceId + "] destroy()");
		// Same path as a normal end of business logic: both waiting threads are woken and the
		// reply is terminate(false).
		terminate(false);
	}

	/**
	 * @see com.ibm.hwmca.fw.tasklet.DisplayAreaTasklet#startProgress(com.ibm.hwmca.fw.task.ProgressStartEvent)
	 */
	public void startProgress(ProgressStartEvent progressStartEvent)
	throws TaskletException {
		throw new UnsupportedOperationException("Method invocation not appropriate in this context.");
	}
	
	/**
	 * @see com.ibm.hwmca.fw.tasklet.DisplayAreaTasklet#endProgress(com.ibm.hwmca.fw.task.ProgressEndEvent)
	 */
	public void endProgress(ProgressEndEvent progressEndEvent)
	throws TaskletException {
		throw new UnsupportedOperationException("Method invocation not appropriate in this context.");
	}
	
	/**
	 * @see com.ibm.hwmca.fw.tasklet.DisplayAreaTasklet#updateProgress(com.ibm.hwmca.fw.task.ProgressUpdateEvent)
	 */
	public void updateProgress(ProgressUpdateEvent progressUpdateEvent)
	throws TaskletException {
		throw new UnsupportedOperationException("Method invocation not appropriate in this context.");
	}
	
	/**
	 * Prevent subclassers from using the 'postRequest()' method with 
	 * this synchronous variant.
	 *
	 * @see com.ibm.hwmca.fw.tasklet.PanelTasklet#postRequest(java.lang.String, com.ibm.hwmca.fw.tasklet.PanelTaskletRequest)
	 */
	@Override
	public final void postRequest(String panelBeanName, PanelTaskletRequest request) throws TaskletException {
		throw new UnsupportedOperationException("Method invocation not appropriate in this context.");
	}
}
