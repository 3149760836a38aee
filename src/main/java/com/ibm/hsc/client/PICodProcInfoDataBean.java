package com.ibm.hsc.client;

import java.util.BitSet;

public class PICodProcInfoDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {};

    public PICodProcInfoDataBean()
    {
        super(KEYS);
    }

    public static String[] getKeys(BitSet value)
    {
        return keysOf(value, KEYS);
    }

}
