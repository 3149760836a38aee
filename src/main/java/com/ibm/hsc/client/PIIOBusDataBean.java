package com.ibm.hsc.client;

import java.util.Hashtable;

public class PIIOBusDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"Slots"};

    public PIIOBusDataBean()
    {
        super(KEYS);
    }

    public Hashtable getSlots()
    {
        return (Hashtable) get("Slots");
    }

}
