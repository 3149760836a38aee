package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;

public class PIVirtualReservedDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"DRCName", "SlotNumber"};

    public PIVirtualReservedDataBean()
    {
        super(KEYS);
    }

    public String getDRCName()
    {
        return (String) get("DRCName");
    }

    public UnsignedInt16 getSlotNumber()
    {
        return (UnsignedInt16) get("SlotNumber");
    }

}
