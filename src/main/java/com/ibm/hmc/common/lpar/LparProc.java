package com.ibm.hmc.common.lpar;

/**
 * The processing modes of a partition: a shared processor pool id, or the dedicated mode.
 */
public class LparProc
{
	/** The processing mode of a partition with dedicated processors (FspLparProcessingInfo). */
	public static final int PROC_MODE_DEDICATED = 0xFF;

	/** @return true when the processing mode is the dedicated one, not a shared pool id */
	public static boolean isProcModeDedicated(int procMode)
	{
		return procMode == PROC_MODE_DEDICATED;
	}

	/** @return true when the processing mode is a shared processor pool id */
	public static boolean isProcModeShared(int procMode)
	{
		return !isProcModeDedicated(procMode);
	}
}
