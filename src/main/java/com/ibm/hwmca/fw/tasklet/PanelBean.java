package com.ibm.hwmca.fw.tasklet;

import com.ibm.hwmca.fw.servlet.pmod.PmDataBean;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.UserTaskManager;

import java.io.Serializable;

/**
 * The bean of a panel a panel tasklet shows: the panel shows and changes its properties, and an
 * action the user takes on the panel goes back to the tasklet as a request carrying the bean.
 */
public abstract class PanelBean implements DataBean, PmDataBean, Serializable
{
	static final long serialVersionUID = 5211876339571000924L;

	/** The user task manager of the panel the bean is shown on. */
	protected transient UserTaskManager userTaskManager = null;

	private transient PanelTask panelTask = null;

	/** The name of the bean in its panel. */
	public String getBeanName()
	{
		return getClass().getName();
	}

	/**
	 * Connects the bean to the panel task that shows it and to its panel.
	 */
	public void setPanel(PanelTask panelTask, UserTaskManager userTaskManager)
	{
		this.panelTask = panelTask;
		this.userTaskManager = userTaskManager;
	}

	/**
	 * The user took an action on the panel: the panel's values go into the bean and the bean to
	 * the tasklet.
	 */
	public void panelAction(TaskActionEvent e)
	{
		userTaskManager.storeAllElements();
		PanelTaskletRequest req = new PanelTaskletRequest();
		req.setData(PanelTasklet.THE_BEAN_KEY, this);
		postTaskletRequest(req);
	}

	/**
	 * Sends a request to the tasklet of the panel.
	 */
	protected void postTaskletRequest(PanelTaskletRequest request)
	{
		panelTask.postTaskletRequest(request);
	}
}
