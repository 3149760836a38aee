package com.ibm.hsc.objmgr.console;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.ConsoleCmdMgr;
import com.ibm.hsc.fsp.cmdhelpers.ConsoleCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspQueryData;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.snmp.SNMPAgentThreadHandler;
import com.ibm.hsc.snmp.VlanTrafficStatisticsThread;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbemcmd.cimom.CIMServer;
import org.snia.wbemcmd.cimom.PluginServices;

/**
 * The object manager of this console: the console object (IBMHSC_Console), the console's
 * services; its ConsoleCmdMgr sends the hardware server commands.
 */
public class OmConsoleMgr implements PluginServices
{
	/** Seconds the check of a discovered address (is it a service processor) may take. */
	public static int CecDiscoverCommandTimeoutInSec = 60;

	private static OmConsoleMgr sConsoleMgr = null;

	private RObject mObject = null;
	private CIMServer mCimServer = null;
	private ConsoleCmdMgr mCmdMgr = new ConsoleCmdMgr(this);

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

	/** How many partition migration commands the command line runs at the same time. */
	public int getMaxConcurrMigCmdLimit()
	{
		return 16;
	}

	public ConsoleCmdMgr getCmdMgr()
	{
		return mCmdMgr;
	}

	public void init(CIMServer cimSvr)
	{
		mCimServer = cimSvr;
	}

	public void cimomSocketIsReady()
	{
	}

	/**
	 * Asks the hardware server to connect to a system.
	 * @param type 0 a CEC's service processor, 1 a frame's BPA, 2 an InfiniBand switch
	 */
	public void addSys(String ipAddress, String authString, int type) throws PIHscCmdMgrException
	{
		new ConsoleCmdHelper(mCmdMgr).addSysCmd(ipAddress, null, authString, type);
	}

	/** @return the address of each connection of each managed CEC */
	public String[] getAllManagedSysIps()
	{
		Vector ips = new Vector();
		for (Enumeration cecs = OmCecMgr.getCecMgrHash().elements(); cecs.hasMoreElements();)
		{
			Hashtable connInfo = ((OmCecMgr) cecs.nextElement()).getCmdMgr().getAllConnInfo();
			for (Enumeration e = (connInfo == null) ? new Vector().elements() : connInfo.elements(); e.hasMoreElements();)
				ips.addElement(((FspQueryData) e.nextElement()).getIpAddress());
		}
		return (String[]) ips.toArray(new String[ips.size()]);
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
