package com.ibm.hwmca.fw.servlet.pmod.util;

/**
 * What a wizard panel asks of its task: the step that follows the one shown, and whether Finish
 * may be chosen yet.
 */
public interface WizardStateMachine
{
	public int getNext(int current);

	public boolean finishEnabled();
}
