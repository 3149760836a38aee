package com.ibm.hsc.client;

public class PISharedProcPoolUtilizationDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "BaseProcs", "MeteredProcs", "BaseProcsUtilization", "MeteredProcsUtilization", "SampleRate", "Year",
        "Month", "Day", "Hour", "Minute", "Seconds"
    };

    public PISharedProcPoolUtilizationDataBean()
    {
        super(KEYS);
    }

}
