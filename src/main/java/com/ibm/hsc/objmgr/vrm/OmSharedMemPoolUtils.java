package com.ibm.hsc.objmgr.vrm;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The paging streams that the partitions of a shared memory pool page through.
 */
public class OmSharedMemPoolUtils {

    /** the type of a stream that a partition's migration pages through (a mover service partition's) */
    public static final UnsignedInt8 STRM_TYPE_MIG = new UnsignedInt8((short) 2);

    /**
     * Invalidates the partition's paging stream in the pool at the hypervisor, so the partition
     * is given a new one at its next start.
     */
    public static void invalidateStream(OmCecMgr cecMgr, UnsignedInt16 lparId, UnsignedInt8 poolId)
            throws PIHscCmdMgrException {
        HMCLogger.log("OmSharedMemPoolUtils.invalidateStream: partition " + lparId + " pool " + poolId);
        cecMgr.getCmdHelper().invalidateLparPagingStream(lparId, poolId);
    }
}
