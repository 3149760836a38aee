package com.ibm.hsc.client;

public class PIPowerFaultStatusRequestBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"ReturnCode", "FaultStatus", "CompLocCodes", "CompStatuses"};

    public PIPowerFaultStatusRequestBean()
    {
        super(KEYS);
    }

}
