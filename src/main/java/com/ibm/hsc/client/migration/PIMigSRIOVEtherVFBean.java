package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class PIMigSRIOVEtherVFBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"AdapterDrcIndex", "PhysicalPortID", "VirtualSlotID"};

    public PIMigSRIOVEtherVFBean()
    {
        super(KEYS);
    }

    public void setAdapterDrcIndex(UnsignedInt32 value, int index)
    {
        set("AdapterDrcIndex", value, index);
    }

    public void setPhysicalPortID(UnsignedInt16 value, int index)
    {
        set("PhysicalPortID", value, index);
    }

    public void setVirtualSlotID(UnsignedInt16 value, int index)
    {
        set("VirtualSlotID", value, index);
    }

}
