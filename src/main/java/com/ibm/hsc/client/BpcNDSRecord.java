package com.ibm.hsc.client;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class BpcNDSRecord extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "MACAddr", "NetSwitchBISTStatus", "NumOfPDS", "PDSLists", "PDSSize", "PORTVIDFlag", "VLANEnaFlag",
        "VLANEnable", "VLANLocLength", "VLANMap", "VLANMapFlag", "VLANSLocCode"
    };

    public BpcNDSRecord()
    {
        super(KEYS);
    }

    public UnsignedInt16 getVLANLocLength()
    {
        return (UnsignedInt16) get("VLANLocLength");
    }

    public void setMACAddr(UnsignedInt32 value)
    {
        set("MACAddr", value);
    }

    public void setNetSwitchBISTStatus(UnsignedInt64 value)
    {
        set("NetSwitchBISTStatus", value);
    }

    public void setNumOfPDS(UnsignedInt8 value)
    {
        set("NumOfPDS", value);
    }

    public void setPDSLists(Vector value)
    {
        set("PDSLists", value);
    }

    public void setPDSSize(UnsignedInt16 value)
    {
        set("PDSSize", value);
    }

    public void setPORTVIDFlag(UnsignedInt32 value)
    {
        set("PORTVIDFlag", value);
    }

    public void setVLANEnaFlag(UnsignedInt32 value)
    {
        set("VLANEnaFlag", value);
    }

    public void setVLANEnable(UnsignedInt8 value)
    {
        set("VLANEnable", value);
    }

    public void setVLANLocLength(UnsignedInt16 value)
    {
        set("VLANLocLength", value);
    }

    public void setVLANMap(UnsignedInt64 value)
    {
        set("VLANMap", value);
    }

    public void setVLANMapFlag(UnsignedInt32 value)
    {
        set("VLANMapFlag", value);
    }

    public void setVLANSLocCode(String value)
    {
        set("VLANSLocCode", value);
    }

}
