package com.ibm.hsc.client;

public class PICodOrderInfoDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "Format", "SysType", "SysSerial", "CapCardCcin", "CapCardSerial", "CapCardId", "ResourceId",
        "CodResourcesActivated", "CodSequenceNum", "CodChecksum"
    };

    public PICodOrderInfoDataBean()
    {
        super(KEYS);
    }

}
