package com.ibm.hwmca.fw.servlet.pmod.task;

import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Stack;

/**
 * Where the panels of a presentation task meet the browser of its HMC session: the task's panels
 * stack up here as they are rendered, the browser reads the top one, and the window settings say
 * how the browser shows them.
 */
public class PanelModelTaskPortal
{
	private static final String TRACE_MASKT = "XPMODPTT";

	private final PresentationTask task;
	private final HMCSession hmcSession;
	private final Stack panels = new Stack();
	private String taskId = null;
	private String windowName = null;
	private String redirectURL = null;
	private boolean windowOpen = false;
	private boolean refreshEnabled = true;
	private boolean embedded = false;
	private boolean started = false;
	private boolean terminated = false;

	public PanelModelTaskPortal(PresentationTask task, HMCSession hmcSession)
	{
		this.task = task;
		this.hmcSession = hmcSession;
	}

	public PresentationTask getPresentationTask()
	{
		return task;
	}

	public HMCSession getHMCSession()
	{
		return hmcSession;
	}

	public String getTaskId()
	{
		return taskId;
	}

	public void setTaskId(String taskId)
	{
		this.taskId = taskId;
	}

	/** The task's thread has started. */
	public void taskStarted()
	{
		Trace.trace(TRACE_MASKT, "task " + taskId + " started");
		started = true;
	}

	/** The task has ended: its panels are gone. */
	public synchronized void terminateTask()
	{
		Trace.trace(TRACE_MASKT, "task " + taskId + " terminated");
		terminated = true;
		panels.clear();
	}

	public synchronized boolean isTerminated()
	{
		return terminated;
	}

	/** Puts a rendered panel on top; the task answered its launcher. */
	public void showPanel(PanelModel panel)
	{
		synchronized (this) {
			panels.push(panel);
		}
		if (started) task.responded();
	}

	/** Takes a disposed panel off the stack. */
	public synchronized void panelDisposed(PanelModel panel)
	{
		panels.remove(panel);
	}

	/** The panel the browser shows, or null. */
	public synchronized PanelModel getCurrentPanelModel()
	{
		return panels.isEmpty() ? null : (PanelModel) panels.peek();
	}

	public synchronized boolean isPanelStackEmpty()
	{
		return panels.isEmpty();
	}

	public void setWindowName(String windowName)
	{
		this.windowName = windowName;
	}

	public void setWindowOpen(boolean windowOpen)
	{
		this.windowOpen = windowOpen;
	}

	public boolean isRefreshEnabled()
	{
		return refreshEnabled;
	}

	public void setRefreshEnabled(boolean refreshEnabled)
	{
		this.refreshEnabled = refreshEnabled;
	}

	public void setEmbedded(boolean embedded)
	{
		this.embedded = embedded;
	}

	/** Where the browser goes when the task ends, or null. */
	public String getRedirectURL()
	{
		return redirectURL;
	}

	public void setRedirectURL(String redirectURL)
	{
		this.redirectURL = redirectURL;
	}
}
