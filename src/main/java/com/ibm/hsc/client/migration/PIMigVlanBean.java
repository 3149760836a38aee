package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

public class PIMigVlanBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"VSwitchDestId", "VSwitchSrcId"};

    public PIMigVlanBean()
    {
        super(KEYS);
    }

    public int getVSwitchDestId(int index)
    {
        return (int) num("VSwitchDestId", index);
    }

    public int getVSwitchSrcId(int index)
    {
        return (int) num("VSwitchSrcId", index);
    }

}
