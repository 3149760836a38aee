package com.ibm.hsc.client;

import java.util.Hashtable;

public class PCIEDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"Link", "LinkId"};

    public PCIEDataBean()
    {
        super(KEYS);
    }

    public PCIEDataBean(Hashtable link)
    {
        this();
        set("Link", link);
    }

    public Object getLinkId()
    {
        return get("LinkId");
    }

}
