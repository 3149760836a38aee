package com.ibm.hsc.client;

import java.util.Hashtable;

public class PIIOBusDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"BusID", "DrawerID", "Slots"};

    public PIIOBusDataBean()
    {
        super(KEYS);
    }

    /** The bus busId of the I/O unit drawerId, with no slot yet. */
    public PIIOBusDataBean(String drawerId, String busId)
    {
        this();
        set("DrawerID", drawerId);
        set("BusID", busId);
        set("Slots", new Hashtable());
    }

    public String getBusID()
    {
        return (String) get("BusID");
    }

    public Hashtable getSlots()
    {
        return (Hashtable) get("Slots");
    }

}
