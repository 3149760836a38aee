package com.ibm.hmc.common.lpar;

/**
 * A partition's memory mode (CurrMemMode): 255 dedicated memory, else the id of the shared
 * memory pool the partition uses.
 */
public final class LparMem
{
    public static final int MEM_MODE_DEDICATED = 255;

    private LparMem()
    {
    }

    public static boolean isMemModeDedicated(int memMode)
    {
        return memMode == MEM_MODE_DEDICATED;
    }

    public static boolean isMemModeShared(int memMode)
    {
        return memMode != MEM_MODE_DEDICATED;
    }

    /** A memory weight is one byte, 0 to 255. */
    public static boolean isWeightValid(int weight)
    {
        return weight >= 0 && weight <= 255;
    }

    /** A shared memory partition's entitled memory usage (EntUsage): 1 set by hand, 0 automatic. */
    public static final int ENT_USAGE_MANUAL = 1;

    public static boolean isEntitledModeManual(int entMode)
    {
        return entMode == ENT_USAGE_MANUAL;
    }
}
