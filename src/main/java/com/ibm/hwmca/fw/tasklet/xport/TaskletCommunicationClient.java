package com.ibm.hwmca.fw.tasklet.xport;

import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.tasklet.impl.FEDCTrail;

/**
 * The way from a tasklet client to the tasklet managers, for the user of a client user context.
 * The tasklets run in this program.
 */
public class TaskletCommunicationClient
{
	private final ClientUserContext clientUserContext;

	public TaskletCommunicationClient(ClientUserContext clientUserContext)
	{
		this.clientUserContext = clientUserContext;
	}

	/**
	 * Opens a conversation with a tasklet manager.
	 */
	public PanelTaskletManager open(FEDCTrail trail)
	{
		return new PanelTaskletManager(clientUserContext, trail);
	}

	/**
	 * @return true where the client runs for a logged on user
	 */
	public boolean isAuthenticated()
	{
		return clientUserContext != null && clientUserContext.getUserName() != null;
	}
}
