package com.ibm.hsc.client;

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

    public String getActualCodeLevel(int index)
    {
        return (String) get("ActualCodeLevel", index);
    }

    public String getActualCodeLevel1(int index)
    {
        return (String) get("ActualCodeLevel1", index);
    }

    public String getExpectedCodeLevel(int index)
    {
        return (String) get("ExpectedCodeLevel", index);
    }

    public String getExpectedCodeLevel1(int index)
    {
        return (String) get("ExpectedCodeLevel1", index);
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
