package com.ibm.hwmca.fw.tasklet;

import com.ibm.hwmca.fw.task.ProgressEndEvent;
import com.ibm.hwmca.fw.task.ProgressStartEvent;
import com.ibm.hwmca.fw.task.ProgressUpdateEvent;
import com.ibm.hwmca.fw.tasklet.xport.PanelTaskletManager;

/**
 * A tasklet that works through panels: its responses ask the panel task to show, change or take
 * down panels (PanelTaskletResponse), and the actions the user takes on them come back as
 * requests carrying the panel's bean. A subtasklet fills a display area of its parent's panel.
 */
public abstract class PanelTasklet extends Tasklet
{
	/** Key of the panel bean in a request. */
	public static final String THE_BEAN_KEY = "theBean";

	/** Property whose change events carry the progress events of the tasklet. */
	public static final String PROGRESS_PROPERTY = "progress";

	private PanelTasklet parent = null;
	private boolean explicitTerminate = false;

	public PanelTasklet()
	{
		super();
	}

	/**
	 * Keeps nothing of the initialization data; subclasses that need it override this.
	 */
	public void init(Object initData) throws TaskletException
	{
		init();
	}

	public abstract void init() throws TaskletException;

	public final void service(TaskletRequest request, TaskletResponse response) throws TaskletException
	{
		service(request instanceof PanelTaskletRequest ? (PanelTaskletRequest) request : new PanelTaskletRequest(request),
				(PanelTaskletResponse) response);
	}

	public abstract void service(PanelTaskletRequest request, PanelTaskletResponse response) throws TaskletException;

	/** The tasklet whose display area this subtasklet fills, or null. */
	public PanelTasklet getParent()
	{
		return parent;
	}

	public void setParent(PanelTasklet parent)
	{
		this.parent = parent;
	}

	public boolean isSubtasklet()
	{
		return parent != null;
	}

	/**
	 * @param explicitTerminate true where the tasklet ends only by a terminate response, not when
	 *                          its panel is taken down
	 */
	public void setExplicitTerminate(boolean explicitTerminate)
	{
		this.explicitTerminate = explicitTerminate;
	}

	public void startProgress(ProgressStartEvent progressStartEvent) throws TaskletException
	{
		propertyChangeSupport.firePropertyChange(PROGRESS_PROPERTY, null, progressStartEvent);
	}

	public void updateProgress(ProgressUpdateEvent progressUpdateEvent) throws TaskletException
	{
		propertyChangeSupport.firePropertyChange(PROGRESS_PROPERTY, null, progressUpdateEvent);
	}

	public void endProgress(ProgressEndEvent progressEndEvent) throws TaskletException
	{
		propertyChangeSupport.firePropertyChange(PROGRESS_PROPERTY, null, progressEndEvent);
	}

	/**
	 * Sends a request to this tasklet as if the panel bean of that name had sent it.
	 */
	public void postRequest(String panelBeanName, PanelTaskletRequest request) throws TaskletException
	{
		((PanelTaskletManager) manager).postRequest(panelBeanName, request);
	}
}
