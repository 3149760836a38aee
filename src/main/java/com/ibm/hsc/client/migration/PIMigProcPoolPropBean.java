package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

public class PIMigProcPoolPropBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"ProcPoolId", "ProcPoolName", "Selected"};

    public PIMigProcPoolPropBean()
    {
        super(KEYS);
    }

    public void addProcPool(int procPoolId, String procPoolName, boolean selected)
    {
        int i = size();
        set("ProcPoolId", Integer.valueOf(procPoolId), i);
        set("ProcPoolName", procPoolName, i);
        set("Selected", Boolean.valueOf(selected), i);
    }

}
