package com.ibm.hsc.client;

public class PIFoDKeyDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"ConfMsgID", "ConfNeededVal", "FoDType", "KeyInfoMsg"};

    public PIFoDKeyDataBean()
    {
        super(KEYS);
    }

    public String getConfMsgID()
    {
        return (String) get("ConfMsgID");
    }

    public boolean getConfNeededVal()
    {
        return flag("ConfNeededVal");
    }

    public int getFoDType()
    {
        return (int) num("FoDType");
    }

    public String getKeyInfoMsg()
    {
        return (String) get("KeyInfoMsg");
    }

    public void setConfMsgID(String value)
    {
        set("ConfMsgID", value);
    }

    public void setConfNeededVal(boolean value)
    {
        set("ConfNeededVal", value);
    }

    public void setFoDType(int value)
    {
        set("FoDType", value);
    }

    public void setKeyInfoMsg(String value)
    {
        set("KeyInfoMsg", value);
    }

}
