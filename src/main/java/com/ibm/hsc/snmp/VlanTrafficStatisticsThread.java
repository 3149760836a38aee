package com.ibm.hsc.snmp;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PILparVlanStatisticsDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The VLAN traffic statistics poll of one managed system: one thread per system, polling every
 * pollingFrequency seconds (60 by default, 0 not at all); each poll reads the statistics of the
 * system's partitions from its hypervisor and keeps them for their readers (getStatistics);
 * agentRunning tells whether the SNMP agent runs for the system or only the statistics are kept.
 */
public class VlanTrafficStatisticsThread extends Thread
{
	private static final Hashtable sThreads = new Hashtable();

	private String mCecName;
	private int mPollingFrequency = 60;
	private boolean mAgentRunning = true;
	private int mPolls = 0;
	private Vector mStatistics = null;

	private VlanTrafficStatisticsThread(String cecName)
	{
		super("VlanTrafficStatistics " + cecName);
		mCecName = cecName;
		setDaemon(true);
	}

	/** The poll of the system, or null if none was created. */
	public static VlanTrafficStatisticsThread getInstance(String cecName)
	{
		return (VlanTrafficStatisticsThread) sThreads.get(cecName);
	}

	public static synchronized VlanTrafficStatisticsThread createInstance(String cecName)
	{
		VlanTrafficStatisticsThread t = getInstance(cecName);
		if (t == null)
		{
			t = new VlanTrafficStatisticsThread(cecName);
			sThreads.put(cecName, t);
		}
		return t;
	}

	public synchronized void startThread()
	{
		if (!isAlive())
			start();
	}

	public synchronized void setPollingFrequency(int seconds)
	{
		mPollingFrequency = seconds;
		notifyAll();
	}

	public int getPollingFrequency()
	{
		return mPollingFrequency;
	}

	public void setAgentRunning(boolean running)
	{
		mAgentRunning = running;
	}

	public boolean isAgentRunning()
	{
		return mAgentRunning;
	}

	/** The statistics of the last poll (see readStatistics), or null before the first. */
	public Vector getStatistics()
	{
		return mStatistics;
	}

	/**
	 * The VLAN traffic statistics of the system's partitions as its hypervisor counts them now, a
	 * bean an adapter (GET_VLAN_TRAFFIC_STATISTICS, list VLAN_STAT_LIST: LPAR_ID, SLOT_NUM, VLAN_ID,
	 * FRAMES_RECEIVED, FRAMES_TRANSMITTED, FRAMES_DISCARDED).
	 */
	public static Vector readStatistics(String cecName) throws PIHscServerException
	{
		String time = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date());
		OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
		Hashtable reply = cecMgr.getCmdMgr().doPhypCommand("GET_VLAN_TRAFFIC_STATISTICS", new String[0]);
		Object[] list = (Object[]) reply.get("VLAN_STAT_LIST");
		Vector beans = new Vector();
		for (int n = 0; list != null && n < list.length; n++)
		{
			Hashtable entry = (Hashtable) list[n];
			PILparVlanStatisticsDataBean bean = new PILparVlanStatisticsDataBean();
			Number lparId = (Number) entry.get("LPAR_ID");
			OmLparMgr lparMgr = (lparId == null) ? null : cecMgr.getLparMgr(lparId.intValue());
			bean.setProperty("lpar_name", (lparMgr == null) ? null : lparMgr.getUserDefinedName());
			bean.setProperty("lpar_id", lparId);
			bean.setProperty("time", time);
			bean.setProperty("slot_num", entry.get("SLOT_NUM"));
			bean.setProperty("vlan_id", entry.get("VLAN_ID"));
			bean.setProperty("frames_received", entry.get("FRAMES_RECEIVED"));
			bean.setProperty("frames_transmitted", entry.get("FRAMES_TRANSMITTED"));
			bean.setProperty("frames_discarded", entry.get("FRAMES_DISCARDED"));
			beans.add(bean);
		}
		return beans;
	}

	public void run()
	{
		while (true)
		{
			if (mPollingFrequency > 0)
			{
				mPolls++;
				try
				{
					mStatistics = readStatistics(mCecName);
					HMCLogger.log("SNMP VLAN statistics poll " + mPolls + " of " + mCecName + " every "
						+ mPollingFrequency + " s: " + mStatistics.size() + " adapters");
				} catch (Exception e)
				{
					HMCLogger.log("SNMP VLAN statistics poll " + mPolls + " of " + mCecName + ": " + e);
				}
			}
			synchronized (this)
			{
				try
				{
					wait(mPollingFrequency * 1000L);
				} catch (InterruptedException ie)
				{
					return;
				}
			}
		}
	}
}
