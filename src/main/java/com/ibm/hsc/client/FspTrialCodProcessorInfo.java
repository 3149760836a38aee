package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspTrialCodProcessorInfo extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"CurrTrialProcsInUse", "TrialHoursLeft", "TrialProcState", "UnreturnedTrialProcs"};

    public FspTrialCodProcessorInfo()
    {
        super(KEYS);
    }

    public FspTrialCodProcessorInfo(UnsignedInt32 currTrialProcsInUse, UnsignedInt32 unreturnedTrialProcs, UnsignedInt16 trialHoursLeft,
        UnsignedInt8 trialProcState)
    {
        this();
        set("CurrTrialProcsInUse", currTrialProcsInUse);
        set("UnreturnedTrialProcs", unreturnedTrialProcs);
        set("TrialHoursLeft", trialHoursLeft);
        set("TrialProcState", trialProcState);
    }

}
