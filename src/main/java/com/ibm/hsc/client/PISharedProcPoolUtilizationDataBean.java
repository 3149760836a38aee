package com.ibm.hsc.client;

public class PISharedProcPoolUtilizationDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {};

    public PISharedProcPoolUtilizationDataBean()
    {
        super(KEYS);
    }

}
