package com.ibm.hmc.common.util;

/**
 * The supplemental locks of a service processor that a console may hold on a system.
 */
public class FspLocks
{
	public static final int PA_LOCK = 1;
	public static final int DUMP_LOCK = 2;
	public static final int CODE_UPDATE_LOCK = 3;
	public static final int COLD_POWER_OFF_LOCK = 4;

	public static boolean isLockValid(int lockType)
	{
		return lockType >= PA_LOCK && lockType <= COLD_POWER_OFF_LOCK;
	}
}
