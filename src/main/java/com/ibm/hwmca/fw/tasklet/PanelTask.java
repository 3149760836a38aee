package com.ibm.hwmca.fw.tasklet;

import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionEvent;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionListener;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.tasklet.impl.response.TerminateResponseData;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;

import java.beans.PropertyDescriptor;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A presentation task whose work is done by a panel tasklet: runTask starts the initiating
 * tasklet for the task's user, with the task's initial data in its initial request, shows the
 * panels its responses ask for and sends it the requests of the panels' beans, until the tasklet
 * terminates or no panel is left to act on.
 */
public abstract class PanelTask extends PresentationTask implements PanelTaskletResponseListener
{
	private static final String TRACE_MASKT = "XTSKPTKT";

	/** Requests of the panel beans and responses to posted requests, in the order they came. */
	private final LinkedBlockingQueue events = new LinkedBlockingQueue();

	private TaskletRenderer renderer = null;
	private PanelModel panel = null;
	private PanelBean bean = null;

	public PanelTask(PresentationTaskParms parms, String taskletName) throws TaskletException
	{
		super(parms, taskletName);
	}

	protected Object runTask() throws Exception
	{
		HMCSession session = getHMCSession();
		ClientUserContext context = (session == null) ? null : session.getUserContext();
		Client client = new Client(getInitiatingTaskletName(), null, context);
		client.setResponseListener(this, this);
		try {
			TaskletRequest initialRequest = new TaskletRequest();
			for (Iterator i = getInitialData().entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry) i.next();
				initialRequest.setData((String) e.getKey(), e.getValue());
			}
			TaskletResponse response = client.init(initialRequest);
			while (!(response.getResponseData() instanceof TerminateResponseData)) {
				show(response, context == null ? Locale.getDefault() : context.getLocale());
				if (renderer == null) break;
				Object next = events.take();
				// an error response to a request the tasklet posted to itself throws, as a request's own does
				response = (next instanceof TaskletResponse) ? client.verifyResponse((TaskletResponse) next) : client.request((TaskletRequest) next);
			}
			Trace.trace(TRACE_MASKT, "tasklet " + getInitiatingTaskletName() + " ended with " + response);
			return response;
		} finally {
			takeDown();
			client.terminate();
		}
	}

	/**
	 * Does what a response asks of the panels.
	 */
	private void show(TaskletResponse response, Locale locale) throws Exception
	{
		String operation = (String) response.getData(PanelTaskletResponse.PANEL_OPERATION);
		Trace.trace(TRACE_MASKT, "panel operation " + operation);
		if (PanelTaskletResponse.OPERATION_REPLACE.equals(operation)) {
			takeDown();
			final PanelBean bean = (PanelBean) response.getData(PanelTaskletResponse.PANEL_BEAN);
			String resource = (String) response.getData(PanelTaskletResponse.PANEL_RESOURCE);
			String group = (String) response.getData(PanelTaskletResponse.PANEL_DATA_GROUP);
			Properties properties = (Properties) response.getData(PanelTaskletResponse.PANEL_PROPERTIES);
			DataBean[] beans = new DataBean[] { bean };
			final TaskletUserTaskManager r = (properties == null)
				? new TaskletUserTaskManager(resource, group, beans, locale, null)
				: new TaskletUserTaskManager(resource, properties, group, beans, locale, null);
			bean.setPanel(this, r.getUserTaskManager());
			r.addTaskActionListener(new TaskActionListener() {
				public void actionPerformed(TaskActionEvent e) {
					bean.panelAction(e);
				}
			});
			r.show();
			renderer = r;
			if (getPanelModelTaskPortal() != null) {
				// the browser shows the panel; its actions go to the panel's user task manager
				panel = new PanelModel(resource, bean, new Locale[] { locale });
				panel.addModelActionListener(new ModelActionListener() {
					public void actionPerformed(ModelActionEvent e) {
						panel.commitPanelChanges();
						r.getUserTaskManager().actionPerformed(e.getElementName(), e.getActionCommand());
					}
				});
				panel.render();
			}
			this.bean = bean;
		} else if (PanelTaskletResponse.OPERATION_UPDATE.equals(operation)) {
			// the update data are new values of the shown bean's properties by name; the panel shows them
			if (bean != null && bean.getBeanName().equals(response.getData(PanelTaskletResponse.PANEL_BEAN_NAME))) {
				Map values = (Map) response.getData(PanelTaskletResponse.PANEL_UPDATE_DATA);
				for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
					Map.Entry e = (Map.Entry) i.next();
					new PropertyDescriptor((String) e.getKey(), bean.getClass()).getWriteMethod().invoke(bean, new Object[] { e.getValue() });
				}
			}
		} else if (PanelTaskletResponse.OPERATION_DISPOSE.equals(operation)) {
			takeDown();
		}
		responded();
	}

	private void takeDown()
	{
		if (panel != null) panel.dispose();
		panel = null;
		if (renderer != null) renderer.dispose();
		renderer = null;
		bean = null;
	}

	/**
	 * Runs the initiating tasklet of a task that is no panel task itself (StartupApp) as a panel
	 * task runs it, on a thread of its own whose panels show in the task's portal.
	 * @return the panel task of the tasklet, once the tasklet answered first; end() ends it
	 */
	public static PanelTask runInitiatingTasklet(final PresentationTask task) throws TaskletException
	{
		final CountDownLatch answered = new CountDownLatch(1);
		final PanelTask runner = new PanelTask(task.getParms(), task.getInitiatingTaskletName()) {
			public void responded() { answered.countDown(); }
			public void logException(Throwable t) { task.logException(t); }
		};
		runner.setHMCSession(task.getHMCSession());
		new Thread(() -> {
			try {
				runner.runTask();
			} catch (Exception e) {
				runner.logException(e);
			} finally {
				answered.countDown();
			}
		}, "Tasklet_" + task.getInitiatingTaskletName()).start();
		boolean interrupted = false;
		while (true) {
			try {
				answered.await();
				break;
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		if (interrupted) Thread.currentThread().interrupt();
		return runner;
	}

	/** Ends the tasklet: its panels are taken down. */
	public void end()
	{
		PanelTaskletResponse terminate = new PanelTaskletResponse();
		terminate.terminate();
		events.add(terminate);
	}

	/**
	 * A bean of a panel of this task sends a request to the tasklet.
	 */
	public void postTaskletRequest(TaskletRequest request)
	{
		events.add(request);
	}

	/**
	 * The response to a request the tasklet posted to itself.
	 */
	public void response(PanelTask task, PanelTaskletResponse response)
	{
		events.add(response);
	}
}
