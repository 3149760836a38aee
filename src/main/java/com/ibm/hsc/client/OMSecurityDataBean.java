package com.ibm.hsc.client;

public class OMSecurityDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"CurrentSecurity", "NextSecurity"};

    public OMSecurityDataBean()
    {
        super(KEYS);
    }

    public static String[] getExtendedKeys()
    {
        return KEYS;
    }

    public void setCurrentSecurity(String value)
    {
        set("CurrentSecurity", value);
    }

    public void setNextSecurity(String value)
    {
        set("NextSecurity", value);
    }

}
