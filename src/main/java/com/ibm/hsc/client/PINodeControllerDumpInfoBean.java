package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;

public class PINodeControllerDumpInfoBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"LocCode", "St"};

    public PINodeControllerDumpInfoBean()
    {
        super(KEYS);
    }

    public PINodeControllerDumpInfoBean(UnsignedInt16 st, String locCode)
    {
        this();
        set("St", st);
        set("LocCode", locCode);
    }

    public static String[] getValidKeys()
    {
        return KEYS;
    }

}
