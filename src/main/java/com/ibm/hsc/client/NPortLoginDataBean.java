package com.ibm.hsc.client;

public class NPortLoginDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /**
     * The keys that this bean holds its values under: a record a WWPN of a partition's virtual
     * fibre channel adapter (its slot, the virtual I/O server partition and slot that serve it,
     * the status of its N_Port login there); DebugLevel and WaitTime of the command, once.
     */
    public static final String[] KEYS = { "LparId", "LparName", "ProfileName", "SlotNumber", "ServerPartitionId", "ServerPartition",
            "ServerSlotNumber", "Wwpn", "WwpnStatus", "DebugLevel", "WaitTime" };

    public NPortLoginDataBean()
    {
        super(KEYS);
    }

}
