package com.ibm.hsc.common.util;

/**
 * Values the server side shares.
 */
public class PIHscConstants {

    /** The turbo core support flag value that no configuration has (1 to 3 are defined). */
    public static final short TURBOCORE_SUPPORT_FLAG_RESERVED = 0;

    /** The change mask of a set-dump-parameters call; its users clear it and set their bits. */
    public static final java.util.BitSet SET_DUMPPARMS_CHANGEMASK = new java.util.BitSet(16);

    /** The characters a user defined name may not hold, as the refusal (0236) names them. */
    public static final String INVALID_CHARS = "( ) \\ < > * $ & ? | [ ] ' \" `";
}
