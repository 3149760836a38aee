/*
 * Fetches the shared memory cluster IO settings of one virtual slot in a partition by sending a
 * single command through the FSP command manager, then keeps the fields of the reply for the
 * getters. An instance is created empty by the package-private constructor and filled by
 * getSharedMemClusterIoCmd, so every getter returns null until that call succeeds.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspSharedMemClusterIo
{
    private UnsignedInt32  mDrcIndex;         // VIO Client, Dynamic DRC index of this logical port
    private UnsignedInt16  mRioBus;           // VIO Client, RIO Bus Number for this Shared Memory Pool
    private UnsignedInt16  mRemoteLparId;     // VIO Client, Remote LPAR ID for this IO Server
    private UnsignedInt16  mRemoteVirSlotNum; // VIO Client, Remote Virtual Slot Number for this IO Server
    private UnsignedInt8   mPriorityFlag;     // VIO Client, Priority = 0, Not Priority = 1 (phyp only)
    private String         mDrcName;

    private static final String GET_SHARED_MEMORY_CLUSTER_IO = "GET_SHARED_MEMORY_CLUSTER_IO";
    private static final String DRC_INDEX                    = "DRC_INDEX";
    private static final String RIO_BUS_NUM                  = "RIO_BUS_NUM";
    private static final String REMOTE_LPAR_ID               = "REMOTE_LPAR_ID";
    private static final String REMOTE_VSLOT_NUM             = "REMOTE_VSLOT_NUM";
    private static final String PRIORITY_FLAG                = "PRIORITY_FLAG";
    private static final String DRC_NAME                     = "DRC_NAME";

    FspSharedMemClusterIo() {}

    /**
     * Returns this so a caller can create, fill and read in one expression; calling it again on
     * the same instance overwrites the earlier results.
     */
    FspSharedMemClusterIo getSharedMemClusterIoCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId, UnsignedInt16 virSlotNum) throws PIHscServerException, PIHscCmdMgrException
    {
        // The partition ID and slot number travel as strings in the argument array, and the slot
        // number is passed once more as the last argument; if the call throws, the fields keep
        // their earlier values, since they are assigned only after it returns.
        Hashtable resp = cmdMgr.doPhypCommand(GET_SHARED_MEMORY_CLUSTER_IO, new String[]{lparId.toString(),virSlotNum.toString()}, 0, null, null, null, null, virSlotNum);

        // Each cast assumes its key holds the type shown; a missing key simply leaves that field
        // null.
        mDrcIndex         = (UnsignedInt32) resp.get(DRC_INDEX);
        mRioBus           = (UnsignedInt16) resp.get(RIO_BUS_NUM);
        mRemoteLparId     = (UnsignedInt16) resp.get(REMOTE_LPAR_ID);
        mRemoteVirSlotNum = (UnsignedInt16) resp.get(REMOTE_VSLOT_NUM);
        mPriorityFlag     = (UnsignedInt8)  resp.get(PRIORITY_FLAG);
        mDrcName          = (String)        resp.get(DRC_NAME);

        return this;
    }

    public UnsignedInt32 getDrcIndex()
    {
        return mDrcIndex;
    }

    public UnsignedInt16 getRioBusNumber()
    {
        return mRioBus;
    }

    public UnsignedInt16 getRemoteLparId()
    {
        return mRemoteLparId;
    }

    public UnsignedInt16 getRemoteVirSlotNum()
    {
        return mRemoteVirSlotNum;
    }

    public UnsignedInt8 getPriorityFlag()
    {
        return mPriorityFlag;
    }

    public String getDrcName()
    {
        return mDrcName;
    }
}
