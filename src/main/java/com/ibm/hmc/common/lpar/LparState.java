package com.ibm.hmc.common.lpar;

/**
 * The PartitionState codes of a partition that the providers name: 0 not activated (powered
 * off), 2 running. No code is defined for the open-firmware state.
 */
public final class LparState
{
    public static final int NOT_ACTIVATED = 0;

    public static final int RUNNING = 2;

    private LparState()
    {
    }

    public static boolean isLparPowerOff(int state)
    {
        return state == NOT_ACTIVATED;
    }

    public static boolean isLparPowerOn(int state)
    {
        return state == RUNNING;
    }

    public static boolean isStatePowerOnFirmware(int state)
    {
        return false;
    }
}
