package com.ibm.hsc.client;

public class PIPSNDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "RETURN_CODE", "VERSION", "NUM_NDS", "NDS_SIZE", "NDS_LIST", "NUM_NDIS", "NDIS_SIZE", "NDIS_LIST"
    };

    public PIPSNDataBean()
    {
        super(KEYS);
    }

}
