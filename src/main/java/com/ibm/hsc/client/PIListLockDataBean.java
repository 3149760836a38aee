package com.ibm.hsc.client;

public class PIListLockDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"OwningMTMS"};

    public PIListLockDataBean()
    {
        super(KEYS);
    }

    public static String[] getExtendedKeys()
    {
        return KEYS;
    }

    public String getOwningMTMS()
    {
        return (String) get("OwningMTMS");
    }

    public void setOwningMTMS(String value)
    {
        set("OwningMTMS", value);
    }

}
