package com.ibm.hwmca.fw.target;

/**
 * Gives the targets and the actions of a task for its targeting panel.
 */
public interface TargetRetriever
{
	public Target[] getTargets(String taskId);

	public TargetActionListener[] getActions(String taskId);
}
