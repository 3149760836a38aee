package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class MemPoolDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "CurrAvailPoolMem", "HCTRatio", "MemPoolID", "MemPoolName", "PendMemPoolMaxSize", "PendMemPoolSize",
        "Psp1ID", "Psp2ID"
    };

    public MemPoolDataBean()
    {
        super(KEYS);
    }

    public UnsignedInt32 getCurrAvailPoolMem()
    {
        return (UnsignedInt32) get("CurrAvailPoolMem");
    }

    public UnsignedInt8 getHCTRatio()
    {
        return (UnsignedInt8) get("HCTRatio");
    }

    public UnsignedInt8 getMemPoolID()
    {
        return (UnsignedInt8) get("MemPoolID");
    }

    public String getMemPoolName()
    {
        return (String) get("MemPoolName");
    }

    public UnsignedInt32 getPendMemPoolMaxSize()
    {
        return (UnsignedInt32) get("PendMemPoolMaxSize");
    }

    public UnsignedInt32 getPendMemPoolSize()
    {
        return (UnsignedInt32) get("PendMemPoolSize");
    }

    public UnsignedInt16 getPsp1ID()
    {
        return (UnsignedInt16) get("Psp1ID");
    }

    public UnsignedInt16 getPsp2ID()
    {
        return (UnsignedInt16) get("Psp2ID");
    }

    public static int setExtendedKeyMask(String[] value)
    {
        return keyMask(value, KEYS);
    }

}
