package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt8;

public class FspCodOrderInfo extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "CapCardCcin", "CapCardId", "CapCardSerial", "CodChecksum", "CodResourcesActivated",
        "CodSequenceNum", "Format", "ResourceId", "SysSerial", "SysType"
    };

    public FspCodOrderInfo()
    {
        super(KEYS);
    }

    public FspCodOrderInfo(UnsignedInt8 format, String sysType, String sysSerial, String capCardCcin, String capCardSerial,
        String capCardId, String resourceId, String codResourcesActivated, String codSequenceNum,
        String codChecksum)
    {
        this();
        set("Format", format);
        set("SysType", sysType);
        set("SysSerial", sysSerial);
        set("CapCardCcin", capCardCcin);
        set("CapCardSerial", capCardSerial);
        set("CapCardId", capCardId);
        set("ResourceId", resourceId);
        set("CodResourcesActivated", codResourcesActivated);
        set("CodSequenceNum", codSequenceNum);
        set("CodChecksum", codChecksum);
    }

}
