package com.ibm.hsc.client.sriov;

import com.ibm.hsc.client.PIDataBean;

public class SRIOVAdapter extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {};

    public SRIOVAdapter()
    {
        super(KEYS);
    }

}
