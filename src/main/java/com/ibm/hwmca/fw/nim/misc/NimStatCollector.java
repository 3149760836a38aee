package com.ibm.hwmca.fw.nim.misc;

import com.ibm.hwmca.fw.util.Trace;

/**
 * Counts the syncs of the Node Inventory Manager and their latencies, for the trace.
 */
public final class NimStatCollector
{
	private static final String TRACE_F = "XNIMSTAF";

	private static final NimStatCollector INSTANCE = new NimStatCollector();

	private long syncs;
	private long failures;
	private long latencyTotal;

	private NimStatCollector()
	{
	}

	public static NimStatCollector getInstance()
	{
		return INSTANCE;
	}

	public synchronized void init()
	{
		syncs = 0;
		failures = 0;
		latencyTotal = 0;
	}

	/** Counts a sync: its connect and request latencies (ms), or a failure. */
	public synchronized void syncDone(boolean ok, long connectLatency, long requestLatency)
	{
		if (ok)
		{
			syncs++;
			latencyTotal += connectLatency + requestLatency;
		}
		else
		{
			failures++;
		}
		Trace.trace(TRACE_F, "NIM syncs: " + syncs + " ok (" + (syncs == 0 ? 0 : latencyTotal / syncs) + " ms each), " + failures + " failed");
	}
}
