package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.rmc.PIHSCRMCClient;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.cmdhelpers.CodAsyncMsg;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Run as a thread
 * Sends the CUODmsg command over RMC to the running partitions
 * of the CEC, depending on the destination bits of each message
 * and the partition type.
 */
public class OmCecSendCoDAsyncMsg extends Thread {
	
	String mCecName;
	OmCecMgr mCecMgr;
	CodAsyncMsg[] mCoDMsgs;
	/**
	 * Only the first mNumCoDMsgs entries are sent; a count above the array length throws, and run
	 * catches it.
	 */
	int mNumCoDMsgs;

	/**
	 * @param cecName
	 * @param cecMgr
	 * @param msgs
	 * @param numMsgs
	 */
	public OmCecSendCoDAsyncMsg(String cecName, OmCecMgr cecMgr,
								CodAsyncMsg[] msgs, int numMsgs) {
		mCecName = cecName;
		mCecMgr = cecMgr;
		mCoDMsgs = msgs;
		mNumCoDMsgs = numMsgs;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {

		// Any failure stops all remaining messages and partitions; it is only logged.
		try {
		
			// get the client factory
			PIHSCRMCClientFactory rcf = PIHSCRMCClientFactory.getInstance(mCecName);
	
			// send all the UrgentCoDMsgs
			for (int i = 0; i < mNumCoDMsgs; i++) {
				// if the msg dest is rmc or osnotify
				int msgDest = mCoDMsgs[i].getMessageDestination().intValue();
				// Bit 1 of the destination selects RMC delivery to partitions in state 2 or 4, and
				// bit 2 selects delivery to partitions in state 130.
				byte[] bar = ByteUtilities.intToByteArray(msgDest);
				BitSet msgDestBset = ByteUtilities.byteArrayToBitSet(bar);
				if (msgDestBset.get(1) || msgDestBset.get(2)) {
					int msgId = mCoDMsgs[i].getMessageId().intValue();
					int numMsgParams = mCoDMsgs[i].getNumberOfMsgParms().intValue();
					// for all the lpars connected
					Hashtable lparMgrHash = mCecMgr.getLparMgrHash();
					// extract their names
					Enumeration lparNameEnum = lparMgrHash.keys();
					while (lparNameEnum.hasMoreElements()) {
						String lparName = (String)lparNameEnum.nextElement();
						PIHSCRMCClient rmcClient = rcf.createRMCClient(lparName);
						// The name must start with "<id>*"; a name without '*' throws and ends the
						// whole run.
						int lparIndex = Integer.parseInt(lparName.substring(0, lparName.indexOf("*")));
						UnsignedInt16 lparId = new UnsignedInt16(lparIndex);
						UnsignedInt8 lparState = mCecMgr.getCmdHelper().getLparSlotDefinitionState(lparId);						
						// Null vsp attributes for any partition end the whole run.
						UnsignedInt8 lparPowerState = mCecMgr.getVspAttributes(lparId).getPowerState();						
						// check if it is running; if so then send over rmc to the lpar
						int osType = lparState.intValue();
						// this will be sent irrespective of CoD capability
						String cmdToSend = "CUODmsg " + msgId;
						// parmList must hold at least numMsgParams entries; for example, id 5 with
						// parameters 10 and 20 sends "CUODmsg 5 10 20".
						if (numMsgParams > 0) {
							UnsignedInt32[] parmList = mCoDMsgs[i].getMessageParms();
							String[] parmArray = new String[numMsgParams];
							for (int j = 0; j < numMsgParams; j++) {
								parmArray[j] = parmList[j].toString();
								cmdToSend += " " + parmArray[j];
							}
						} 
						// A message is sent only when the power state is 2.
						if ((2 == osType || 4 == osType) &&
								(2 == lparPowerState.intValue())) {							
							if (msgDestBset.get(1)) {
								// Bit set to have the message sent via RMC, send it
								rmcClient.runRMCSendCoDAsyncMsg(cmdToSend);							
							}
						} else if ((130 == osType) &&
									(2 == lparPowerState.intValue())){
							// needed for OS 400 notifications
							if (msgDestBset.get(2)) {
								rmcClient.runRMCSendCoDAsyncMsg(cmdToSend);
							}							
						} // end check for rmc connectivity
					} // End go thru the lpars connected to the HMC
				} // End process a msg iteration
			} // end go thru the msgs
		} catch (Throwable t) {
			HMCLogger.log(" Exception thrown in OmSendCoDAsyncMsg::run method. ");
			t.printStackTrace();
		}

	}

}
