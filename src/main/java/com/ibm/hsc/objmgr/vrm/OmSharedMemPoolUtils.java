package com.ibm.hsc.objmgr.vrm;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The shared memory pools' work on a partition of a CEC.
 */
public class OmSharedMemPoolUtils {

    /** the type of a stream that a partition's migration pages through (a mover service partition's) */
    public static final UnsignedInt8 STRM_TYPE_MIG = new UnsignedInt8((short) 2);

    /** No paging service partition (SET_LPAR_PAGING_SPACE_INFO). */
    private static final UnsignedInt16 NO_PSP = new UnsignedInt16(65535);

    private OmSharedMemPoolUtils() {
    }

    /**
     * Invalidates the paging streams of the partition in the pool poolId: the hypervisor keeps no
     * paging service partition and no paging device for it any more (SET_LPAR_PAGING_SPACE_INFO).
     */
    public static void invalidateStream(OmCecMgr cecMgr, UnsignedInt16 lparId, UnsignedInt8 poolId)
            throws PIHscServerException {
        HMCLogger.log("CEC " + cecMgr.getCecName() + ": invalidating the paging streams of partition " + lparId
                + " in memory pool " + poolId);
        UnsignedInt64 none = new UnsignedInt64(UnsignedInt64.MIN_VALUE);
        cecMgr.getCmdHelper().setLparPagingSpaceInfo(lparId, NO_PSP, NO_PSP, none, none);
    }

    /** Refuses (A444) a paging failover of a partition that takes no memory from a shared memory pool. */
    public static void checkLparForFailover(com.ibm.hsc.objmgr.lpar.OmLparMgr lparMgr)
            throws PIHscServerException, com.ibm.hsc.rep.RException {
        UnsignedInt8 memMode = lparMgr.getMemMode();
        if (memMode == null || memMode.intValue() == 255) {
            throw new PIHscServerException("A444", new String[] { lparMgr.getLparName() }, null);
        }
    }
}
