package com.ibm.hwmca.fw.target;

/**
 * An action that leads to the next targets (for instance the children of the selected ones).
 */
public interface NextTargetsActionListener extends TargetActionListener
{
	/**
	 * @return false where the targeting panel is to be shown again
	 */
	public boolean performNextAction(Target[] targets, CommonTargetingTasklet tasklet);
}
