package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt32;

public class PIEntitledMemBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"DesEntMem", "HighWaterMark", "MinEntmem"};

    public PIEntitledMemBean()
    {
        super(KEYS);
    }

    public PIEntitledMemBean(UnsignedInt32 minEntmem, UnsignedInt32 desEntMem, UnsignedInt32 highWaterMark)
    {
        this();
        set("MinEntmem", minEntmem);
        set("DesEntMem", desEntMem);
        set("HighWaterMark", highWaterMark);
    }

}
