package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspSharedProcPoolUtilization extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "BaseProcs", "BaseProcsUtilization", "Day", "Hour", "MeteredProcs", "MeteredProcsUtilization",
        "Minute", "Month", "SampleRate", "Seconds", "Year"
    };

    public FspSharedProcPoolUtilization()
    {
        super(KEYS);
    }

    public FspSharedProcPoolUtilization(UnsignedInt32 baseProcs, UnsignedInt32 meteredProcs, UnsignedInt16 baseProcsUtilization,
        UnsignedInt16 meteredProcsUtilization, UnsignedInt16 sampleRate, UnsignedInt16 year,
        UnsignedInt8 month, UnsignedInt8 day, UnsignedInt8 hour, UnsignedInt8 minute, UnsignedInt8 seconds)
    {
        this();
        set("BaseProcs", baseProcs);
        set("MeteredProcs", meteredProcs);
        set("BaseProcsUtilization", baseProcsUtilization);
        set("MeteredProcsUtilization", meteredProcsUtilization);
        set("SampleRate", sampleRate);
        set("Year", year);
        set("Month", month);
        set("Day", day);
        set("Hour", hour);
        set("Minute", minute);
        set("Seconds", seconds);
    }

}
