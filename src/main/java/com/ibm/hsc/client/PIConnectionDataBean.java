package com.ibm.hsc.client;

import com.ibm.hsc.common.util.PropertyBean;

import java.util.Vector;

public class PIConnectionDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"AltIPAddress", "ConnectionErrorCode", "FruLocCode", "IPAddress", "MTMS", "ResourceType"};

    public PIConnectionDataBean()
    {
        super(KEYS);
    }

    /** Built from the values of another bean; other sources give an empty bean. */
    public PIConnectionDataBean(Object source)
    {
        this();
        if (source instanceof PropertyBean)
        {
            copyFrom((PropertyBean) source);
        }
    }

    public String getAltIPAddress()
    {
        return (String) get("AltIPAddress");
    }

    public static String[] getCLIKeys()
    {
        return KEYS;
    }

    public Vector getConnectionErrorCode()
    {
        return (Vector) get("ConnectionErrorCode");
    }

    public static String[] getExtendedKeys()
    {
        return KEYS;
    }

    public Vector getFruLocCode()
    {
        return (Vector) get("FruLocCode");
    }

    public String getIPAddress()
    {
        return (String) get("IPAddress");
    }

    public Vector getMTMS()
    {
        return (Vector) get("MTMS");
    }

    public int getResourceType()
    {
        return (int) num("ResourceType");
    }

}
