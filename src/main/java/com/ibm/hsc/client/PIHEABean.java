package com.ibm.hsc.client;

public class PIHEABean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = { "AdapterId", "LocationCode", "AdapterState" };

    public PIHEABean()
    {
        super(KEYS);
    }

}
