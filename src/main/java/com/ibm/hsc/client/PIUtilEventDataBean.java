package com.ibm.hsc.client;

public class PIUtilEventDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"ResourceType", "EventType", "NewHmcTime", "OldHmcTime"};

    private static String[] s_resourceTypes = null;

    public PIUtilEventDataBean()
    {
        super(KEYS);
    }

    public String getResourceType()
    {
        return (String) get("ResourceType");
    }

    /** Loads the resource type names once; repeated calls do nothing. */
    public static synchronized void init()
    {
        if (s_resourceTypes == null)
        {
            s_resourceTypes = new String[] {"sys", "lpar", "pool", "procpool", "mempool"};
        }
    }

}
