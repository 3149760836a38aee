package com.ibm.hsc.client;

import com.ibm.hsc.client.migration.*;
import com.ibm.hsc.client.sriov.*;
import com.ibm.hsc.common.util.PropertyBean;
import java.io.*;
import java.util.*;
import org.snia.wbem.cim.*;

public class FspMeteredCodProcessorInfo extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    public static final String[] KEYS = {"CurrMeteredProcsInUse", "EnabledMeteredProcdaysLeft", "HoursLeftPerProcList", "MeteredProcState", "UnlicensedMeteredProcsAvail"};

    public FspMeteredCodProcessorInfo()
    {
        super(KEYS);
    }

    public FspMeteredCodProcessorInfo(UnsignedInt32 currMeteredProcsInUse, UnsignedInt32 unlicensedMeteredProcsAvail, UnsignedInt16 enabledMeteredProcdaysLeft, UnsignedInt8 meteredProcState, UnsignedInt16[] hoursLeftPerProcList)
    {
        this();
        set("CurrMeteredProcsInUse", currMeteredProcsInUse);
        set("UnlicensedMeteredProcsAvail", unlicensedMeteredProcsAvail);
        set("EnabledMeteredProcdaysLeft", enabledMeteredProcdaysLeft);
        set("MeteredProcState", meteredProcState);
        set("HoursLeftPerProcList", hoursLeftPerProcList);
    }

}
