package com.ibm.hsc.common.util;

/**
 * Values the server side shares.
 */
public class PIHscConstants {

    /** The turbo core support flag value that no configuration has (1 to 3 are defined). */
    public static final short TURBOCORE_SUPPORT_FLAG_RESERVED = 0;
}
