package com.ibm.hsc.client;

public class PISysConnStatusBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"ErrReason", "IpAddr", "LocCode"};

    public PISysConnStatusBean()
    {
        super(KEYS);
    }

    public String getErrReason(int index)
    {
        return (String) get("ErrReason", index);
    }

    public String getIpAddr(int index)
    {
        return (String) get("IpAddr", index);
    }

    public String getLocCode(int index)
    {
        return (String) get("LocCode", index);
    }

}
