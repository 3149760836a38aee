package com.ibm.hwmca.fw.tasklet;

/**
 * Hears the responses a panel task gets from its tasklet.
 */
public interface PanelTaskletResponseListener
{
	public void response(PanelTask task, PanelTaskletResponse response);
}
