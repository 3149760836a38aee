package com.ibm.hsc.client.sriov;

import com.ibm.hsc.client.PIDataBean;

import org.snia.wbem.cim.UnsignedInt32;

public class SRIOVAdapterHelper2 extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {};

    public SRIOVAdapterHelper2()
    {
        super(KEYS);
    }

    /** The number an id string names, or null where it is not a number. */
    public static UnsignedInt32 getSlotId(String id)
    {
        try
        {
            return new UnsignedInt32(Long.parseLong(id.trim()));
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

    public static boolean isValidSlotId(String id)
    {
        return getSlotId(id) != null;
    }

}
