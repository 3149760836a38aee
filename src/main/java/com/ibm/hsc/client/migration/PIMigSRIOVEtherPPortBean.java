package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

import org.snia.wbem.cim.UnsignedInt16;

public class PIMigSRIOVEtherPPortBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"SourceVFCapacity"};

    public PIMigSRIOVEtherPPortBean()
    {
        super(KEYS);
    }

    public UnsignedInt16 getSourceVFCapacity(int index)
    {
        return (UnsignedInt16) get("SourceVFCapacity", index);
    }

}
