package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;

public class PINodeControllerDumpInfoBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"LocationCode", "Status"};

    public PINodeControllerDumpInfoBean()
    {
        super(KEYS);
    }

    public PINodeControllerDumpInfoBean(UnsignedInt16 status, String locationCode)
    {
        this();
        set("Status", status);
        set("LocationCode", locationCode);
    }

    public static String[] getValidKeys()
    {
        return KEYS;
    }

}
