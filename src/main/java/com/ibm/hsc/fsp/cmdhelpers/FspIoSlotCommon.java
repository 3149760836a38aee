/*
 * Fetches per-slot numeric identifiers and flags for one bus (assigned partition, pool, priority,
 * current and pending lock owner, reserved attribute) from the hypervisor command interface.
 * getIoSlotsCommonInfo pages through getIoSlotsCommonInfoCmd. It starts at DRC index 0, then
 * continues from the last DRC index returned until numberOfSlots entries are gathered.
 * getIoSlotsCommonInfoCmd runs one command and copies each returned hashtable into a new
 * FspIoSlotCommon.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspIoSlotCommon {
	
	// general partition I/O resource tags
	private UnsignedInt32 mDrcIndex;
	/**
	 * Each field is copied from one response hashtable in getIoSlotsCommonInfoCmd, and a missing
	 * key leaves it null.
	 */
	private UnsignedInt16 mAssignedParId;
	private UnsignedInt16 mIoPoolId;
	private UnsignedInt8 mPriorityFlag;
	private UnsignedInt8 mCurLockOwnerClass;
	private UnsignedInt16 mCurLockOwnerId;
	private UnsignedInt8 mPendLockOwnerClass;
	private UnsignedInt16 mPendLockOwnerId;
	private UnsignedInt8 mRsrvdSlotAttr;
	
	// the phyp command we call and results we get back
	private static final String GET_COMMON_IO_SLOT_INFO = "GET_COMMON_IO_SLOT_INFO";
	private static final String RTN_SLOT_NUM = "RTN_SLOT_NUM";
	private static final String REMAIN_SLOT_NUM = "REMAIN_SLOT_NUM";
	private static final String COMMON_SLOT_INFO_LIST = "COMMON_SLOT_INFO_LIST";
	
	// the phyp tags we get back representing the I/O slot data
	private static final String DRC_NDX = "DRC_NDX";
	private static final String PAR_ID = "PAR_ID";
	private static final String POOL_ID = "POOL_ID";
	private static final String PRIORITY_FLAG = "PRIORITY_FLAG";
	private static final String LOCK_OWNER_CLS = "LOCK_OWNER_CLS";
	private static final String LOCK_OWNER_ID = "LOCK_OWNER_ID";
	private static final String PEND_LOCK_OWNER_CLS = "PEND_LOCK_OWNER_CLS";
	private static final String PEND_LOCK_OWNER_ID = "PEND_LOCK_OWNER_ID";
	private static final String RSRVD_SLOT_ATTR = "RSRVD_SLOT_ATTR";

	
	FspIoSlotCommon() {
	}
	
	/**
	 * Pages the same way as FspIoSlot.getIoSlotsInfo, but the bus is named by a string and the
	 * expected count is passed in. Example: with numberOfSlots 12 and a first batch of 5, a
	 * 12-entry array is built, and batches of 5 and 2 then fill offsets 5 and 10.
	 */
	static FspIoSlotCommon[] getIoSlotsCommonInfo(FSPCmdMgr cmdMgr, String busId, int numberOfSlots) throws PIHscServerException, PIHscCmdMgrException {
		FspIoSlotCommon[] allSlots = null; //slots we will return
		
		// call it once to get max supported number of slots
		// need to pass in 0 as starting DRC
		allSlots = getIoSlotsCommonInfoCmd(cmdMgr, busId, numberOfSlots, new UnsignedInt32(0l));
		
		// see if they are all returned in one shot
		if (allSlots.length == numberOfSlots) {
			return allSlots;
		}
		
		// else loop looking for next batch of slots
		// at the end of each loop, curSlots is the most recent
		// batch of slots returned
		int offset = 0;
		FspIoSlotCommon[] curSlots = allSlots;
		allSlots = new FspIoSlotCommon[numberOfSlots];
		System.arraycopy(curSlots, 0, allSlots, offset, curSlots.length);
		offset += curSlots.length;
		// An empty batch ends the loop and leaves the remaining entries null. A batch longer than
		// the space left makes System.arraycopy throw IndexOutOfBoundsException.
		while (offset < numberOfSlots && curSlots.length > 0) {
			// The last slot of the previous batch gives the DRC index that the next request starts
			// from.
			UnsignedInt32 lastDRC = curSlots[curSlots.length-1].getDrcIndex();
			curSlots = getIoSlotsCommonInfoCmd(cmdMgr, busId, numberOfSlots, lastDRC);
			System.arraycopy(curSlots, 0, allSlots, offset, curSlots.length);
			offset += curSlots.length;
		}
		
		return allSlots;
		
	}
	
	/**
	 * Requests up to maxSlots slots from startingDRCIndex, with maxSlots sent as its decimal
	 * string and startingDRCIndex also passed to doPhypCommand as a separate argument. Each
	 * hashtable in COMMON_SLOT_INFO_LIST becomes one FspIoSlotCommon, in response order, and an
	 * empty list gives an empty array.
	 */
	static FspIoSlotCommon[] getIoSlotsCommonInfoCmd(FSPCmdMgr cmdMgr, String busId, int maxSlots, UnsignedInt32 startingDRCIndex) throws PIHscServerException, PIHscCmdMgrException {
		Hashtable response = null;
		FspIoSlotCommon[] slotInfo = null;
		
		response = cmdMgr.doPhypCommand(GET_COMMON_IO_SLOT_INFO, new String[] { busId.toString(), ""+maxSlots, startingDRCIndex.toString() }, startingDRCIndex);
		
		// log the results
		HMCLogger.log("getIOSlotsInfo --> response = " + response);		
		
		// If the list key is absent, slotList is null and the length read below throws
		// NullPointerException.
		Object[] slotList = (Object[]) response.get(COMMON_SLOT_INFO_LIST);

		// we create an array of FspIoSlotCommons
		slotInfo = new FspIoSlotCommon[slotList.length];
		for (int i = 0; i < slotList.length; i++) {
			slotInfo[i] = new FspIoSlotCommon();
			Hashtable slotHash = (Hashtable) slotList[i];
			Integer integer = null;
			Long longval = null;
			
			slotInfo[i].mDrcIndex = (UnsignedInt32) slotHash.get(DRC_NDX);
			slotInfo[i].mAssignedParId = (UnsignedInt16) slotHash.get(PAR_ID);
			slotInfo[i].mIoPoolId = (UnsignedInt16) slotHash.get(POOL_ID);
			slotInfo[i].mPriorityFlag = (UnsignedInt8) slotHash.get(PRIORITY_FLAG);
			slotInfo[i].mCurLockOwnerClass = (UnsignedInt8) slotHash.get(LOCK_OWNER_CLS);
			slotInfo[i].mCurLockOwnerId = (UnsignedInt16) slotHash.get(LOCK_OWNER_ID);
			slotInfo[i].mPendLockOwnerClass = (UnsignedInt8) slotHash.get(PEND_LOCK_OWNER_CLS);
			slotInfo[i].mPendLockOwnerId = (UnsignedInt16) slotHash.get(PEND_LOCK_OWNER_ID);
			slotInfo[i].mRsrvdSlotAttr = (UnsignedInt8) slotHash.get(RSRVD_SLOT_ATTR);

		}
		
		return slotInfo;
	}
	
	// getters

	
	public UnsignedInt32 getDrcIndex() { return mDrcIndex; }
	
	public UnsignedInt16 getAssignedPartitionId() { return mAssignedParId; }
	
	public UnsignedInt16 getIoPoolId() { return mIoPoolId; }
	
	public UnsignedInt8 getPriorityFlag() { return mPriorityFlag; }
	
	public UnsignedInt8 getCurSlotLockOwnerClass() { return mCurLockOwnerClass; }

	public UnsignedInt16 getCurSlotLockOwnerId() { return mCurLockOwnerId; }
	
	public UnsignedInt8 getPendingSlotLockOwnerClass() { return mPendLockOwnerClass; }
	
	public UnsignedInt16 getPendingSlotLockOwnerId() { return mPendLockOwnerId; }
	
	public UnsignedInt8 getRsrvdSlotAttr() { return mRsrvdSlotAttr; }
	
	
}
