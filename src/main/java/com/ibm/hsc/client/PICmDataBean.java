package com.ibm.hsc.client;

public class PICmDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {};

    public PICmDataBean()
    {
        super(KEYS);
    }

    /** Takes the values of a reply table; a key such as RETURN_CODE becomes ReturnCode. */
    public PICmDataBean(java.util.Hashtable reply)
    {
        this();
        setAll(reply);
    }

}
