package com.ibm.hsc.fsp;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.common.util.PIParseResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * ManagedSysConn Class
 * <P>
 * One connection (vport) of a managed system through the hardware server: sends the commands of
 * its FSPCmdMgr on the vport, matches the replies to the waiting requests by correlator, resends
 * a command that the hardware server reports unanswered, and hands the vport's asynchronous
 * events to its AsyncEventListener.
 * </P>
 */
public class ManagedSysConn implements FspInDataHandler {

    /** Default wait for a reply, in milliseconds. */
    private static final int DEFAULT_TIMEOUT = 180000;

    /** Hardware server error code: the service processor did not answer the command. */
    public static final int HWS_NO_RESPONSE = 0x0B;

    private static final int ASYNC_NOTIFY_MAJOR = 0xA0;

    private static final int ASYNC_REG_MAJOR = 0x20;

    private int mVport;

    private FSPCmdMgr mCmdMgr;

    private FSPCMReqTable mReqTable = new FSPCMReqTable();

    /** Request id to FspNoRespCmd, for the commands in flight. */
    private Hashtable mSentCmds = new Hashtable();

    private AsyncEventListener mAsyncListener = null;

    public ManagedSysConn(FSPCmdMgr cmdMgr, int vport) {
        mCmdMgr = cmdMgr;
        mVport = vport;
        HWSvrSocket.getInstance().addVport(vport, this);
    }

    public static int getTimeoutValue() {
        return DEFAULT_TIMEOUT;
    }

    /** Registers the handler for the asynchronous events of this vport. */
    public void registerAsyncHandler(AsyncEventHandler handler, boolean isFSP)
            throws PIHscCmdMgrException, IOException {
        if (mAsyncListener != null) {
            mAsyncListener.close();
        }
        mAsyncListener = new AsyncEventListener(handler);
        mAsyncListener.initialize(mVport, isFSP);
    }

    /**
     * Sends a named command and returns the fields of its reply.
     * @throws PIHscCmdMgrException with the status and the raw fields when the status is not 0
     */
    Hashtable doNamedCommand(String cmd, int target, String[] args, String locCode, byte[] data, int timeout)
            throws PIHscCmdMgrException {
        int reqId = FSPCMIdGenerator.getInstance().genReqId();
        HardwareServerMessage msg = HardwareServerMessage.buildNamedCommand(cmd, target, args, locCode, data,
                mVport, reqId);
        HardwareServerMessage resp = sendAndWait(cmd, reqId, msg.toBytes(), timeout,
                FSPCMReqTableEntry.REG_FSP_PHYP_EVENT);
        byte[] payload = resp.getPayload();
        if (resp.isHSError() || payload.length < 4) {
            throw new PIHscCmdMgrException(cmd, resp.getErrorCode(), payload);
        }
        int status = HardwareServerMessage.bytesToUInt(payload, 0);
        byte[] fields = Arrays.copyOfRange(payload, 4, payload.length);
        if (status != 0) {
            throw new PIHscCmdMgrException(cmd, status, fields);
        }
        try {
            Hashtable table = PIParseResponse.parseByCmd(cmd, fields);
            table.put("ERROR_TYPE", new Integer(status));
            return table;
        } catch (IOException e) {
            throw new PIHscCmdMgrException(cmd, 0, fields);
        }
    }

    HardwareServerMessage doHardwareServerCmd(String cmd, FSPCMCustomHWSMessage hwsMsg, byte[] payload,
            int timeout) throws PIHscCmdMgrException {
        int reqId = FSPCMIdGenerator.getInstance().genReqId();
        HardwareServerMessage msg = HardwareServerMessage.buildCustomHWSMessage(hwsMsg.getMajorOpcode(),
                hwsMsg.getMinorOpcode(), mVport, reqId, payload);
        return sendAndWait(cmd, reqId, msg.toBytes(), timeout, FSPCMReqTableEntry.HARDWARE_SERVER_EVENT);
    }

    private HardwareServerMessage sendAndWait(String cmd, int reqId, byte[] message, int timeout, int evtType)
            throws PIHscCmdMgrException {
        if (timeout == 0) {
            timeout = getTimeoutValue();
        }
        FspCmdToken cmdToken = new FspCmdToken();
        mReqTable.addRow(reqId, cmd, Thread.currentThread(), cmdToken, evtType);
        mSentCmds.put(new Integer(reqId), new FspNoRespCmd(reqId, cmd, message));
        try {
            HMCLogger.log("Send cmd " + cmd + " reqId " + reqId + " on vport " + mVport);
            HWSvrSocket.getInstance().sendCommand(message);
            cmdToken.sleep(timeout);
        } catch (InterruptedException ie) {
            // the reply is back, or the connection dropped
        } catch (IOException e) {
            mSentCmds.remove(new Integer(reqId));
            mReqTable.deleteRow(reqId);
            throw new PIHscCmdMgrException("0204", e);
        }
        mSentCmds.remove(new Integer(reqId));
        FSPCMReqTableEntry reqEntry = (FSPCMReqTableEntry) mReqTable.get(new Integer(reqId));
        if (reqEntry == null) {
            // a dropped connection cleared the table
            throw new PIHscCmdMgrException("0255", new String[] { "" + reqId }, null);
        }
        mReqTable.deleteRow(reqId);
        if (reqEntry.getException() != null) {
            throw reqEntry.getException();
        }
        HardwareServerMessage resp = (HardwareServerMessage) reqEntry.getResp();
        if (resp == null) {
            throw new PIHscCmdMgrException("0254", new String[] { cmd }, null);
        }
        return resp;
    }

