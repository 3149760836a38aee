package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class PIProfileIOSlotDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"DrcIndex", "IoPoolId", "IsRequired"};

    public PIProfileIOSlotDataBean()
    {
        super(KEYS);
    }

    public UnsignedInt32 getDrcIndex()
    {
        return (UnsignedInt32) get("DrcIndex");
    }

    public UnsignedInt16 getIoPoolId()
    {
        return (UnsignedInt16) get("IoPoolId");
    }

    public UnsignedInt8 getIsRequired()
    {
        return (UnsignedInt8) get("IsRequired");
    }

}
