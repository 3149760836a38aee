package com.ibm.hsc.objmgr.console;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.snmp.SNMPAgentThreadHandler;
import com.ibm.hsc.snmp.VlanTrafficStatisticsThread;

import org.snia.wbemcmd.cimom.CIMServer;
import org.snia.wbemcmd.cimom.PluginServices;

/**
 * The object manager of this console: the console object (IBMHSC_Console), the console's
 * services; its ConsoleCmdMgr sends the hardware server commands.
 */
public class OmConsoleMgr implements PluginServices
{
	private static OmConsoleMgr sConsoleMgr = null;

	private RObject mObject = null;
	private CIMServer mCimServer = null;

	public static synchronized OmConsoleMgr getConsoleMgr()
	{
		if (sConsoleMgr == null)
			sConsoleMgr = new OmConsoleMgr();
		return sConsoleMgr;
	}

	/** The console's repository object, null until it is created. */
	public RObject getObject()
	{
		return mObject;
	}

	public void init(CIMServer cimSvr)
	{
		mCimServer = cimSvr;
	}

	public void cimomSocketIsReady()
	{
	}

	/** Starts the SNMP agent and the VLAN statistics of the managed system. */
	public void startSNMPService(String cecName) throws Exception
	{
		SNMPAgentThreadHandler handler = SNMPAgentThreadHandler.getSNMPAgentHandler();
		handler.runCmd("start");
		handler.runScript();
		VlanTrafficStatisticsThread vlanThread = VlanTrafficStatisticsThread.getInstance(cecName);
		if (vlanThread == null)
		{
			vlanThread = VlanTrafficStatisticsThread.createInstance(cecName);
			vlanThread.startThread();
		}
		vlanThread.setAgentRunning(true);
	}

	/**
	 * The hardware server connection dropped.
	 * @param time the connection change count at the drop
	 */
	public void hwSrvDisconnected(long time)
	{
		HMCLogger.log("hardware server disconnected, change count " + time);
	}
}
