/*
 * Runs a presentation task whose user interface is a panel model rendered for a servlet. runTask
 * registers the task in a static map keyed by its task id, renders the panel, then blocks until
 * the complete flag is set. The flag is set under the task's own monitor, either by a "close"
 * action from the panel or by forceTermination, and both wake the waiting thread with notifyAll.
 * The map entry is removed in a finally block, so getTask finds a task only while its runTask is
 * running.
 */
package com.ibm.hwmca.fw.servlet;

import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.PmDataBean;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionEvent;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionListener;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashMap;

/**
 * Framework class to manage a presentation task that is implemented by
 * a servlet
 */
public abstract class ServletTask extends PresentationTask
		implements PmDataBean, ModelActionListener {
	private static final String TRACE_MASKT="XFRMSVTT";
	private static final String TRACE_MASKF="XFRMSVTF";
	private static final String TRACE_MASKD="XFRMSVTD";

	/**
	 * Shared by all tasks and guarded by synchronizing on the map itself.
	 */
	private static HashMap instanceMap=new HashMap(); // taskid -> task
	
	private PanelModel pmod;
    private boolean complete=false;

    public static ServletTask getTask(String taskid) {
	synchronized (instanceMap) {
		return (ServletTask)instanceMap.get(taskid);
	}
    }

    public ServletTask(PresentationTaskParms taskParms)
			throws IllegalArgumentException {
		super(taskParms);
    }

	public abstract String getServletUrl();

	public abstract LocalizableText getWindowTitle();

	public abstract String getFrameName();

	public abstract int getWindowWidth();

	public abstract int getWindowHeight();

    /**
     * Override PresentationTask.getTitle() to return this property.
     * @return title of the task
     */
    public String getTitle() {
		// Newlines become spaces, so a title of "A\nB" is returned as "A B".
		return getWindowTitle().toString().replace('\n',' ');
	}

	public String getMainWindowName() {
		return
			getPanelModelTaskPortal().getHMCSession().getWindowPrefix()+"hmcuimainwin";
	}

	protected Object runTask() throws Exception {
		Trace.trace(TRACE_MASKT,"-> servletTask.runTask(); taskid="+getTaskId());
		// The key is the id as a decimal string, for example 42 becomes "42", which is the form
		// getTask must be given.
		String taskid=Long.toString(getTaskId());
		synchronized (instanceMap) {
			instanceMap.put(taskid,this);
			Trace.trace(TRACE_MASKF,"instance map now has "+instanceMap.size()+" entries");
		}

		try {
		pmod = new PanelModel("com.ibm.hwmca.fw.servlet.servlettask",this,getHMCSession().getUserContext().getLocales());
		pmod.addModelActionListener(this);
		// Routes the panel's close to the "close" command that actionPerformed treats as the end
		// of the task.
		pmod.getImplAccess().setCloseCommand("close");
		complete=false;
		pmod.render();

		synchronized (this) {
			while (!complete) {
				try {
					// Interrupts are ignored and the loop checks the flag again, so only close or
					// forceTermination ends the wait.
					wait();
				} catch (InterruptedException ex) {
				}
			}
		}

		} finally {
			synchronized (instanceMap) {
				instanceMap.remove(taskid);
				Trace.trace(TRACE_MASKF,"instance map now has "+instanceMap.size()+" entries");
			}
		}
        Trace.trace(TRACE_MASKT,"<- servletTask.runTask(); taskid="+getTaskId());

		return null; // always.
	}

    /**
     * Process action commands from the panel; "close" ends the task.
     * @param pmevent PM event
     */
    public void actionPerformed(ModelActionEvent pmevent) {
    	String actionCommand=pmevent.getActionCommand();
		Trace.trace(TRACE_MASKT,"Processing action command \""+actionCommand+"\".");

		if (actionCommand.equals("close")) {
	    	synchronized(this) {
				pmod.dispose();
				complete=true;
				notifyAll();
	    	}
		}
    }

    protected void forceTermination(String taskFinishedText) {
		synchronized (this) {
			// Skips dispose when close already disposed the panel or runTask has not yet created
			// it.
			if (!complete && pmod != null) {
				pmod.dispose();
			}
			complete=true;
			notifyAll();
		}
	}
}
