package com.ibm.hmc.common.lpar;

/**
 * A partition's processor mode (CurProcMode): 255 dedicated processors, else the id of the
 * shared processor pool the partition uses.
 */
public final class LparProc
{
    public static final int PROC_MODE_DEDICATED = 255;

    private LparProc()
    {
    }

    public static boolean isProcModeDedicated(int procMode)
    {
        return procMode == PROC_MODE_DEDICATED;
    }

    public static boolean isProcModeShared(int procMode)
    {
        return procMode != PROC_MODE_DEDICATED;
    }
}
