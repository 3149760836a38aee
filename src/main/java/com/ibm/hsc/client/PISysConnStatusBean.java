package com.ibm.hsc.client;

public class PISysConnStatusBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under, one entry a connection (as the management API reads them). */
    public static final String[] KEYS = {"PROP_MTMS", "PROP_LOC_CODE", "PROP_IP_ADDR", "PROP_ERR_REASON", "PROP_CONN_STATE", "PROP_CMD_FAILED"};

    public PISysConnStatusBean()
    {
        super(KEYS);
    }

    public String getErrReason(int index)
    {
        return (String) get("PROP_ERR_REASON", index);
    }

    public String getIpAddr(int index)
    {
        return (String) get("PROP_IP_ADDR", index);
    }

    public String getLocCode(int index)
    {
        return (String) get("PROP_LOC_CODE", index);
    }

}
