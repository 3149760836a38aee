package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspCecHvMemDefragStatus extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "MAffinityPhase", "MAffinityProgress", "MAffinityRestartCount", "MCurrMirroredLmbSize",
        "MMemDefragId", "MMemDefragStatus", "MMemDefragType", "MStartMirroredLmbSize", "MTargetLmbSize", "MTimeElapsed",
        "MTimeOutInSec", "MaAffinityExcludedLparMap", "MaAffinityImpactedLparMap",
        "MaAffinityIncludedLparMap"
    };

    public FspCecHvMemDefragStatus()
    {
        super(KEYS);
    }

    public void setMAffinityPhase(UnsignedInt8 value)
    {
        set("MAffinityPhase", value);
    }

    public void setMAffinityProgress(UnsignedInt16 value)
    {
        set("MAffinityProgress", value);
    }

    public void setMAffinityRestartCount(UnsignedInt16 value)
    {
        set("MAffinityRestartCount", value);
    }

    public void setMCurrMirroredLmbSize(UnsignedInt32 value)
    {
        set("MCurrMirroredLmbSize", value);
    }

    public void setMMemDefragId(UnsignedInt16 value)
    {
        set("MMemDefragId", value);
    }

    public void setMMemDefragStatus(UnsignedInt8 value)
    {
        set("MMemDefragStatus", value);
    }

    public void setMMemDefragType(UnsignedInt8 value)
    {
        set("MMemDefragType", value);
    }

    public void setMStartMirroredLmbSize(UnsignedInt32 value)
    {
        set("MStartMirroredLmbSize", value);
    }

    public void setMTargetLmbSize(UnsignedInt32 value)
    {
        set("MTargetLmbSize", value);
    }

    public void setMTimeElapsed(UnsignedInt32 value)
    {
        set("MTimeElapsed", value);
    }

    public void setMTimeOutInSec(UnsignedInt32 value)
    {
        set("MTimeOutInSec", value);
    }

    public void setMaAffinityExcludedLparMap(byte[] value)
    {
        set("MaAffinityExcludedLparMap", value);
    }

    public void setMaAffinityImpactedLparMap(byte[] value)
    {
        set("MaAffinityImpactedLparMap", value);
    }

    public void setMaAffinityIncludedLparMap(byte[] value)
    {
        set("MaAffinityIncludedLparMap", value);
    }

}
