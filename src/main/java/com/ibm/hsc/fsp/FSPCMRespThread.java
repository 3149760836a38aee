/*
 * Does one piece of response work for a ManagedSysConn on its own thread. With no request entry,
 * it asks the connection to retry the unanswered request id. Otherwise it hands the entry and
 * reply to setOutDataForGroupCmd.
 */
package com.ibm.hsc.fsp;

import com.ibm.hsc.common.util.HardwareServerMessage;

public class FSPCMRespThread extends Thread
{

    private ManagedSysConn mCmdMgr;

    private FSPCMReqTableEntry mReqEntry;

    private int mReqId;

    private HardwareServerMessage mResp;

    public FSPCMRespThread(ManagedSysConn cmdMgr, FSPCMReqTableEntry reqEntry,
            HardwareServerMessage resp, int reqId)
    {
        mCmdMgr = cmdMgr;
        mReqEntry = reqEntry;
        mResp = resp;
        mReqId = reqId;
    }

    public void run()
    {
        if (mReqEntry == null)
        {
            mCmdMgr.retryNoRespCmd(mReqId);
        }
        else
        {
            mCmdMgr.setOutDataForGroupCmd(mReqEntry, mResp);
        }
    }

}
