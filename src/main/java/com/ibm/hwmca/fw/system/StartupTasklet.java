package com.ibm.hwmca.fw.system;

import com.ibm.hwmca.fw.managed.HMC;
import com.ibm.hwmca.fw.tasklet.SynchronousPanelBean;
import com.ibm.hwmca.fw.tasklet.SynchronousPanelTasklet;
import com.ibm.hwmca.fw.util.Trace;

/**
 * The tasklet of the pre-logon panel that StartupApp shows: the console's name and the user it
 * is shown for. The tasklet ends with the user's action on the panel, or with StartupApp.
 */
public class StartupTasklet extends SynchronousPanelTasklet
{
	private static final String TRACE_MASKT = "XFRMLCTT";

	private static final String STARTUP_PANEL = "com.ibm.hwmca.fw.system.res.startup";

	/** The values of the pre-logon panel. */
	public static class StartupBean extends SynchronousPanelBean
	{
		private static final long serialVersionUID = 1L;

		private final String consoleName;
		private final String userName;

		StartupBean(String consoleName, String userName)
		{
			this.consoleName = consoleName;
			this.userName = userName;
		}

		public String getConsoleName()
		{
			return consoleName;
		}

		public String getUserName()
		{
			return userName;
		}

		public void load() {}

		public void verifyChanges() {}

		public void save() {}
	}

	public void businessLogic()
	{
		try {
			SynchronousPanelBean answer = replace(STARTUP_PANEL, "main",
				new StartupBean(HMC.getHMC().getUIInfo().getTitle(), getClientInformation().getUserid()));
			Trace.trace(TRACE_MASKT, "StartupTasklet: " + answer.getActionCommand());
		} catch (RuntimeException e) {
			// StartupApp ended while the panel was shown
			Trace.trace(TRACE_MASKT, "StartupTasklet: " + e.getMessage());
		}
	}

	public void logException(Throwable throwable)
	{
		Trace.trace(TRACE_MASKT, throwable);
	}
}
