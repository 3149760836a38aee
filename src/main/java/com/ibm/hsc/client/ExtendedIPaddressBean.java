package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt8;

public class ExtendedIPaddressBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"Address", "Prefix", "Type"};

    public ExtendedIPaddressBean()
    {
        super(KEYS);
    }

    public void setExtendedIPaddressInfo(UnsignedInt8 type, String prefix, String address)
    {
        set("Type", type);
        set("Address", address);
        set("Prefix", prefix);
    }

}
