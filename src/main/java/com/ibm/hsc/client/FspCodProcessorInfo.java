package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt32;

public class FspCodProcessorInfo extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"DeconfiguredProcs", "PermLicensedProcs", "TotInstalledProcs"};

    public FspCodProcessorInfo()
    {
        super(KEYS);
    }

    public FspCodProcessorInfo(UnsignedInt32 totInstalledProcs, UnsignedInt32 permLicensedProcs, UnsignedInt32 deconfiguredProcs)
    {
        this();
        set("TotInstalledProcs", totInstalledProcs);
        set("PermLicensedProcs", permLicensedProcs);
        set("DeconfiguredProcs", deconfiguredProcs);
    }

}
