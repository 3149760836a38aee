package com.ibm.hsc.client.sriov;

import com.ibm.hsc.client.PIDataBean;

import org.snia.wbem.cim.UnsignedInt16;

public class SRIOVPhysicalPortHelper extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {};

    public SRIOVPhysicalPortHelper()
    {
        super(KEYS);
    }

    /** The number an id string names, or null where it is not a number. */
    public static UnsignedInt16 getPhysicalPortId(String id)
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
