package com.ibm.hsc.client;

public class PIPoolUtilEventDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {};

    public PIPoolUtilEventDataBean()
    {
        super(KEYS);
    }

}
