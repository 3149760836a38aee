package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The partition information of one partition in one hypervisor command (GET_PARTITION_INFO), used
 * on VRM capable systems in place of the separate memory commands. Its reply carries the fields of
 * GET_CURRENT_AND_PENDING_LPAR_MEMORY and GET_RUNTIME_LPAR_MEMORY.
 */
public class FspPartitionInfo {

    private static final String GET_PARTITION_INFO = "GET_PARTITION_INFO";

    private static final String MEMORY = "MEMORY";
    private static final String RUNTIME_MIN_MEMORY = "RUNTIME_MIN_MEMORY";
    private static final String CURRENT_MIN_MEMORY = "CURRENT_MIN_MEMORY";
    private static final String CURRENT_MAX_MEMORY = "CURRENT_MAX_MEMORY";
    private static final String PENDING_MIN_MEMORY = "PENDING_MIN_MEMORY";
    private static final String PENDING_MAX_MEMORY = "PENDING_MAX_MEMORY";
    private static final String CURRENT_MEMORY = "CURRENT_MEMORY";
    private static final String PENDING_MEMORY = "PENDING_MEMORY";
    private static final String CUR_HPT_RATIO = "CUR_HPT_RATIO";
    private static final String PENDING_HPT_RATIO = "PENDING_HPT_RATIO";

    private FSPCmdMgr mCmdMgr;
    private UnsignedInt16 mLparId;
    private FspLparMemory mMemory = null;
    private FspLparVRMMemory mVRMMemory = null;

    public FspPartitionInfo(FSPCmdMgr cmdMgr, UnsignedInt16 lparId) {
        mCmdMgr = cmdMgr;
        mLparId = lparId;
    }

    /** Sends the command and keeps the partition's data. */
    public void getPartitionInfo() throws PIHscCmdMgrException {
        Hashtable response = mCmdMgr.doPhypCommand(GET_PARTITION_INFO, new String[] { mLparId.toString() });
        HMCLogger.log("getPartitionInfo " + mLparId + " --> " + response);
        mMemory = new FspLparMemory((UnsignedInt32) response.get(CURRENT_MIN_MEMORY),
                (UnsignedInt32) response.get(CURRENT_MEMORY), (UnsignedInt32) response.get(CURRENT_MAX_MEMORY),
                (UnsignedInt32) response.get(PENDING_MIN_MEMORY), (UnsignedInt32) response.get(PENDING_MEMORY),
                (UnsignedInt32) response.get(PENDING_MAX_MEMORY), (UnsignedInt32) response.get(RUNTIME_MIN_MEMORY),
                (UnsignedInt32) response.get(MEMORY), (UnsignedInt8) response.get(CUR_HPT_RATIO),
                (UnsignedInt8) response.get(PENDING_HPT_RATIO));
        mVRMMemory = FspLparVRMMemory.fromReply(response);
    }

    /** @return the shared memory settings of the last getPartitionInfo (its pool, entitled memory, weight, paging streams), null before it */
    public FspLparVRMMemory getVRMMemory() {
        return mVRMMemory;
    }

    /** @return the memory of the last getPartitionInfo, null before it */
    public FspLparMemory getMemory() {
        return mMemory;
    }
}
