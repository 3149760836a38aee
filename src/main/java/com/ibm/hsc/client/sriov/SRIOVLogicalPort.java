package com.ibm.hsc.client.sriov;

import com.ibm.hsc.client.PIDataBean;

import org.snia.wbem.cim.UnsignedInt16;

public class SRIOVLogicalPort extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {};

    public SRIOVLogicalPort()
    {
        super(KEYS);
    }

    /** The number an id string names, or null where it is not a number. */
    public static UnsignedInt16 getSlotNumber(String id)
    {
        try
        {
            return new UnsignedInt16(Integer.parseInt(id.trim()));
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

}
