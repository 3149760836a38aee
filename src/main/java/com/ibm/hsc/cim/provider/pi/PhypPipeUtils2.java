package com.ibm.hsc.cim.provider.pi;

/**
 * Hypervisor pipe requests to the partitions of a CEC.
 */
public class PhypPipeUtils2 {

    /** Pipe targets are the partition id plus this offset (partition 5 is 0x01000005). */
    private static final int PARTITION_OFFSET = 0x01000000;

    /** @return the pipe target of a partition */
    public static int buildTargetID(int lparId) {
        return lparId + PARTITION_OFFSET;
    }
}
