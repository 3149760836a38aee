package com.ibm.hsc.client.sriov;

import com.ibm.hsc.client.PIDataBean;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class SRIOVAdapter2 extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"AdapterId", "AlternateConfig", "ConfigState", "SlotId"};

    public SRIOVAdapter2()
    {
        super(KEYS);
    }

    public void setAdapterId(UnsignedInt16 value)
    {
        set("AdapterId", value);
    }

    public void setAlternateConfig(UnsignedInt8 value)
    {
        set("AlternateConfig", value);
    }

    public void setConfigState(UnsignedInt8 value)
    {
        set("ConfigState", value);
    }

    public void setSlotId(UnsignedInt32 value)
    {
        set("SlotId", value);
    }

}
