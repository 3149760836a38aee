package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class FspCecHvSysAffinityScore extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "MCurrSubExcludedLparMap", "MCurrSubIncludedLparMap", "MCurrSysScore", "MCurrSysScoreTS",
        "MPredSysExcludedLparMap", "MPredSysIncludedLparMap", "MPredSysScore", "MPredSysScoreTS",
        "MTimeStamp"
    };

    public FspCecHvSysAffinityScore()
    {
        super(KEYS);
    }

    public void setMCurrSubExcludedLparMap(byte[] value)
    {
        set("MCurrSubExcludedLparMap", value);
    }

    public void setMCurrSubIncludedLparMap(byte[] value)
    {
        set("MCurrSubIncludedLparMap", value);
    }

    public void setMCurrSysScore(UnsignedInt8 value)
    {
        set("MCurrSysScore", value);
    }

    public void setMCurrSysScoreTS(UnsignedInt64 value)
    {
        set("MCurrSysScoreTS", value);
    }

    public void setMPredSysExcludedLparMap(byte[] value)
    {
        set("MPredSysExcludedLparMap", value);
    }

    public void setMPredSysIncludedLparMap(byte[] value)
    {
        set("MPredSysIncludedLparMap", value);
    }

    public void setMPredSysScore(UnsignedInt8 value)
    {
        set("MPredSysScore", value);
    }

    public void setMPredSysScoreTS(UnsignedInt64 value)
    {
        set("MPredSysScoreTS", value);
    }

    public void setMTimeStamp(UnsignedInt64 value)
    {
        set("MTimeStamp", value);
    }

}
