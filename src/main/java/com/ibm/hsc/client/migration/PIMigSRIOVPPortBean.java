package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

import org.snia.wbem.cim.UnsignedInt8;

public class PIMigSRIOVPPortBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"TotalWeight"};

    public PIMigSRIOVPPortBean()
    {
        super(KEYS);
    }

    public UnsignedInt8 getTotalWeight(int index)
    {
        return (UnsignedInt8) get("TotalWeight", index);
    }

}
