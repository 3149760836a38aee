package com.ibm.hsc.client.sriov;

import com.ibm.hsc.client.PIDataBean;

public class SRIOVLogicalPortFactory2 extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {};

    public SRIOVLogicalPortFactory2()
    {
        super(KEYS);
    }

    public static SRIOVLogicalPort2 createSRIOVLogicalPortForDlparSetDebugMode(String partitionId, String logicalPortId)
    {
        SRIOVLogicalPort2 port = new SRIOVLogicalPort2();
        port.setProperty("PartitionId", partitionId);
        port.setProperty("LogicalPortId", logicalPortId);
        return port;
    }

}
