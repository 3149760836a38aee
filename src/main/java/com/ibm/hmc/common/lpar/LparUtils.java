package com.ibm.hmc.common.lpar;

/**
 * Parts of a partition's Name, "<partition id>*<system name>" (the system name being
 * "<type-model>*<serial>").
 */
public final class LparUtils
{
    private LparUtils()
    {
    }

    /** @return the partition id of the Name, the whole Name where it has no '*' */
    public static String getPartitionId(String lparName)
    {
        int star = lparName.indexOf('*');
        return (star < 0) ? lparName : lparName.substring(0, star);
    }

    /** @return the system name of the Name, null where it has no '*' */
    public static String getPartitionCecName(String lparName)
    {
        int star = lparName.indexOf('*');
        return (star < 0) ? null : lparName.substring(star + 1);
    }
}
