package com.ibm.hmc.common.cec;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Modes of a managed system as its service processor gives and takes them.
 */
public class CecModes {

    /** The power saving mode of the system. */
    public static final UnsignedInt8 UINT8_POWER_SAVING_MODE_DISABLED = new UnsignedInt8((short) 0);
    public static final UnsignedInt8 UINT8_POWER_SAVING_MODE_ENABLED = new UnsignedInt8((short) 1);
}
