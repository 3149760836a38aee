package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.PIMigMspBean;

import java.util.Vector;

public class PILparMigrMspDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = PIMigMspBean.KEYS;

    public PILparMigrMspDataBean()
    {
        super(KEYS);
    }

    /** The values of record index of the mover service partition bean. */
    public PILparMigrMspDataBean(PIMigMspBean mspBean, int index)
    {
        this();
        String[] keys = mspBean.getKeys();
        for (int k = 0; k < keys.length; k++)
        {
            Object v = mspBean.getProperty(keys[k]);
            set(keys[k], v instanceof Vector ? mspBean.getProperty(keys[k], index) : v);
        }
    }

}
