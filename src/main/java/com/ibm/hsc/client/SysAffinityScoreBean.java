package com.ibm.hsc.client;

public class SysAffinityScoreBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {};

    public SysAffinityScoreBean()
    {
        super(KEYS);
    }

}
