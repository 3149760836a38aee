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

    /** Sets the value under the bean's key that the name names, in whatever case the -F format gave it. */
    public void setKeyValue(String key, String value)
    {
        String[] keys = getKeys();
        for (int i = 0; i < keys.length; i++)
        {
            key = sameKey(keys[i], key) ? keys[i] : key;
        }
        set(key, value);
    }

}
