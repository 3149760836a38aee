package com.ibm.hsc.common.util;

import com.ibm.hmc.common.cec.CecModes;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The power saver mode values of the command line: disabled and enabled (the CecModes values).
 */
public class PowerSaverUtils {

    public static boolean validatePowerSaverMode(String value) {
        return "disabled".equals(value) || "enabled".equals(value);
    }

    public static UnsignedInt8 getPowerSaverMode(String value) {
        return "enabled".equals(value) ? CecModes.UINT8_POWER_SAVING_MODE_ENABLED : CecModes.UINT8_POWER_SAVING_MODE_DISABLED;
    }
}
