package com.ibm.hsc.client;

public class PIHMCStringDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {};

    public PIHMCStringDataBean()
    {
        super(KEYS);
    }

    public PIHMCStringDataBean(String[] keys)
    {
        super(keys);
    }

    public String[] getAllKeys()
    {
        return getKeys();
    }

    public void setKeyValue(String key, String value)
    {
        set(key, value);
    }

}
