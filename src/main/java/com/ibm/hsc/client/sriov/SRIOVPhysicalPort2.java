package com.ibm.hsc.client.sriov;

import com.ibm.hsc.client.PIDataBean;

public class SRIOVPhysicalPort2 extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {};

    public SRIOVPhysicalPort2()
    {
        super(KEYS);
    }

}
