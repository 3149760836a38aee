package com.ibm.hwmca.fw.tasklet;

import com.ibm.hwmca.fw.connmgr.Connection;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.tasklet.impl.FEDCTrail;
import com.ibm.hwmca.fw.tasklet.impl.TaskletData;
import com.ibm.hwmca.fw.tasklet.impl.response.ErrorResponseData;
import com.ibm.hwmca.fw.tasklet.xport.AbnormalTaskletTerminationException;
import com.ibm.hwmca.fw.tasklet.xport.ConversationComponent;
import com.ibm.hwmca.fw.tasklet.xport.TaskletClient;
import com.ibm.hwmca.fw.tasklet.xport.TaskletCommunicationClient;
import com.ibm.hwmca.fw.util.Trace;

/**
 * Represents the client-side view of the tasklet.
 * <p>
 * This class communicates with a remote application logic tasklet through the transport mechanism.
 * </p>
 */
public class Client extends TaskletClient {

	/**
	 * The three masks select trace, flow and debug output for this class; only the flow mask is
	 * used below.
	 */
	private static final String	TRACE_MASKT	= "XTSKCCLT";	//trace
	private static final String	TRACE_MASKF	= "XTSKCCLF";	//flow
	private static final String	TRACE_MASKD	= "XTSKCCLD";	//debug

	/**
	 * Constructor: build the simple client and record the target tasklet class.
	 * 
	 * @param taskletClassName String name of class to instantiate when the tasklet is loaded
	 * @param initData Object an object to be passed to the tasklet; tasklet class author determines the content.
	 * @param clientUserContext ClientUserContext class that encapsulates the context of the Client user (the caller of
	 *                          this class defines the content of the ClientUserContext).
	 * @throws TaskletException if an exception occurs
	 */
	public Client(String taskletClassName, Object initData, ClientUserContext clientUserContext)
	throws TaskletException {
		// The superclass constructor must run first, so the tasklet class and init data are
		// recorded into the new TaskletData only afterwards.
		super(new TaskletData(), clientUserContext, new FEDCTrail(5120));
		Trace.trace(TRACE_MASKF, "[Client:" + traceId +
										   "] <init> for " + taskletClassName);
		taskletData.setServerTaskletClass(taskletClassName);
		taskletData.setInitializationData(initData);
	}

	/**
	 * Constructor: build the simple client and record the target tasklet class.
	 *
	 * @param taskletClassName String name of class to instantiate when the tasklet is loaded
	 * @param initData Object an object to be passed to the tasklet; tasklet class author determines the content.
	 * @throws TaskletException if an exception occurs
	 */
	public Client(String taskletClassName, Object initData) throws TaskletException {
		// A null ClientUserContext is passed on to the superclass unchanged.
		this(taskletClassName, initData, null);
	}
	
	/**
	 * Variant for callers that supply their own communication client instead of a
	 * ClientUserContext.
	 */
	public Client(TaskletCommunicationClient taskletCommunicationClient, String taskletClassName, Object initData) 
	throws TaskletException {
		super(                           taskletCommunicationClient
			, new TaskletData()
			, new FEDCTrail(5120)
		);
		Trace.trace(TRACE_MASKF, "[Client:" + traceId +
										   "] <init> for " + taskletClassName);
		// A null communication client ends construction with IllegalArgumentException before the
		// tasklet class or init data are recorded.
		if (taskletCommunicationClient == null) {
			throw new IllegalArgumentException("Attempt to use a null communication client, this is inappropriate");
		}
		taskletData.setServerTaskletClass(taskletClassName);
		taskletData.setInitializationData(initData);
	}
	
	/**
	 * Sends the initialization request to the remote tasklet and returns its response.
	 * 
	 * @exception TaskletException thrown to indicate processing failures, including an error response
	 */
	public TaskletResponse init() throws TaskletException {
		Trace.trace(TRACE_MASKF, "[Client:" + traceId + "] init()");
		// Init carries no request payload here. An error response from the tasklet comes back as a
		// thrown TaskletException, never as a returned response.
		return verifyResponse(super.init(null));
	}
	
	/**
	 * If the TaskletResponse contains an error response, this method creates
	 * the exception.
	 * 
	 * @param resp TaskletResponse being checked
	 * @return the original response if no exception
	 * @throws TaskletException if necessary
	 */
	TaskletResponse verifyResponse(TaskletResponse resp) throws TaskletException {
		// Only ErrorResponseData is turned into an exception. Any other response data, including
		// null, is returned unchanged.
		if (resp.getResponseData() instanceof ErrorResponseData) {
			Trace.trace(TRACE_MASKF, "[Client:" + traceId + "] verifyResponse() detects ERROR response, creating/throwing TaskletException");
			ErrorResponseData erd = (ErrorResponseData) resp.getResponseData();
			// A carried cause is preferred so the remote exception is kept; the error message text
			// is used only when there is no cause.
			if (erd.getCause() != null) 
				throw new TaskletException(erd.getCause());
			else
				throw new TaskletException (erd.getErrorMsg().toString());
		} else
			return resp;
	}
	
	/**
	 * Destroy the client, signal the transport mechanism to terminate the connection with the tasklet.
	 * Forwards to the superclass.
	 */
	public void terminate() {
		Trace.trace(TRACE_MASKF, "[Client:" + traceId + "] terminate()");
		super.terminate(100);
	}
	
	/**
	 * (This client does not subclass to implement this method; any Exceptions received from the server
	 * are handled by causing the <code>init()</code> and/or the <code>request()</code> methods to throw a 
	 * TaskletException back to the client user.)
	 */
	public void abnormalTermination(AbnormalTaskletTerminationException t) {
	}

	/**
	 * Connect to the tasklet using the name given.
	 * (Forwards to superclass.)
	 * 
	 * @param name
	 * @param cc the conversation component
	 * @return Connection to the conversation component
	 * @throws TaskletException for errors
	 */
	@Override
	public Connection connect(String name, ConversationComponent cc) throws TaskletException {
		Trace.trace(TRACE_MASKF, "[Client:" + traceId + "] connect(" + name + ", " + cc + ")");
		return super.connect(name, cc);
	}
	
	/**
	 * @see com.ibm.hwmca.fw.tasklet.xport.TaskletClient#request(com.ibm.hwmca.fw.tasklet.TaskletRequest)
	 */
	@Override
	public TaskletResponse request(TaskletRequest taskletRequest)
	throws TaskletException {
		Trace.trace(TRACE_MASKF, "[Client:" + traceId + "] request()");
		// Same error-to-exception rule as init(), so callers of request() only ever receive
		// non-error responses.
		return verifyResponse(super.request(taskletRequest));
	}
	
	/**
	 * @see com.ibm.hwmca.fw.tasklet.xport.TaskletCommunicationClient#isAuthenticated()
	 */
	@Override
	public boolean isAuthenticated() {
		return super.isAuthenticated();
	}
}
