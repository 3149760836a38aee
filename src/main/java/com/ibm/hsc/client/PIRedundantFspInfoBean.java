package com.ibm.hsc.client;

public class PIRedundantFspInfoBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"EnablementPolicy", "FspConfigData", "Readiness", "ReadinessReason", "RestricatedFuncPolicy"};

    public PIRedundantFspInfoBean()
    {
        super(KEYS);
    }

    public int getEnablementPolicy()
    {
        return (int) num("EnablementPolicy");
    }

    public PIFspConfigInfoBean getFspConfigData()
    {
        return (PIFspConfigInfoBean) get("FspConfigData");
    }

    public int getReadiness()
    {
        return (int) num("Readiness");
    }

    public int getReadinessReason()
    {
        return (int) num("ReadinessReason");
    }

    public int getRestricatedFuncPolicy()
    {
        return (int) num("RestricatedFuncPolicy");
    }

}
