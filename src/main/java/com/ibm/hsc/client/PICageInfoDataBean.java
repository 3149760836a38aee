package com.ibm.hsc.client;

public class PICageInfoDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "CageMtms", "CageName", "CageStatus", "CageType", "FrameTargetLocCode", "LocCode", "OwnerLocCode",
        "OwnerMtms"
    };

    public PICageInfoDataBean()
    {
        super(KEYS);
    }

    public PICageInfoDataBean(String cageName, int cageType, int cageStatus, String cageMtms, String locCode,
        String frameTargetLocCode, String ownerMtms, String ownerLocCode)
    {
        this();
        set("CageName", cageName);
        set("CageType", Integer.valueOf(cageType));
        set("CageStatus", Integer.valueOf(cageStatus));
        set("CageMtms", cageMtms);
        set("LocCode", locCode);
        set("FrameTargetLocCode", frameTargetLocCode);
        set("OwnerMtms", ownerMtms);
        set("OwnerLocCode", ownerLocCode);
    }

    public String getCageMtms()
    {
        return (String) get("CageMtms");
    }

    public String getCageName()
    {
        return (String) get("CageName");
    }

    /** sys for a CEC's cage (type 0x10), else the type's number. */
    public String getCageTypeString()
    {
        Object type = get("CageType");
        return type == null ? null : ((Number) type).intValue() == 0x10 ? "sys" : type.toString();
    }

    public String getLocCode()
    {
        return (String) get("LocCode");
    }

}
