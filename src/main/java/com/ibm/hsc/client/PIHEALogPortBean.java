package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class PIHEALogPortBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"LogicalPortDrcIndex", "LparId", "LparName", "AdapterId", "PortGroupId", "PhysicalPortId",
        "LogicalPortId", "DrcName"};

    public PIHEALogPortBean()
    {
        super(KEYS);
    }

    public String dumpBean()
    {
        return "PIHEALogPortBean[LparId=" + getLparId() + ", LparName=" + getLparName()
            + ", LogicalPortDrcIndex=" + getLogicalPortDrcIndex() + "]";
    }

    public UnsignedInt32 getLogicalPortDrcIndex()
    {
        return (UnsignedInt32) get("LogicalPortDrcIndex");
    }

    public UnsignedInt16 getLparId()
    {
        return (UnsignedInt16) get("LparId");
    }

    public String getLparName()
    {
        return (String) get("LparName");
    }

}
