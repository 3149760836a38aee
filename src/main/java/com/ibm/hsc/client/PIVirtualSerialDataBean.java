package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class PIVirtualSerialDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "ConfigurationState", "DeviceAttributes", "Required", "ServerPartitionID", "ServerSlotNumber",
        "SlotNumber", "SupportsHMC"
    };

    public PIVirtualSerialDataBean()
    {
        super(KEYS);
    }

    public UnsignedInt8 getConfigurationState()
    {
        return (UnsignedInt8) get("ConfigurationState");
    }

    public UnsignedInt8 getDeviceAttributes()
    {
        return (UnsignedInt8) get("DeviceAttributes");
    }

    public UnsignedInt8 getRequired()
    {
        return (UnsignedInt8) get("Required");
    }

    public UnsignedInt16 getServerPartitionID()
    {
        return (UnsignedInt16) get("ServerPartitionID");
    }

    public UnsignedInt16 getServerSlotNumber()
    {
        return (UnsignedInt16) get("ServerSlotNumber");
    }

    public UnsignedInt16 getSlotNumber()
    {
        return (UnsignedInt16) get("SlotNumber");
    }

    public UnsignedInt8 getSupportsHMC()
    {
        return (UnsignedInt8) get("SupportsHMC");
    }

}
