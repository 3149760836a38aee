package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * An Ethernet (NIC) logical port of an SR-IOV adapter: the common logical port data and the
 * physical port it runs on.
 */
public class FspSRIOVEthernetLogicalPort extends FspSRIOVLogicalPort
{
    public static final String PHYS_PORT_ID = "PHYS_PORT_ID";

    UnsignedInt8 physicalPortId;

    public FspSRIOVEthernetLogicalPort(Hashtable response)
    {
        super(response);
        physicalPortId = (UnsignedInt8) response.get(PHYS_PORT_ID);
    }

    public UnsignedInt8 getPhysicalPortId()
    {
        return physicalPortId;
    }
}
