package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Hashtable;

/**
 * Hypervisor pipe requests to the partitions of a CEC: PhypPipeUtils's requests, called without a
 * CIMOM handle.
 */
public class PhypPipeUtils2 extends PhypPipeUtils {

    /** Pipe targets are the partition id plus this offset (partition 5 is 0x01000005). */
    private static final int PARTITION_OFFSET = 0x01000000;

    public PhypPipeUtils2(OmCecMgr cecMgr) {
        super(cecMgr);
    }

    /** @return the pipe target of a partition */
    public static int buildTargetID(int lparId) {
        return lparId + PARTITION_OFFSET;
    }

    public Hashtable getVRMOptimalConfig(int partId, boolean waterMark, FspCmdHelper cmdHelper)
            throws PIHscServerException {
        return getVRMOptimalConfig(partId, waterMark, null, cmdHelper);
    }

    public Hashtable varyOnOffEntitledMemory(int partId, int timeOut, int memAmount, int weight, FspCmdHelper cmdHelper)
            throws PIHscServerException {
        return varyOnOffEntitledMemory(partId, timeOut, memAmount, weight, null, cmdHelper);
    }
}
