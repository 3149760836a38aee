package com.ibm.hsc.client;

import com.ibm.hsc.rep.RObject;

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

    /** robj: the repository object of the adapter, whose properties the bean takes by name. */
    public PIVirtualVASIDataBean(String lparName, int lparId, RObject robj)
    {
        this();
        if (robj != null)
        {
            setAll(robj.getProperties());
            set("SlotNumber", get("Slot"));
        }
        set("LparName", lparName);
        set("LparId", Integer.valueOf(lparId));
    }

    public UnsignedInt16 getSlotNumber()
    {
        return (UnsignedInt16) get("SlotNumber");
    }

}