    public void handleInData(HardwareServerMessage hsMessage) {
        int major = hsMessage.getMajorOpCode();
        if (major == ASYNC_NOTIFY_MAJOR) {
            if (mAsyncListener != null) {
                mAsyncListener.addNewMessage(hsMessage);
            }
            return;
        }
        int reqId = hsMessage.getCorrelator();
        FSPCMReqTableEntry reqEntry = (FSPCMReqTableEntry) mReqTable.get(new Integer(reqId));
        if (reqEntry == null) {
            if (major == ASYNC_REG_MAJOR && mAsyncListener != null) {
                mAsyncListener.setRegResp(hsMessage);
            } else {
                HMCLogger.log(">>>>> cannot find entry for reqid: " + reqId + " " + hsMessage);
            }
            return;
        }
        if (hsMessage.isHSError() && hsMessage.getErrorCode() == HWS_NO_RESPONSE) {
            new FSPCMRespThread(this, null, hsMessage, reqId).start();
        } else if (reqEntry.getGroupId() != -1) {
            new FSPCMRespThread(this, reqEntry, hsMessage, reqId).start();
        } else {
            reqEntry.setResp(hsMessage);
            reqEntry.getCmdToken().wakeup();
        }
    }

    /** Sends an unanswered command again, up to three times; then its requester gets no reply. */
    void retryNoRespCmd(int reqId) {
        FspNoRespCmd cmd = (FspNoRespCmd) mSentCmds.get(new Integer(reqId));
        if (cmd == null) {
            return;
        }
        if (cmd.increaseRetryTime()) {
            try {
                HMCLogger.log("resend cmd " + cmd.getCmdStr() + " reqId " + reqId);
                HWSvrSocket.getInstance().sendCommand(cmd.getCmd());
                return;
            } catch (IOException e) {
                HMCLogger.log("cannot resend " + cmd.getCmdStr() + ": " + e);
            }
        }
        FSPCMReqTableEntry reqEntry = (FSPCMReqTableEntry) mReqTable.get(new Integer(reqId));
        if (reqEntry != null && reqEntry.getCmdToken() != null) {
            reqEntry.getCmdToken().wakeup();
        }
    }

    /** Hands the reply of one command of a group to its handler; the last reply wakes the group's thread. */
    void setOutDataForGroupCmd(FSPCMReqTableEntry reqEntry, HardwareServerMessage resp) {
        int reqId = reqEntry.getReqId();
        try {
            byte[] payload = resp.getPayload();
            if (resp.isHSError() || payload.length < 4 || HardwareServerMessage.bytesToUInt(payload, 0) != 0) {
                reqEntry.setException(new PIHscCmdMgrException(reqEntry.getCmd(),
                        resp.isHSError() || payload.length < 4 ? resp.getErrorCode()
                                : HardwareServerMessage.bytesToUInt(payload, 0), payload));
            } else if (reqEntry.getRespHdlr() != null) {
                reqEntry.getRespHdlr().handleResp(reqEntry, PIParseResponse.parseByCmd(reqEntry.getCmd(),
                        Arrays.copyOfRange(payload, 4, payload.length)));
            }
        } catch (IOException e) {
            reqEntry.setException(new PIHscCmdMgrException(reqEntry.getCmd(), 0, resp.getPayload()));
        }
        reqEntry.setResp(resp);
        int groupId = reqEntry.getGroupId();
        mReqTable.deleteRow(reqId);
        if (mReqTable.emptyGroup(groupId)) {
            FSPCMUtils.wakeupReqThread(reqEntry);
        }
    }

    public void disconnect(boolean hs, long time) {
        // wakes every waiting command; they end with the missing-entry error
        mReqTable.clear(hs ? 3 : 1);
        mSentCmds.clear();
    }

    public void close() {
        HWSvrSocket.getInstance().removeVport(mVport);
        if (mAsyncListener != null) {
            mAsyncListener.close();
        }
        disconnect(false, HWSvrSocket.getLastChangeCount());
    }
}
