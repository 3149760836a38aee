package com.ibm.hsc.client;

public class PIMWUDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"RETURN_CODE"};

    public PIMWUDataBean()
    {
        super(KEYS);
    }

}
