package com.ibm.hwmca.fw.target;

/**
 * An action the targeting panel offers for the targets the user selects.
 */
public interface TargetActionListener
{
	/** The name the panel shows for the action. */
	public String getName();

	public void performAction(Target[] targets);
}
