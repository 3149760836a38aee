package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.tasklet.PanelTask;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashMap;
import java.util.Map;

/**
 * A task the user sees: TaskLauncher runs it on its own thread, where runTask shows its panels
 * (through the task's panel model portal in the HTML user interface) until the task is done.
 */
public abstract class PresentationTask
{
	private static final String TRACE_MASKT = "XFRMPTKT";

	protected final PresentationTaskParms parms;
	private String initiatingTaskletName;
	private final Map initialData = new HashMap();
	private long taskId = -1;
	private HMCSession hmcSession = null;
	private PanelModelTaskPortal portal = null;
	private TaskLauncher launcher = null;
	private boolean taskEnded = false;

	public PresentationTask(PresentationTaskParms parms) throws IllegalArgumentException
	{
		this(parms, null);
	}

	/**
	 * @param parms                 what the task was started with
	 * @param initiatingTaskletName the tasklet that serves the task's panels, if any
	 */
	public PresentationTask(PresentationTaskParms parms, String initiatingTaskletName) throws IllegalArgumentException
	{
		if (parms == null) throw new IllegalArgumentException("null parms specified");
		this.parms = parms;
		this.initiatingTaskletName = initiatingTaskletName;
	}

	/**
	 * Runs the task; returns when the task is done.
	 */
	protected abstract Object runTask() throws Exception;

	public abstract void logException(Throwable throwable);

	/**
	 * Asks the task to end; a task that shows a panel ends its wait.
	 * @param taskFinishedText why the task ends
	 */
	protected void forceTermination(String taskFinishedText)
	{
	}

	/**
	 * The task's HMC session ended: a task still running is asked to end.
	 */
	public void sessionEnded(String reason)
	{
		try {
			if (!isTaskEnded()) forceTermination(reason);
		} catch (RuntimeException e) {
			Trace.trace(TRACE_MASKT, e);
		}
	}

	/**
	 * Runs the task on the launcher's thread: the portal is the panel models' portal on this
	 * thread, and the launcher hears of the task when it ends at the latest.
	 */
	void initTask(TaskLauncher launcher) throws Exception
	{
		this.launcher = launcher;
		PanelModel.setThreadLocalPanelModelTaskPortal(portal);
		PanelTask tasklet = null;
		try {
			// a task that names its tasklet but is no panel task shows the tasklet's panels
			if (initiatingTaskletName != null && portal != null && !(this instanceof PanelTask)) {
				tasklet = PanelTask.runInitiatingTasklet(this);
			}
			runTask();
		} catch (Exception e) {
			logException(e);
			throw e;
		} finally {
			if (tasklet != null) tasklet.end();
			PanelModel.setThreadLocalPanelModelTaskPortal(null);
			responded();
			synchronized (this) {
				taskEnded = true;
				notifyAll();
			}
			Trace.trace(TRACE_MASKT, "task " + taskId + " ended");
		}
	}

	/**
	 * Tells the launcher that the task answered (its first panel is shown, or it ended).
	 */
	public void responded()
	{
		if (launcher != null) launcher.response(null, null);
	}

	public PresentationTaskParms getParms()
	{
		return parms;
	}

	public String getInitiatingTaskletName()
	{
		return initiatingTaskletName;
	}

	public void setInitiatingTaskletName(String name)
	{
		this.initiatingTaskletName = name;
	}

	/** Data the initiating tasklet gets with its initial request. */
	public void setInitialData(String name, Object value)
	{
		initialData.put(name, value);
	}

	public Map getInitialData()
	{
		return initialData;
	}

	public long getTaskId()
	{
		return taskId;
	}

	public void setTaskId(long taskId)
	{
		this.taskId = taskId;
	}

	public HMCSession getHMCSession()
	{
		return hmcSession;
	}

	/**
	 * Associates the task with the HMC session of a browser; its panels go through a portal of
	 * that session.
	 */
	public void setHMCSession(HMCSession hmcSession)
	{
		this.hmcSession = hmcSession;
		this.portal = new PanelModelTaskPortal(this, hmcSession);
	}

	/** The portal of the task's panels, or null outside the HTML user interface. */
	public PanelModelTaskPortal getPanelModelTaskPortal()
	{
		return portal;
	}

	/** The name the task is started with, else its class name. */
	public String getTitle()
	{
		return (parms.getUIInfo() != null) ? parms.getUIInfo().getName() : getClass().getName();
	}

	public synchronized boolean isTaskEnded()
	{
		return taskEnded;
	}

	public synchronized void waitForTaskToEnd() throws InterruptedException
	{
		while (!taskEnded) wait();
	}
}
