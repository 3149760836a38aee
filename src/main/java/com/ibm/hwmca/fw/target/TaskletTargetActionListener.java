package com.ibm.hwmca.fw.target;

import com.ibm.hwmca.fw.tasklet.PanelTaskletResponse;
import com.ibm.hwmca.fw.util.Trace;

/**
 * An action done by a targeted tasklet: the targeting tasklet's response redirects to it, and it
 * reads the selected targets from this listener (its redirect data).
 */
public abstract class TaskletTargetActionListener implements TargetActionListener
{
	private static final String TRACE_MASKF = "XCMTTTAF";

	private final String taskletClassName;
	private Target[] selectedTargets = null;

	/**
	 * @param taskletClassName the TargetedTasklet that does the action
	 */
	protected TaskletTargetActionListener(String taskletClassName)
	{
		this.taskletClassName = taskletClassName;
	}

	public Target[] getSelectedTargets()
	{
		return selectedTargets;
	}

	/**
	 * Outside a targeting tasklet there is no tasklet to redirect to; the targets are kept.
	 */
	public void performAction(Target[] targets)
	{
		selectedTargets = targets;
	}

	/**
	 * Redirects the targeting tasklet's response to the targeted tasklet.
	 */
	public void performAction(Target[] targets, PanelTaskletResponse response, CommonTargetingTasklet tasklet)
	{
		Trace.trace(TRACE_MASKF, "redirecting to " + taskletClassName);
		selectedTargets = targets;
		tasklet.setTaskletTargetActionListener(this);
		response.redirect(taskletClassName, this);
		response.setWasRedirected(true);
	}
}
