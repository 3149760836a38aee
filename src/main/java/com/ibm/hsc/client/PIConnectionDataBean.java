package com.ibm.hsc.client;

import com.ibm.hsc.rep.client.RClientObject;

import java.util.Vector;

public class PIConnectionDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "AltIPAddress", "ConnectionErrorCode", "FruLocCode", "IPAddress", "InternalName", "MTMS",
        "ResourceType", "State"
    };

    public PIConnectionDataBean()
    {
        super(KEYS);
    }

    /** Built from the repository object: its properties by name, its Name as the internal name. */
    public PIConnectionDataBean(RClientObject robj)
    {
        this();
        if (robj != null)
        {
            setAll(robj.getAllProperties());
            // the connection's system (its MTMS), side, kind (ResourceType, the ConnectionType: 0 a CEC's, 1 a frame's BPA) and state
            set("InternalName", robj.getProperty("SystemName"));
            set("MTMS", new Vector(java.util.Collections.singletonList(robj.getProperty("SystemName"))));
            set("FruLocCode", new Vector(java.util.Collections.singletonList(robj.getProperty("LocationCode"))));
            set("ResourceType", robj.getProperty("ConnectionType"));
            set("State", robj.getProperty("ConnectionState"));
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
