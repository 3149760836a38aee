package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt8;

public class PIBpaAcdlInfoBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "BpaSide", "FruList", "NoOfFruCompleted", "NoOfFruToLoad", "ReturnCode", "SystemStatusMode",
        "SystemStatusProgress"
    };

    public PIBpaAcdlInfoBean()
    {
        super(KEYS);
    }

    public UnsignedInt8 getBpaSide()
    {
        return (UnsignedInt8) get("BpaSide");
    }

    public PIFruCodeBean getFruList()
    {
        return (PIFruCodeBean) get("FruList");
    }

    public UnsignedInt8 getNoOfFruCompleted()
    {
        return (UnsignedInt8) get("NoOfFruCompleted");
    }

    public UnsignedInt8 getNoOfFruToLoad()
    {
        return (UnsignedInt8) get("NoOfFruToLoad");
    }

    public UnsignedInt8 getReturnCode()
    {
        return (UnsignedInt8) get("ReturnCode");
    }

    public UnsignedInt8 getSystemStatusMode()
    {
        return (UnsignedInt8) get("SystemStatusMode");
    }

    public UnsignedInt8 getSystemStatusProgress()
    {
        return (UnsignedInt8) get("SystemStatusProgress");
    }

}
