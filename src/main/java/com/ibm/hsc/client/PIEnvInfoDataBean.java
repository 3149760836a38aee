package com.ibm.hsc.client;

public class PIEnvInfoDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under, as lshwinfo -r frame names them. */
    public static final String[] KEYS = {"InputVoltagePhasesAB", "InputVoltagePhasesBC", "InputVoltagePhasesCA",
        "InputCurrentPhaseA", "InputCurrentPhaseB", "InputCurrentPhaseC"};

    public PIEnvInfoDataBean()
    {
        super(KEYS);
    }

    public void setAmpsA(String[] value)
    {
        set("InputCurrentPhaseA", value);
    }

    public void setAmpsB(String[] value)
    {
        set("InputCurrentPhaseB", value);
    }

    public void setAmpsC(String[] value)
    {
        set("InputCurrentPhaseC", value);
    }

    public void setVoltAB(String[] value)
    {
        set("InputVoltagePhasesAB", value);
    }

    public void setVoltBC(String[] value)
    {
        set("InputVoltagePhasesBC", value);
    }

    public void setVoltCA(String[] value)
    {
        set("InputVoltagePhasesCA", value);
    }

}
