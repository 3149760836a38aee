package com.ibm.hsc.fsp;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.common.util.HexDump;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.console.OmConsoleMgr;

import java.io.IOException;

/**
 * ConsoleCmdMgr Class
 * <P>
 * Sends console commands to the hardware server on vport 0 and waits for the matching responses.
 * </P>
 *
 * @see HardwareServerMessage
 */

public class ConsoleCmdMgr implements FspInDataHandler {
	
	/**
	 * False until reinitialize runs, and false again after a hardware server disconnect. While
	 * false, commands are refused with "0264" and incoming data is dropped.
	 */
	private boolean mActive = false;

    private OmConsoleMgr mConsoleMgr = null;

    private FSPCMReqTable mCmReqTable = null;

    private static boolean mPrintDetail = false;

    public ConsoleCmdMgr(OmConsoleMgr consoleMgr) {

        mCmReqTable = new FSPCMReqTable();
        mConsoleMgr = consoleMgr;
        
    }
    
    public void reinitialize() {
    	mActive = true;
    	// register this handler for vport 0
        HWSvrSocket.getInstance().addVport(0, this);
    }

    public HardwareServerMessage doHardwareServerCmd(String cmd, FSPCMCustomHWSMessage hwsMsg, byte[] payLoad, int timeoutValue)
            throws PIHscCmdMgrException {
        // This overload always sends on vport 0.
        return doHardwareServerCmd(cmd, hwsMsg, 0, payLoad, timeoutValue);
    }

    public HardwareServerMessage doHardwareServerCmd(String cmd, FSPCMCustomHWSMessage hwsMsg, int vport,
            byte[] payLoad, int timeoutValue) throws PIHscCmdMgrException {
    	if(mActive == false){
    		throw new PIHscCmdMgrException("0264", (Throwable)null);
    	}
    	
    	// A timeout of 0 means the connection default; FspCmdToken.sleep would otherwise wait
    	// without limit.
    	if(timeoutValue == 0){
    		timeoutValue = ManagedSysConn.getTimeoutValue();
    	}

        // generate the command message
        byte[] message = null;
        int reqId = FSPCMIdGenerator.getInstance().genReqId();

        HardwareServerMessage hsMessage;
        try {
            hsMessage = HardwareServerMessage.buildCustomHWSMessage(hwsMsg.getMajorOpcode(), hwsMsg.getMinorOpcode(),
                    vport, reqId, payLoad);
            message = hsMessage.toBytes();
        } catch (Exception e) {
            e.printStackTrace();
            HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);

            throw new PIHscCmdMgrException("0204", e);
        }

        // wait for response
        try {
            FspCmdToken cmdToken = new FspCmdToken();
            // The row is added before the send, so a response that arrives quickly still finds its
            // entry.
            mCmReqTable.addRow(reqId, cmd, Thread.currentThread(), cmdToken,
                    FSPCMReqTableEntry.HARDWARE_SERVER_EVENT);
        	// do not use print buffer for ADD_CEC command, to reduce log file use
           	if(mPrintDetail || !cmd.equals("ADD_CEC")) {
           		HMCLogger.log("Send cmd " + cmd + " to hardware server: " + new HexDump(message, false).toString());
           	} else {
           		HMCLogger.log("Send cmd " + cmd + " to hardware server. No detail print");
           	}
            HWSvrSocket.getInstance().sendCommand(message);
            // The wait ends in InterruptedException when the response came back. A plain return
            // means the timeout ran out.
            cmdToken.sleep(timeoutValue);
            // this may be woken up when resp comes back, if it gets wakened as a sleep,
            // an exception will be thrown here
        } catch (InterruptedException ie) {
            Trace.trace("apcmhscD",
                    "FSPCmdMgr: EXPLICITLY woken up the request thread...");
            //ok to go on with work ...
        } catch (IOException e) {
            mCmReqTable.deleteRow(reqId);
            HSCLogUtils.serverLog(e, HSCLogUtils._CECClassLogInfo);
            throw new PIHscCmdMgrException("0204", e);
        }

        // Either way, the result is read from the table. A missing entry, for example after a
        // disconnect cleared the table, gives "0255". An entry with no response gives "0254".
        FSPCMReqTableEntry reqEntry = (FSPCMReqTableEntry) mCmReqTable.get(new Integer(reqId));
        if (reqEntry == null) {
            HMCLogger.log("cannot find reqEntry for: " + reqId + " mCmReqTable " + mCmReqTable);
            throw new PIHscCmdMgrException("0255", new String[] { ("" + reqId) }, (Throwable) null);
        }

        // The row is deleted before the response is checked, so a timed-out request leaves no
        // entry behind.
        mCmReqTable.deleteRow(reqId); // maintenance

        hsMessage = (HardwareServerMessage) reqEntry.getResp();
        if (hsMessage == null) {
            throw new PIHscCmdMgrException("0254", new String[] { cmd }, (Throwable) null);
        }
        // A hardware server error reply, such as a refused add, fails the command with its error code.
        if (hsMessage.isHSError()) {
            throw new PIHscCmdMgrException(cmd, hsMessage.getErrorCode(), hsMessage.getPayload());
        }

        return hsMessage;
    }

	@Override
	public void handleInData(HardwareServerMessage hsMessage) {
		if(mActive == false){
			HMCLogger.log("Console cmd mgr is not active");
			return;
		}
		
		try {
			HMCLogger.log("Entering processResponse...");
		
			if (hsMessage.isHSError()) {
				HMCLogger.log("hardware server error");
			}
		
			int reqId = hsMessage.getCorrelator();
			HMCLogger.log("cmd reqId " + reqId);
		
			FSPCMReqTableEntry reqEntry = (FSPCMReqTableEntry) mCmReqTable
				.get(new Integer(reqId));
		
			// Responses whose request is no longer in the table, for example after a timeout
			// deleted it, are logged and discarded.
			if (reqEntry == null) {
				HMCLogger.log(">>>>> cannot find entry for reqid: " + reqId);
				HMCLogger.log("_cmReqTable: " + mCmReqTable);
				return;
			}
		
			reqEntry.setResp(hsMessage);
		
			// setResp runs first, so the woken requester finds the response in its entry.
			reqEntry.getCmdToken().wakeup();
		
		} catch (Throwable t) {
			t.printStackTrace();
		}
		
	}

	public OmConsoleMgr getConsoleMgr() {
		return mConsoleMgr;
	}

	@Override
	public void disconnect(boolean hs, long time) {
		if(hs){
			// State 3 wakes every waiter, including hardware server commands, and empties the
			// table before the console manager is told.
			mCmReqTable.clear(3);
			mActive = false;
			mConsoleMgr.hwSrvDisconnected(time);
		}
	}
	
	public boolean isActive() {
		return mActive;
	}

	static boolean printDetail() {
		return mPrintDetail;
	}
    
	public static void setPrintDetail(boolean printDetail)
	{
		ConsoleCmdMgr.mPrintDetail = printDetail;
	}
}
