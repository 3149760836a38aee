package com.ibm.hsc.client;

public class PIObjectHolder extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"Object"};

    public PIObjectHolder()
    {
        super(KEYS);
    }

    public Object getObject()
    {
        return get("Object");
    }

}
