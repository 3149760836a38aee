package com.ibm.hsc.objmgr.console;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.ConsoleCmdMgr;
import com.ibm.hsc.fsp.HWSvrSocket;
import com.ibm.hsc.fsp.cmdhelpers.ConsoleCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspQueryData;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.server.RxServer;
import com.ibm.hsc.snmp.SNMPAgentThreadHandler;
import com.ibm.hsc.snmp.VlanTrafficStatisticsThread;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbemcmd.cimom.CIMServer;
import org.snia.wbemcmd.cimom.PluginServices;

/**
 * The object manager of this console: the console object (IBMHSC_Console), the console's
 * services; its ConsoleCmdMgr sends the hardware server commands. Started by init and
 * cimomSocketIsReady: it serves the repository (RxServer, port 6060 or the system property
 * hsc.rep.port), hears of the hardware server's vports through its OmConnListener, which
 * creates the system managers, and is then ready (waitConsoleMgrReady).
 */
public class OmConsoleMgr implements PluginServices
{
	/** Seconds the check of a discovered address (is it a service processor) may take. */
	public static int CecDiscoverCommandTimeoutInSec = 60;

	/** Seconds the collection of a partition's I/O resources may take, before 20 a slot. */
	public static int IorCollectionTimeoutInSec = 300;

	/** Concurrent migration commands this console runs at most. */
	private static final int MAX_CONCURR_MIG_CMDS = 16;

	private static OmConsoleMgr sConsoleMgr = null;

	/** The console's capabilities, the arguments of the BPCs' GET_BPC_CAPABILITIES. */
	public String[] HmcCaps = null;

	private RObject mObject = null;
	private CIMServer mCimServer = null;
	private ConsoleCmdMgr mCmdMgr = new ConsoleCmdMgr(this);
	private OmConnListener mConnListener = null;
	private boolean mReady = false;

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

	public ConsoleCmdMgr getCmdMgr()
	{
		return mCmdMgr;
	}

	/** Creates the console object and serves the repository. */
	public void init(CIMServer cimSvr)
	{
		mCimServer = cimSvr;
		try
		{
			String name = InetAddress.getLocalHost().getHostName();
			RObject console = new RObject("root/ibmhscS1_0",
				RNameSpace.getInstance("root/ibmhscS1_0").getRClass("IBMHSC_Console"));
			console.setProperty("CreationClassName", "IBMHSC_Console");
			console.setProperty("Name", name);
			console.addInstance();
			mObject = console;
			HWSvrSocket.getInstance().setHmcId(name);
		} catch (Throwable t)
		{
			t.printStackTrace();
		}
		RxServer.start(Integer.getInteger("hsc.rep.port", RxServer.DEFAULT_PORT).intValue(), 20);
	}

	/** Listens to the hardware server's vports and is ready. */
	public void cimomSocketIsReady()
	{
		synchronized (this)
		{
			if (mConnListener == null)
			{
				mCmdMgr.reinitialize();
				mConnListener = new OmConnListener(this);
				HWSvrSocket.getInstance().setConnListener(mConnListener);
			}
			mReady = true;
			notifyAll();
		}
		reconnect();
	}

	/** Waits until cimomSocketIsReady has run. */
	public synchronized void waitConsoleMgrReady()
	{
		while (!mReady)
		{
			try
			{
				wait();
			} catch (InterruptedException e)
			{
				return;
			}
		}
	}

	public String getHmcId()
	{
		return HWSvrSocket.getInstance().getHmcId();
	}

	public int getMaxConcurrMigCmdLimit()
	{
		return MAX_CONCURR_MIG_CMDS;
	}

	/**
	 * Asks the hardware server to connect its systems again, so that each vport is announced
	 * to the connection listener. Runs on its own thread: the hardware server's reader thread
	 * calls it and reads the reply.
	 */
	void reconnect()
	{
		new Thread("OmConsoleMgr.reconnect")
		{
			public void run()
			{
				try
				{
					new ConsoleCmdHelper(mCmdMgr).tempDisconnAllFspsCmd();
				} catch (Throwable t)
				{
					HMCLogger.log("reconnect failed: " + t);
				}
			}
		}.start();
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
