package com.ibm.hwmca.fw.tasklet;

import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Iterator;
import java.util.Map;

/**
 * A presentation task whose work is done by a tasklet: runTask starts the initiating tasklet for
 * the task's user, with the task's initial data in its initial request, and ends it when the
 * conversation is over.
 */
public abstract class PanelTask extends PresentationTask
{
	private static final String TRACE_MASKT = "XTSKPTKT";

	public PanelTask(PresentationTaskParms parms, String taskletName) throws TaskletException
	{
		super(parms, taskletName);
	}

	protected Object runTask() throws Exception
	{
		HMCSession session = getHMCSession();
		Client client = new Client(getInitiatingTaskletName(), null, session == null ? null : session.getUserContext());
		try {
			TaskletRequest initialRequest = new TaskletRequest();
			for (Iterator i = getInitialData().entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry) i.next();
				initialRequest.setData((String) e.getKey(), e.getValue());
			}
			TaskletResponse response = client.init(initialRequest);
			Trace.trace(TRACE_MASKT, "tasklet " + getInitiatingTaskletName() + " answered " + response);
			return response;
		} finally {
			client.terminate();
		}
	}
}
