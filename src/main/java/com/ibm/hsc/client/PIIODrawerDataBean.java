package com.ibm.hsc.client;

import java.util.Hashtable;

public class PIIODrawerDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"Buses", "DrawerID"};

    public PIIODrawerDataBean()
    {
        super(KEYS);
    }

    /** The I/O unit of the location code drawerId, with no bus yet. */
    public PIIODrawerDataBean(String drawerId)
    {
        this();
        set("DrawerID", drawerId);
        set("Buses", new Hashtable());
    }

    public Hashtable getBuses()
    {
        return (Hashtable) get("Buses");
    }

    public String getDrawerID()
    {
        return (String) get("DrawerID");
    }

}
