package com.ibm.hsc.client;

public class PIPowerFaultStatusRequestBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {};

    public PIPowerFaultStatusRequestBean()
    {
        super(KEYS);
    }

}
