package com.ibm.hsc.client;

public class PIEnvInfoDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"AmpsA", "AmpsB", "AmpsC", "VoltAB", "VoltBC", "VoltCA"};

    public PIEnvInfoDataBean()
    {
        super(KEYS);
    }

    public void setAmpsA(String[] value)
    {
        set("AmpsA", value);
    }

    public void setAmpsB(String[] value)
    {
        set("AmpsB", value);
    }

    public void setAmpsC(String[] value)
    {
        set("AmpsC", value);
    }

    public void setVoltAB(String[] value)
    {
        set("VoltAB", value);
    }

    public void setVoltBC(String[] value)
    {
        set("VoltBC", value);
    }

    public void setVoltCA(String[] value)
    {
        set("VoltCA", value);
    }

}
