package com.ibm.hsc.client;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class BpcPDSRecord extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "Bpc_A_IPLength", "Bpc_B_IPLength", "ExpIPAddressLength", "ExpIPAddressOfdevice",
        "IPAddOfDeviceByBpcA", "IPAddOfDeviceByBpcB", "LinkSpeed", "LinkStatus", "MIBStructSize",
        "MIBVector", "MIBVectorFrom", "MacAddressOfDevice", "MacLength", "PortDuplexMode", "PortVID",
        "VLANPortNO"
    };

    public BpcPDSRecord()
    {
        super(KEYS);
    }

    public UnsignedInt32 getVLANPortNO()
    {
        return (UnsignedInt32) get("VLANPortNO");
    }

    public void setBpc_A_IPLength(UnsignedInt16 value)
    {
        set("Bpc_A_IPLength", value);
    }

    public void setBpc_B_IPLength(UnsignedInt16 value)
    {
        set("Bpc_B_IPLength", value);
    }

    public void setExpIPAddressLength(UnsignedInt16 value)
    {
        set("ExpIPAddressLength", value);
    }

    public void setExpIPAddressOfdevice(String value)
    {
        set("ExpIPAddressOfdevice", value);
    }

    public void setIPAddOfDeviceByBpcA(String value)
    {
        set("IPAddOfDeviceByBpcA", value);
    }

    public void setIPAddOfDeviceByBpcB(String value)
    {
        set("IPAddOfDeviceByBpcB", value);
    }

    public void setLinkSpeed(UnsignedInt32 value)
    {
        set("LinkSpeed", value);
    }

    public void setLinkStatus(UnsignedInt32 value)
    {
        set("LinkStatus", value);
    }

    public void setMIBStructSize(UnsignedInt16 value)
    {
        set("MIBStructSize", value);
    }

    public void setMIBVector(Hashtable mib, int from, int index)
    {
        set("MIBVector", mib, index);
        set("MIBVectorFrom", Integer.valueOf(from), index);
    }

    public void setMacAddressOfDevice(String value)
    {
        set("MacAddressOfDevice", value);
    }

    public void setMacLength(UnsignedInt16 value)
    {
        set("MacLength", value);
    }

    public void setPortDuplexMode(UnsignedInt32 value)
    {
        set("PortDuplexMode", value);
    }

    public void setPortVID(UnsignedInt16 value)
    {
        set("PortVID", value);
    }

    public void setVLANPortNO(UnsignedInt32 value)
    {
        set("VLANPortNO", value);
    }

}
