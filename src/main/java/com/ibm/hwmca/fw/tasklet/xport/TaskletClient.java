package com.ibm.hwmca.fw.tasklet.xport;

import com.ibm.hwmca.fw.connmgr.Connection;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.NullContextException;
import com.ibm.hwmca.fw.tasklet.PanelTask;
import com.ibm.hwmca.fw.tasklet.PanelTaskletResponseListener;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.tasklet.TaskletRequest;
import com.ibm.hwmca.fw.tasklet.TaskletResponse;
import com.ibm.hwmca.fw.tasklet.impl.FEDCTrail;
import com.ibm.hwmca.fw.tasklet.impl.TaskletData;
import com.ibm.hwmca.fw.util.Trace;

/**
 * The client side of a tasklet conversation: starts the tasklet its TaskletData names through
 * the communication client, sends it requests and ends it.
 */
public abstract class TaskletClient
{
	private static final String TRACE_MASKF = "XTSKTCLF";

	private static int nextTraceId = 1;

	protected int traceId;
	protected TaskletData taskletData;
	protected FEDCTrail fedcTrail;
	private final TaskletCommunicationClient communicationClient;
	private PanelTaskletManager manager = null;
	private PanelTask panelTask = null;
	private PanelTaskletResponseListener responseListener = null;

	/**
	 * @param clientUserContext the user the tasklet runs for; null takes the one attached to this
	 *                          thread, if any
	 */
	protected TaskletClient(TaskletData taskletData, ClientUserContext clientUserContext, FEDCTrail fedcTrail)
	{
		this(new TaskletCommunicationClient(clientUserContext != null ? clientUserContext : threadContext()),
			 taskletData, fedcTrail);
	}

	protected TaskletClient(TaskletCommunicationClient communicationClient, TaskletData taskletData, FEDCTrail fedcTrail)
	{
		synchronized (TaskletClient.class) {
			traceId = nextTraceId++;
		}
		this.communicationClient = communicationClient;
		this.taskletData = taskletData;
		this.fedcTrail = fedcTrail;
	}

	private static ClientUserContext threadContext()
	{
		try {
			return ClientUserContext.getUserContext();
		} catch (NullContextException e) {
			return null;
		}
	}

	/**
	 * Starts the tasklet and sends it its initial request.
	 * @param initialRequest the initial request; null sends one without data
	 */
	public TaskletResponse init(TaskletRequest initialRequest) throws TaskletException
	{
		Trace.trace(TRACE_MASKF, "[TaskletClient:" + traceId + "] init() " + taskletData.getServerTaskletClass());
		manager = communicationClient.open(fedcTrail);
		manager.setResponseListener(panelTask, responseListener);
		try {
			return manager.start(taskletData, initialRequest != null ? initialRequest : new TaskletRequest());
		} catch (AbnormalTaskletTerminationException e) {
			abnormalTermination(e);
			throw e;
		}
	}

	public TaskletResponse request(TaskletRequest taskletRequest) throws TaskletException
	{
		if (manager == null) {
			throw new TaskletControlException("The tasklet was not started");
		}
		try {
			return manager.service(taskletRequest);
		} catch (AbnormalTaskletTerminationException e) {
			abnormalTermination(e);
			throw e;
		}
	}

	/**
	 * @param listener hears the responses to the requests a panel tasklet posts to itself
	 */
	public void setResponseListener(PanelTask panelTask, PanelTaskletResponseListener listener)
	{
		this.panelTask = panelTask;
		this.responseListener = listener;
	}

	/**
	 * Ends the tasklet.
	 * @param waitMillis how long to wait for the tasklet to end; here it ends at once
	 */
	public void terminate(int waitMillis)
	{
		Trace.trace(TRACE_MASKF, "[TaskletClient:" + traceId + "] terminate(" + waitMillis + ")");
		if (manager != null) {
			manager.terminate();
		}
	}

	/**
	 * The tasklets run in this program, so there is no connection to make.
	 */
	public Connection connect(String name, ConversationComponent cc) throws TaskletException
	{
		throw new TaskletControlException("No connection " + name + ": the tasklets run in this program");
	}

	public boolean isAuthenticated()
	{
		return communicationClient.isAuthenticated();
	}

	/**
	 * Told when the tasklet ended without answering.
	 */
	public abstract void abnormalTermination(AbnormalTaskletTerminationException t);
}
