package com.ibm.hsc.client;

public class NPortLoginDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {};

    public NPortLoginDataBean()
    {
        super(KEYS);
    }

}
