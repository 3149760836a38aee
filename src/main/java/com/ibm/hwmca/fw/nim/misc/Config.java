package com.ibm.hwmca.fw.nim.misc;

/**
 * The tuning values of the Node Inventory Manager.
 */
public final class Config
{
	private Config()
	{
	}

	/** @return milliseconds a sync request waits for its answer */
	public static int sessionRequestTimeout()
	{
		return 30000;
	}

	/** @return true to keep sync sessions open between syncs (with heartbeats) */
	public static boolean keepSyncSessionsOpen()
	{
		return false;
	}

	/** @return seconds between the heartbeats of an open sync session */
	public static int sessionHeartbeatInterval()
	{
		return 60;
	}

	/** @return true to ask partners to notify this console of their updates */
	public static boolean useUpdateNotification()
	{
		return false;
	}

	/** @return true (unit tests only) to make every FCS target a manager */
	public static boolean utAllFcsTargetsAreManagers()
	{
		return false;
	}
}
