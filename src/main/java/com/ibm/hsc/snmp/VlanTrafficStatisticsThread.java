package com.ibm.hsc.snmp;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Hashtable;

/**
 * The VLAN traffic statistics poll of one managed system: one thread per system, polling every
 * pollingFrequency seconds (60 by default); agentRunning tells whether the SNMP agent runs for
 * the system or only the statistics are kept.
 */
public class VlanTrafficStatisticsThread extends Thread
{
	private static final Hashtable sThreads = new Hashtable();

	private String mCecName;
	private int mPollingFrequency = 60;
	private boolean mAgentRunning = true;
	private boolean mStopped = false;
	private int mPolls = 0;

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

	public synchronized void stopThread()
	{
		mStopped = true;
		sThreads.remove(mCecName);
		notifyAll();
	}

	public void run()
	{
		while (true)
		{
			synchronized (this)
			{
				try
				{
					wait(mPollingFrequency * 1000L);
				} catch (InterruptedException ie)
				{
					return;
				}
				if (mStopped)
					return;
			}
			mPolls++;
			HMCLogger.log("SNMP VLAN statistics poll " + mPolls + " of " + mCecName + " every "
				+ mPollingFrequency + " s, agent running " + mAgentRunning);
		}
	}
}
