package com.ibm.hsc.client;

public class UtilizationConfigBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"SystemName", "SampleRate"};

    public UtilizationConfigBean()
    {
        super(KEYS);
    }

}
