package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class PIVirtualSMCAdapterDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"BusNumber", "HubDRCIndex", "RemotePartitionID", "RemoteSlotNumber", "SlotNumber"};

    public PIVirtualSMCAdapterDataBean()
    {
        super(KEYS);
    }

    public UnsignedInt32 getBusNumber()
    {
        return (UnsignedInt32) get("BusNumber");
    }

    public UnsignedInt32 getHubDRCIndex()
    {
        return (UnsignedInt32) get("HubDRCIndex");
    }

    public UnsignedInt16 getRemotePartitionID()
    {
        return (UnsignedInt16) get("RemotePartitionID");
    }

    public UnsignedInt16 getRemoteSlotNumber()
    {
        return (UnsignedInt16) get("RemoteSlotNumber");
    }

    public UnsignedInt16 getSlotNumber()
    {
        return (UnsignedInt16) get("SlotNumber");
    }

}
