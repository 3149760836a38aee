package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class BpcValidatePDSRecord extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"IPAddr", "IPAddrLength", "PortStatus", "PortValPLID", "VLANPortNum"};

    public BpcValidatePDSRecord()
    {
        super(KEYS);
    }

    public void setIPAddr(String value)
    {
        set("IPAddr", value);
    }

    public void setIPAddrLength(UnsignedInt16 value)
    {
        set("IPAddrLength", value);
    }

    public void setPortStatus(UnsignedInt32 value)
    {
        set("PortStatus", value);
    }

    public void setPortValPLID(UnsignedInt32 value)
    {
        set("PortValPLID", value);
    }

    public void setVLANPortNum(UnsignedInt32 value)
    {
        set("VLANPortNum", value);
    }

}
