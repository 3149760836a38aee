package com.ibm.hsc.client;

import com.ibm.hsc.common.util.PropertyBean;

public class PISysProfDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"Name", "PartIDs", "PartNames", "ProfNames"};

    public PISysProfDataBean()
    {
        super(KEYS);
    }

    /** Built from the values of another bean; other sources give an empty bean. */
    public PISysProfDataBean(Object source)
    {
        this();
        if (source instanceof PropertyBean)
        {
            copyFrom((PropertyBean) source);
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
