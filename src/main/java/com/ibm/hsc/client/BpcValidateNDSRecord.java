package com.ibm.hsc.client;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class BpcValidateNDSRecord extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "NumOfPDIS", "PDISLists", "PDISSize", "VLANSwitchLocCodeLength", "VLANSwitchLocLength",
        "VLANSwitchStatus", "VLANSwitchValPLID"
    };

    public BpcValidateNDSRecord()
    {
        super(KEYS);
    }

    public void setNumOfPDIS(UnsignedInt16 value)
    {
        set("NumOfPDIS", value);
    }

    public void setPDISLists(Vector value)
    {
        set("PDISLists", value);
    }

    public void setPDISSize(UnsignedInt16 value)
    {
        set("PDISSize", value);
    }

    public void setVLANSwitchLocCodeLength(UnsignedInt16 value)
    {
        set("VLANSwitchLocCodeLength", value);
    }

    public void setVLANSwitchLocLength(String value)
    {
        set("VLANSwitchLocLength", value);
    }

    public void setVLANSwitchStatus(UnsignedInt32 value)
    {
        set("VLANSwitchStatus", value);
    }

    public void setVLANSwitchValPLID(UnsignedInt32 value)
    {
        set("VLANSwitchValPLID", value);
    }

}
