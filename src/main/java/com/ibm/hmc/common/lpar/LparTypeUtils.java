package com.ibm.hmc.common.lpar;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The partition type of a slot definition state (GET_LPAR_SLOT_DEFINITION_STATE, the
 * partition's DefinitionState): 0 an undefined slot, 1/2 an RPA partition, 3/4 an RPA I/O
 * server, 129/130 an OS/400 partition; the lower of each pair is the partition set not
 * bootable. The OS type kept in the save area is 1 (RPA), 65 (I/O server), 129 (OS/400).
 */
public final class LparTypeUtils
{
    public static final int OS_TYPE_RPA = 1;

    public static final int OS_TYPE_RPA_IOSERVER = 65;

    public static final int OS_TYPE_OS400 = 129;

    private LparTypeUtils()
    {
    }

    public static boolean isPartitionType(UnsignedInt8 defState, int type)
    {
        return defState != null && defState.intValue() == type;
    }

    public static boolean isRPAPartition(int defState)
    {
        return defState == 1 || defState == 2;
    }

    public static boolean isRPAIoServerPartition(int defState)
    {
        return defState == 3 || defState == 4;
    }

    public static boolean isOS400Partition(int defState)
    {
        return defState == 129 || defState == 130;
    }

    /** @return the OS type of the definition state, 0 for a state of no known type */
    public static int getOsType(int defState)
    {
        if (isRPAPartition(defState)) {
            return OS_TYPE_RPA;
        }
        if (isRPAIoServerPartition(defState)) {
            return OS_TYPE_RPA_IOSERVER;
        }
        if (isOS400Partition(defState)) {
            return OS_TYPE_OS400;
        }
        return 0;
    }
}
