package com.ibm.hsc.client;

import com.ibm.hsc.common.util.PropertyBean;

import org.snia.wbem.cim.UnsignedInt16;

public class PIVirtualVASIDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"LparId", "LparName", "SlotNumber"};

    public PIVirtualVASIDataBean()
    {
        super(KEYS);
    }

    /** robj: the repository object of the adapter; its values are taken where it is a bean. */
    public PIVirtualVASIDataBean(String lparName, int lparId, Object robj)
    {
        this();
        if (robj instanceof PropertyBean)
        {
            copyFrom((PropertyBean) robj);
        }
        set("LparName", lparName);
        set("LparId", Integer.valueOf(lparId));
    }

    public UnsignedInt16 getSlotNumber()
    {
        return (UnsignedInt16) get("SlotNumber");
    }

}
