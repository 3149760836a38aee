package com.ibm.hwmca.fw.servlet.util;

import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;

/**
 * Hears what happens to an HMC session and to the tasks running in it.
 */
public interface HMCSessionListener
{
	public void sessionDisconnected(HMCSession session);

	public void sessionConnected(HMCSession session);

	public void sessionDestroyed(HMCSession session);

	public void clientConnectivityLost(HMCSession session);

	public void clientConnectivityGained(HMCSession session);

	public void taskStarted(HMCSession session, PanelModelTaskPortal portal);

	public void taskRealized(HMCSession session, PanelModelTaskPortal portal);

	public void taskEnded(HMCSession session, PanelModelTaskPortal portal);
}
