package com.ibm.hsc.client;

import java.util.Hashtable;

public class PCIEDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"LinkId"};

    public PCIEDataBean()
    {
        super(KEYS);
    }

    /** Takes the values of a reply table; a key such as LINK_ID becomes LinkId. */
    public PCIEDataBean(Hashtable link)
    {
        this();
        setAll(link);
    }

    public Object getLinkId()
    {
        return get("LinkId");
    }

}
