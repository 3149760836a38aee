package com.ibm.hsc.client;

public class PIHEAPhyPortBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {};

    public PIHEAPhyPortBean()
    {
        super(KEYS);
    }

}
