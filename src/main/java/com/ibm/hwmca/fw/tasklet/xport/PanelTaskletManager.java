package com.ibm.hwmca.fw.tasklet.xport;

import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.tasklet.PanelTask;
import com.ibm.hwmca.fw.tasklet.PanelTaskletRequest;
import com.ibm.hwmca.fw.tasklet.PanelTaskletResponse;
import com.ibm.hwmca.fw.tasklet.PanelTaskletResponseListener;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.tasklet.TaskletResponse;
import com.ibm.hwmca.fw.tasklet.impl.FEDCTrail;
import com.ibm.hwmca.fw.util.Trace;

/**
 * The tasklet manager of panel tasklets: besides the client's requests it serves the requests a
 * tasklet posts to itself, on their own thread, and hands their responses, or their failures as
 * error responses, to the panel task.
 */
public class PanelTaskletManager extends TaskletManager
{
	private static final String TRACE_MASKF = "XTSKPMGF";

	private PanelTask panelTask = null;
	private PanelTaskletResponseListener responseListener = null;

	public PanelTaskletManager(ClientUserContext clientUserContext, FEDCTrail trail)
	{
		super(clientUserContext, trail);
	}

	/**
	 * @param listener hears the responses to posted requests
	 */
	public void setResponseListener(PanelTask panelTask, PanelTaskletResponseListener listener)
	{
		this.panelTask = panelTask;
		this.responseListener = listener;
	}

	/**
	 * Serves a request as if the panel bean of that name had sent it.
	 */
	public void postRequest(final String panelBeanName, final PanelTaskletRequest request) throws TaskletException
	{
		Thread t = new Thread("PostedRequest " + panelBeanName) {
			public void run() {
				try {
					TaskletResponse response = service(request);
					if (responseListener != null && response instanceof PanelTaskletResponse) {
						responseListener.response(panelTask, (PanelTaskletResponse) response);
					} else {
						Trace.trace(TRACE_MASKF, "[PanelTaskletManager] response to posted request: " + response);
					}
				} catch (TaskletException | RuntimeException e) {
					Trace.trace(TRACE_MASKF, "[PanelTaskletManager] posted request failed", e);
					// the panel task hears the failure as an error response, and ends as with a failed request of its own
					if (responseListener != null) {
						PanelTaskletResponse failed = new PanelTaskletResponse(request.isQuiet());
						failed.error(null, e.toString(), e);
						responseListener.response(panelTask, failed);
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}
}
