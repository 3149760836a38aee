package com.ibm.hsc.client;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

public class PIVSwitchDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"VLans", "VSwitchAllowedLparIDs", "VSwitchAllowedLparNames", "VSwitchMode", "VSwitchName"};

    public PIVSwitchDataBean()
    {
        super(KEYS);
    }

    public String getVSwitchName()
    {
        return (String) get("VSwitchName");
    }

    public void setVLans(Vector value)
    {
        set("VLans", value);
    }

    public void setVSwitchAllowedLparIDs(UnsignedInt16[] value)
    {
        set("VSwitchAllowedLparIDs", value);
    }

    public void setVSwitchAllowedLparNames(String[] value)
    {
        set("VSwitchAllowedLparNames", value);
    }

    public void setVSwitchMode(String value)
    {
        set("VSwitchMode", value);
    }

    public void setVSwitchName(String value)
    {
        set("VSwitchName", value);
    }

}
