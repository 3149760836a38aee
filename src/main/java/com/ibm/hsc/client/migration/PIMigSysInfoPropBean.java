package com.ibm.hsc.client.migration;

import com.ibm.hsc.client.PIDataBean;

public class PIMigSysInfoPropBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = com.ibm.hsc.client.PILparMigrSysDataBean.KEYS;

    public PIMigSysInfoPropBean()
    {
        super(KEYS);
    }

}
