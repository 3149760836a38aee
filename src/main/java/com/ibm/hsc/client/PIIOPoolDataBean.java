package com.ibm.hsc.client;

public class PIIOPoolDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"LparIDs", "LparNames", "PoolId", "SlotIDs"};

    public PIIOPoolDataBean()
    {
        super(KEYS);
    }

    public PIIOPoolDataBean(String poolId)
    {
        this();
        set("PoolId", poolId);
    }

    public void setLparIDs(String[] value)
    {
        set("LparIDs", value);
    }

    public void setLparNames(String[] value)
    {
        set("LparNames", value);
    }

    public void setSlotIDs(String[] value)
    {
        set("SlotIDs", value);
    }

}
