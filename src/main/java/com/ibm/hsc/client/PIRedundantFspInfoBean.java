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

    /** The redundant FSP data of GET_REDUNDANT_FSP_INFO, with an empty container for the FSPs' configurations. */
    public PIRedundantFspInfoBean(org.snia.wbem.cim.UnsignedInt8 firmwareCap, org.snia.wbem.cim.UnsignedInt8 hardwareCap,
        org.snia.wbem.cim.UnsignedInt8 allowSetRestrication, int enable, int restriction, int readiness, int reason,
        int secFspStatus, int secFspState, int secFspCodeLevel, String secFspEth0IpStr, String secFspEth1IpStr)
    {
        this();
        set("FirmwareCap", firmwareCap);
        set("HardwareCap", hardwareCap);
        set("AllowSetRestrication", allowSetRestrication);
        set("EnablementPolicy", Integer.valueOf(enable));
        set("RestricatedFuncPolicy", Integer.valueOf(restriction));
        set("Readiness", Integer.valueOf(readiness));
        set("ReadinessReason", Integer.valueOf(reason));
        set("SecFspStatus", Integer.valueOf(secFspStatus));
        set("SecFspState", Integer.valueOf(secFspState));
        set("SecFspCodeLevel", Integer.valueOf(secFspCodeLevel));
        set("SecFspEth0IpStr", secFspEth0IpStr);
        set("SecFspEth1IpStr", secFspEth1IpStr);
        set("FspConfigData", new PIFspConfigInfoBean());
    }
}
