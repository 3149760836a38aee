package com.ibm.hsc.client;

public class PICecEnvInfoDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"CageMtms", "CageName", "LocCode", "Temperature"};

    public PICecEnvInfoDataBean()
    {
        super(KEYS);
    }

    public PICecEnvInfoDataBean(String cageName, String cageMtms, String locCode, String temperature)
    {
        this();
        set("CageName", cageName);
        set("CageMtms", cageMtms);
        set("LocCode", locCode);
        set("Temperature", temperature);
    }

}
