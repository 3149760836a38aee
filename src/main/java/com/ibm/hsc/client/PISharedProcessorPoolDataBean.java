package com.ibm.hsc.client;

public class PISharedProcessorPoolDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under, one record a shared processor pool. */
    public static final String[] KEYS = {"SharedProcPoolId", "SharedProcPoolName", "MaxPoolCapacity",
        "CurrReservedPoolCapacity", "PendReservedPoolCapacity"};

    public PISharedProcessorPoolDataBean()
    {
        super(KEYS);
    }

}
