package com.ibm.hsc.client.sriov;

import com.ibm.hsc.client.PIDataBean;

import org.snia.wbem.cim.UnsignedInt8;

public class SRIOVTuningBuffer extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"TuningBufferData", "TuningBufferDataType", "TuningBufferId"};

    public SRIOVTuningBuffer()
    {
        super(KEYS);
    }

    public void setTuningBufferData(UnsignedInt8[] value)
    {
        set("TuningBufferData", value);
    }

    public void setTuningBufferDataType(UnsignedInt8 value)
    {
        set("TuningBufferDataType", value);
    }

    public void setTuningBufferId(UnsignedInt8 value)
    {
        set("TuningBufferId", value);
    }

}
