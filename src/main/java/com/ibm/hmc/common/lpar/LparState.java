package com.ibm.hmc.common.lpar;

import com.ibm.dpsm.api.data.PartitionState;

/**
 * The PartitionState codes of a partition that the providers name: 0 not activated (powered
 * off), 2 running, 5 open firmware; each code is the place of its state in dpsm.api.data.PartitionState.
 */
public final class LparState
{
    public static final int NOT_ACTIVATED = 0;

    public static final int RUNNING = 2;

    public static final int OPEN_FIRMWARE = 5;

    private LparState()
    {
    }

    /** The PartitionState of the code, UNKNOWN for a code past its states. */
    public static PartitionState toPartitionState(int state)
    {
        PartitionState[] states = PartitionState.values();
        return (state >= 0 && state < states.length) ? states[state] : PartitionState.UNKNOWN;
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
        return state == OPEN_FIRMWARE;
    }
}
