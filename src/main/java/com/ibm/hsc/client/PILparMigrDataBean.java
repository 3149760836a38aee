package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.PIMigPropBean;

public class PILparMigrDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = PIMigPropBean.KEYS;

    public PILparMigrDataBean()
    {
        super(KEYS);
    }

    public PILparMigrDataBean(PIMigPropBean migrPropBean)
    {
        this();
        copyFrom(migrPropBean);
    }

}
