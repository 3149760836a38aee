package com.ibm.hwmca.fw.servlet.pmod.datamodel.table;

/**
 * The cells of a column are check boxes; with immediate notification a change is an action of
 * the panel at once.
 */
public class PmCheckBoxCellInfo
{
	private final boolean immediateNotification;

	public PmCheckBoxCellInfo(boolean immediateNotification)
	{
		this.immediateNotification = immediateNotification;
	}

	public boolean isImmediateNotification()
	{
		return immediateNotification;
	}
}
