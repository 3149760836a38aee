package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class PIFruCodeBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "ActualCodeLevel", "ActualCodeLevel1", "ExpectedCodeLevel", "ExpectedCodeLevel1", "FruStatus",
        "LocCode"
    };

    public PIFruCodeBean()
    {
        super(KEYS);
    }

    public UnsignedInt16 getActualCodeLevel(int index)
    {
        return (UnsignedInt16) get("ActualCodeLevel", index);
    }

    public UnsignedInt16 getActualCodeLevel1(int index)
    {
        return (UnsignedInt16) get("ActualCodeLevel1", index);
    }

    public UnsignedInt16 getExpectedCodeLevel(int index)
    {
        return (UnsignedInt16) get("ExpectedCodeLevel", index);
    }

    public UnsignedInt16 getExpectedCodeLevel1(int index)
    {
        return (UnsignedInt16) get("ExpectedCodeLevel1", index);
    }

    public UnsignedInt8 getFruStatus(int index)
    {
        return (UnsignedInt8) get("FruStatus", index);
    }

    public String getLocCode(int index)
    {
        return (String) get("LocCode", index);
    }

}
