package com.ibm.hsc.client;

public class PIFoDCodeInfoDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "ActivatedResources", "AnchorCardCcin", "AnchorCardId", "AnchorCardSerialNum", "EntryCheck",
        "ResourceId", "SequenceNumber", "SysSerialNum", "SysType"
    };

    public PIFoDCodeInfoDataBean()
    {
        super(KEYS);
    }

    public static String[] getDefaultKeys()
    {
        return KEYS;
    }

    public void setActivatedResources(String value)
    {
        set("ActivatedResources", value);
    }

    public void setAnchorCardCcin(String value)
    {
        set("AnchorCardCcin", value);
    }

    public void setAnchorCardId(String value)
    {
        set("AnchorCardId", value);
    }

    public void setAnchorCardSerialNum(String value)
    {
        set("AnchorCardSerialNum", value);
    }

    public void setEntryCheck(String value)
    {
        set("EntryCheck", value);
    }

    public void setResourceId(String value)
    {
        set("ResourceId", value);
    }

    public void setSequenceNumber(String value)
    {
        set("SequenceNumber", value);
    }

    public void setSysSerialNum(String value)
    {
        set("SysSerialNum", value);
    }

    public void setSysType(String value)
    {
        set("SysType", value);
    }

}
