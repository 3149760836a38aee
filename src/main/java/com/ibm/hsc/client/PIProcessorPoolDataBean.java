package com.ibm.hsc.client;

public class PIProcessorPoolDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"PowerSaverMode"};

    public PIProcessorPoolDataBean()
    {
        super(KEYS);
    }

    public String getPoolPowerSaverMode()
    {
        return (String) get("PowerSaverMode");
    }

    public void setPoolPowerSaverMode(String value)
    {
        set("PowerSaverMode", value);
    }

}
