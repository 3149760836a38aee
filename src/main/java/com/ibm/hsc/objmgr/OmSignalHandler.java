package com.ibm.hsc.objmgr;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.fsp.ConsoleCmdMgr;

import java.util.Properties;
import java.util.Vector;

/**
 * Handles the signals that clients send to the repository server (RSignal, RHscSignal); the
 * server calls doSignal by name. cfgStatus holds the debug settings of this process by name.
 */
public class OmSignalHandler
{
	/** Returns cfgStatus. */
	public static final int SIG_GET_CFG_STATUS = 1;

	/** Argument "on" or "off": the details of the hardware server's messages in the log. */
	public static final int SIG_PRINT_DETAIL = 2;

	public static Properties cfgStatus = new Properties();

	/**
	 * @return the signal's result, null for a signal this handler does not know
	 */
	public static Object doSignal(int sigId, String nameSpace, String className, Vector args)
	{
		HMCLogger.log("signal " + sigId + " " + nameSpace + " " + className + " " + args);
		switch (sigId)
		{
		case SIG_GET_CFG_STATUS:
			return cfgStatus.clone();
		case SIG_PRINT_DETAIL:
			boolean on = args != null && args.size() > 0 && "on".equals(args.elementAt(0));
			ConsoleCmdMgr.setPrintDetail(on);
			cfgStatus.setProperty("printDetail", on ? "on" : "off");
			return cfgStatus.getProperty("printDetail");
		default:
			HMCLogger.log("unknown signal " + sigId);
			return null;
		}
	}
}
