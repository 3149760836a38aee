package com.ibm.hsc.client;

public class PIBpcPowerStatusBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "RETURN_CODE", "SYS_STATUS", "BPA_STATUS", "BPC_DCVP", "BPD1_DCVP", "BPD2_DCVP", "BPD3_DCVP"
    };

    public PIBpcPowerStatusBean()
    {
        super(KEYS);
    }

}
