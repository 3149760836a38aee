package com.ibm.hwmca.fw.tasklet.xport;

import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.tasklet.PanelTasklet;
import com.ibm.hwmca.fw.tasklet.PanelTaskletResponse;
import com.ibm.hwmca.fw.tasklet.Tasklet;
import com.ibm.hwmca.fw.tasklet.TaskletClientExitInterface;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.tasklet.TaskletManagerIntf;
import com.ibm.hwmca.fw.tasklet.TaskletRequest;
import com.ibm.hwmca.fw.tasklet.TaskletResponse;
import com.ibm.hwmca.fw.tasklet.impl.FEDCTrail;
import com.ibm.hwmca.fw.tasklet.impl.TaskletData;
import com.ibm.hwmca.fw.tasklet.impl.response.RedirectResponseData;
import com.ibm.hwmca.fw.tasklet.impl.response.ResponseData;
import com.ibm.hwmca.fw.tasklet.impl.response.TerminateResponseData;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Iterator;
import java.util.Map;

/**
 * Runs one tasklet conversation: loads the tasklet a client names, serves the client's requests
 * through it and acts on the response each request gets: a terminate ends the tasklet, a
 * redirect replaces it by the tasklet it names, an error goes back to the client.
 */
public class TaskletManager implements TaskletManagerIntf
{
	private static final String TRACE_MASKF = "XTSKMGRF";

	private static int nextTaskletId = 1;

	protected Tasklet tasklet = null;
	private final ClientUserContext clientUserContext;
	private final FEDCTrail trail;
	private boolean terminated = false;

	public TaskletManager(ClientUserContext clientUserContext, FEDCTrail trail)
	{
		this.clientUserContext = clientUserContext;
		this.trail = trail;
	}

	/**
	 * Loads and initializes the tasklet, then serves its initial request.
	 */
	public TaskletResponse start(TaskletData data, TaskletRequest initialRequest) throws TaskletException
	{
		tasklet = load(data.getServerTaskletClass(), data.getInitializationData(), null);
		initialRequest.setInitialRequest(true);
		return serve(initialRequest);
	}

	/**
	 * Serves a later request of the client.
	 */
	public TaskletResponse service(TaskletRequest request) throws TaskletException
	{
		if (terminated) {
			throw new TaskletControlException("The tasklet has ended");
		}
		return serve(request);
	}

	private Tasklet load(String className, Object initData, Object redirectData) throws TaskletException
	{
		Tasklet t;
		try {
			t = (Tasklet) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (Exception | LinkageError e) {
			throw new TaskletControlException(e);
		}
		int id;
		synchronized (TaskletManager.class) {
			id = nextTaskletId++;
		}
		t.setTaskletManager(this);
		t.setTaskletId(id);
		t.setTraceId(id);
		t.getClientInformation().setUserid(clientUserContext == null ? null : clientUserContext.getUserName());
		if (redirectData != null) {
			t.setRedirectData(redirectData);
		}
		Trace.trace(TRACE_MASKF, "[TaskletManager] tasklet " + id + " is " + className);
		t.init(initData);
		return t;
	}

	private TaskletResponse serve(TaskletRequest request) throws TaskletException
	{
		Tasklet current = tasklet;
		TaskletResponse response = (current instanceof PanelTasklet)
			? new PanelTaskletResponse(request.isQuiet()) : new TaskletResponse(request.isQuiet());
		response.setTaskletId(current.getTaskletId());
		trail.add("request to tasklet " + current.getTaskletId() + (request.isInitialRequest() ? " (initial)" : ""));
		try {
			current.performService(request, response);
		} catch (TaskletException | RuntimeException e) {
			// what the tasklet answered before it failed is dropped: the client gets the error
			current.logException(e);
			response = (current instanceof PanelTasklet)
				? new PanelTaskletResponse(request.isQuiet()) : new TaskletResponse(request.isQuiet());
			response.setTaskletId(current.getTaskletId());
			response.error(null, e.toString(), e);
		} catch (Error e) {
			trail.add("tasklet " + current.getTaskletId() + " failed: " + e);
			end();
			throw new AbnormalTaskletTerminationWithDetailsException(e, trail.toString());
		}
		if (!response.isResponseSet()) {
			response.noAction();
		}
		ResponseData responseData = response.getResponseData();
		trail.add("response " + responseData);
		if (responseData instanceof TerminateResponseData) {
			end();
		} else if (responseData instanceof RedirectResponseData) {
			return redirect(current, (RedirectResponseData) responseData);
		}
		return response;
	}

	/**
	 * Replaces the tasklet by the one the redirect names and answers with its initial response.
	 */
	private TaskletResponse redirect(Tasklet from, RedirectResponseData redirect) throws TaskletException
	{
		Tasklet to = load(redirect.getRedirectTarget(), redirect.getRedirectInitData(), redirect.getRedirectData());
		redirect.setNewTaskletId(to.getTaskletId());
		tasklet = to;
		if (!redirect.getDelayInitiatorDestroy()) {
			from.destroy();
		}
		TaskletRequest initialRequest = new TaskletRequest();
		initialRequest.setInitialRequest(true);
		Map data = redirect.getRedirectInitRequestData();
		if (data != null) {
			for (Iterator i = data.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry) i.next();
				initialRequest.setData((String) e.getKey(), e.getValue());
			}
		}
		TaskletResponse response = serve(initialRequest);
		if (redirect.getDelayInitiatorDestroy()) {
			from.destroy();
		}
		response.setWasRedirected(true);
		return response;
	}

	private synchronized void end()
	{
		if (!terminated) {
			terminated = true;
			tasklet.setTerminating(true);
			tasklet.destroy();
		}
	}

	/**
	 * Ends the tasklet.
	 */
	public void terminate()
	{
		if (tasklet != null) {
			end();
		}
	}

	/**
	 * The client sends no data beside its requests.
	 */
	public Object accept(String accept)
	{
		return null;
	}

	/**
	 * Runs an exit of the client; the client is in this program, so the exit runs here.
	 */
	public Object invokeExitOnClient(Object exitObject) throws TaskletException
	{
		if (exitObject instanceof TaskletClientExitInterface) {
			return ((TaskletClientExitInterface) exitObject).exit();
		}
		throw new TaskletControlException("The client has no exit for " + exitObject);
	}
}
