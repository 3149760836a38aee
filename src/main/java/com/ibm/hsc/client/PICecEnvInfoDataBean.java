package com.ibm.hsc.client;

public class PICecEnvInfoDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under, as lshwinfo -r sys names them. */
    public static final String[] KEYS = {"CageNum", "TypeModelSerialNum", "LocCode", "Temperature"};

    public PICecEnvInfoDataBean()
    {
        super(KEYS);
    }

    public PICecEnvInfoDataBean(String cageName, String cageMtms, String locCode, String temperature)
    {
        this();
        set("CageNum", cageName);
        set("TypeModelSerialNum", cageMtms);
        set("LocCode", locCode);
        set("Temperature", temperature);
    }

}
