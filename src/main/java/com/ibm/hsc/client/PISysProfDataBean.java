package com.ibm.hsc.client;

import com.ibm.hsc.rep.client.RClientObject;

public class PISysProfDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"InternalName", "Name", "PartIDs", "PartNames", "ProfNames"};

    public PISysProfDataBean()
    {
        super(KEYS);
    }

    /** Built from the repository object: its properties by name, its Name as the internal name. */
    public PISysProfDataBean(RClientObject robj)
    {
        this();
        if (robj != null)
        {
            setAll(robj.getAllProperties());
            set("InternalName", robj.getProperty("Name"));
        }
    }

    public String getName()
    {
        return (String) get("Name");
    }

    public String[] getPartIDs()
    {
        return (String[]) get("PartIDs");
    }

    public String[] getPartNames()
    {
        return (String[]) get("PartNames");
    }

    public String[] getProfNames()
    {
        return (String[]) get("ProfNames");
    }

    public static int setKeyMask(String[] value)
    {
        return keyMask(value, KEYS);
    }

}
