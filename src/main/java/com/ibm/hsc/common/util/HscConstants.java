package com.ibm.hsc.common.util;

/**
 * Values of the console's platform functions.
 */
public class HscConstants {

    /** The platform support flag of the power saving mode. */
    public static final short POWER_SAVING_PLATFORM_NOT_SUPPORTED = 0;
    public static final short POWER_SAVING_PLATFORM_SUPPORTED = 1;
}
