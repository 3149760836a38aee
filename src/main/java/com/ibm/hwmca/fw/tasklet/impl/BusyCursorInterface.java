package com.ibm.hwmca.fw.tasklet.impl;

/**
 * What shows the user that a panel is busy: its mouse cursor.
 */
public interface BusyCursorInterface
{
	public void setMouseCursorDefault();

	public void setMouseCursorBusy();
}
