package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspMeteredCodProcessorInfo extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "CurrMeteredProcsInUse", "EnabledMeteredProcdaysLeft", "HoursLeftPerProcList", "MeteredProcState",
        "UnlicensedMeteredProcsAvail"
    };

    public FspMeteredCodProcessorInfo()
    {
        super(KEYS);
    }

    public FspMeteredCodProcessorInfo(UnsignedInt32 currMeteredProcsInUse, UnsignedInt32 unlicensedMeteredProcsAvail,
        UnsignedInt16 enabledMeteredProcdaysLeft, UnsignedInt8 meteredProcState,
        UnsignedInt16[] hoursLeftPerProcList)
    {
        this();
        set("CurrMeteredProcsInUse", currMeteredProcsInUse);
        set("UnlicensedMeteredProcsAvail", unlicensedMeteredProcsAvail);
        set("EnabledMeteredProcdaysLeft", enabledMeteredProcdaysLeft);
        set("MeteredProcState", meteredProcState);
        set("HoursLeftPerProcList", hoursLeftPerProcList);
    }

}
