package com.ibm.hsc.client.sriov;

import com.ibm.hsc.client.PIDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

public class SRIOVLogicalPortFactory2 extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {};

    public SRIOVLogicalPortFactory2()
    {
        super(KEYS);
    }

    /**
     * The logical port of the attributes "adapter_id=<adapter>,logical_port_id=<port>" (hwdbg -a) as
     * its AdapterId and PortId; an attribute that is missing is refused.
     */
    public static SRIOVLogicalPort2 createSRIOVLogicalPortForDlparSetDebugMode(String partitionId, String logicalPortId)
        throws PIHscClientException
    {
        SRIOVLogicalPort2 port = new SRIOVLogicalPort2();
        port.setProperty("PartitionId", partitionId);
        String[] names = { "adapter_id", "logical_port_id" };
        String[] keys = { "AdapterId", "PortId" };
        for (String attribute : String.valueOf(logicalPortId).split(","))
        {
            String[] nameValue = attribute.split("=", 2);
            int i = java.util.Arrays.asList(names).indexOf(nameValue[0].trim());
            if (i >= 0 && nameValue.length == 2)
            {
                port.setProperty(keys[i], nameValue[1].trim());
            }
        }
        for (int i = 0; i < names.length; i++)
        {
            if (port.getProperty(keys[i]) == null)
            {
                throw new PIHscClientException("8000", "PIHscCmdLineBundle", "REQUIRED_ATTRIBUTE_ERROR", new String[] { names[i] }, null);
            }
        }
        return port;
    }

}
