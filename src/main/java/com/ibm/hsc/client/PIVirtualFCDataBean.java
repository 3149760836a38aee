package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class PIVirtualFCDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "DeviceAttributes", "RemotePartitionId", "RemotePartitionName", "RemoteSlotNumber", "RequiredSlot",
        "SlotNumber", "WWPN1", "WWPN2"
    };

    public PIVirtualFCDataBean()
    {
        super(KEYS);
    }

    public UnsignedInt8 getDeviceAttributes()
    {
        return (UnsignedInt8) get("DeviceAttributes");
    }

    public UnsignedInt16 getRemotePartitionId()
    {
        return (UnsignedInt16) get("RemotePartitionId");
    }

    public String getRemotePartitionName()
    {
        return (String) get("RemotePartitionName");
    }

    public UnsignedInt16 getRemoteSlotNumber()
    {
        return (UnsignedInt16) get("RemoteSlotNumber");
    }

    public UnsignedInt16 getSlotNumber()
    {
        return (UnsignedInt16) get("SlotNumber");
    }

    public UnsignedInt64 getWWPN1()
    {
        return (UnsignedInt64) get("WWPN1");
    }

    public UnsignedInt64 getWWPN2()
    {
        return (UnsignedInt64) get("WWPN2");
    }

    public boolean isRequiredSlot()
    {
        return flag("RequiredSlot");
    }

}
