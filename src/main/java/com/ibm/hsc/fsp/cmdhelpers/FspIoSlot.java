/*
 * Fetches the description of each I/O slot on one bus from the hypervisor command interface and
 * exposes each slot's values through getters. getIoSlotsInfo handles paging: it calls
 * getIoSlotsInfoCmd starting at DRC index 0, then again from the DRC index of the last slot
 * received, until the bus's slot count is reached. getIoSlotsInfoCmd runs one command and turns
 * each hashtable in the returned list into an FspIoSlot.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.io.File;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspIoSlot {
	/**
	 * Every field below is copied from one slot hashtable in getIoSlotsInfoCmd, and a key missing
	 * from the response leaves its field null.
	 */
	private UnsignedInt32 mDrcIndex;
	private UnsignedInt8 mBusGrouping;
	private UnsignedInt8 mMiscFlags;
	private String mLocationCode;
	private String mDrcName;
	private UnsignedInt8 mFieldFormat;
	
	private UnsignedInt16 mVendorId;
	private UnsignedInt16 mDeviceId;
	private UnsignedInt16 mSubsystemVendorId;
	private UnsignedInt16 mSubsystemDeviceId;
	private UnsignedInt16 mClassCode;
	private UnsignedInt8 mRevisionId;
	private UnsignedInt16 mSlotVFLimit;
	
	private UnsignedInt16 mIopInfo;
	private UnsignedInt8 mHasOs400Vpd;
	private UnsignedInt32 mCandidateIopDrcIndex;
	
	private static final String DRC_INDEX = "DRC_INDEX";
	private static final String FLD_FORMAT = "FLD_FORMAT";
	private static final String BUS_GROUPING = "BUS_GROUPING";
	private static final String MISC_FLAGS = "MISC_FLAGS";
	private static final String LOC_CODE = "LOC_CODE";
	private static final String DRC_NAME = "DRC_NAME";
	
	private static final String VENDOR_ID = "VENDOR_ID";
	private static final String DEVICE_ID = "DEVICE_ID";
	private static final String SUB_VENDOR_ID = "SUB_VENDOR_ID";
	private static final String SUB_DEVICE_ID = "SUB_DEVICE_ID";
	private static final String PCI_CLS_CODE = "PCI_CLS_CODE";
	private static final String PCI_REV_ID = "PCI_REV_ID";
	
	private static final String IOP_INFO = "IOP_INFO";
	
	private static final String HAS_VPD = "HAS_VPD";
	private static final String CAND_IOP_DRC_NDX = "CAND_IOP_DRC_NDX";
	
	private static final String SLOT_VF_LIMIT = "SLOT_VF_LIMIT";
	
	// Response output
	private static final String IO_SLOT_LIST = "IO_SLOT_LIST";
	
	
	// phyp command we call
	private static final String GET_IO_SLOT_INFO = "GET_IO_SLOT_INFO";
	/**
	 * Used instead of GET_IO_SLOT_INFO when the marker file checked in getIoSlotsInfoCmd exists;
	 * both commands get the same arguments.
	 */
	private static final String GET_IO_SLOT_INFO_OLD = "GET_IO_SLOT_INFO_OLD";
	
	// SR-IOV capable bit in the misc flags
	private static final int SLOT_SUPPORTS_SRIOV = 0x20;
	
	FspIoSlot() {
	}
	
	/**
	 * A single call may return fewer slots than the bus reports, so later batches are requested
	 * and appended until the count is met. Example: with 20 slots expected and batches of 8, 8 and
	 * 4, the batches fill offsets 0, 8 and 16, and the loop ends at offset 20.
	 */
	static FspIoSlot[] getIoSlotsInfo(FSPCmdMgr cmdMgr, FspIoBus bus) throws PIHscServerException, PIHscCmdMgrException {
		int numberOfSlots = bus.getNumberOfSlots().intValue(); // how many slots we expect total
		FspIoSlot[] allSlots = null; //slots we will return
		
		
		// call it once to get max supported number of slots
		// need to pass in 0 as starting DRC
		allSlots = getIoSlotsInfoCmd(cmdMgr, bus.getBusId(), bus.getNumberOfSlots(), new UnsignedInt32(0L));

		
		// see if they are all returned in one shot
		if (allSlots.length == numberOfSlots) {
			// Every slot came back in one call, so the response array is returned without copying.
			return allSlots;
		}
		
		// else loop looking for next batch of slots
		// at the end of each loop, curSlots is the most recent
		// batch of slots returned
		int offset = 0;
		FspIoSlot[] curSlots = allSlots;
		allSlots = new FspIoSlot[numberOfSlots];
		System.arraycopy(curSlots, 0, allSlots, offset, curSlots.length);
		offset += curSlots.length;
		// An empty batch ends the loop, and the trailing entries of allSlots stay null. A batch
		// longer than the space left makes System.arraycopy throw IndexOutOfBoundsException.
		while (offset < numberOfSlots && curSlots.length > 0) {
			// The next request starts from the DRC index of the last slot in the previous batch.
			UnsignedInt32 lastDRC = curSlots[curSlots.length-1].getDrcIndex();
			curSlots = getIoSlotsInfoCmd(cmdMgr, bus.getBusId(), bus.getNumberOfSlots(), lastDRC);
			System.arraycopy(curSlots, 0, allSlots, offset, curSlots.length);
			offset += curSlots.length;
		}
		
		return allSlots;
		
	}
	
	/**
	 * Asks for up to maxSlots slots from startingDRCIndex and returns one FspIoSlot per entry of
	 * IO_SLOT_LIST, in response order. An empty list gives an empty array, which the paging loop
	 * treats as the end.
	 */
	static FspIoSlot[] getIoSlotsInfoCmd(FSPCmdMgr cmdMgr, UnsignedInt16 busId, UnsignedInt16 maxSlots, UnsignedInt32 startingDRCIndex) throws PIHscServerException, PIHscCmdMgrException {
		
		Hashtable response = null;
		FspIoSlot[] slotInfo = null;
		Object[] slotList = null;

		// Only whether this file exists matters, because it selects the older command name. Its
		// contents are not read.
		File versionFile = new File("/opt/hsc/data/phyp360");

		if(versionFile.exists()) {
			response = cmdMgr.doPhypCommand(GET_IO_SLOT_INFO_OLD, new String[] { busId.toString(), maxSlots.toString(), startingDRCIndex.toString() }, startingDRCIndex);
		}
		else {
			response = cmdMgr.doPhypCommand(GET_IO_SLOT_INFO, new String[] { busId.toString(), maxSlots.toString(), startingDRCIndex.toString() }, startingDRCIndex);
		}

		// Each list entry is a Hashtable for one slot. If the key is absent, slotList is null and
		// reading its length throws NullPointerException.
		slotList = (Object[]) response.get(IO_SLOT_LIST);
		
		// log the results
		HMCLogger.log("getIOSlotsInfo --> response = " + response);		
		
		// we create an array of FspIoSlots
		slotInfo = new FspIoSlot[slotList.length];
		for (int i = 0; i < slotList.length; i++) {
			slotInfo[i] = new FspIoSlot();
			Hashtable slotHash = (Hashtable) slotList[i];
			Integer integer = null;
			Long longval = null;
			
			slotInfo[i].mFieldFormat = (UnsignedInt8) slotHash.get(FLD_FORMAT);
			slotInfo[i].mDrcIndex = (UnsignedInt32) slotHash.get(DRC_INDEX);
			slotInfo[i].mBusGrouping = (UnsignedInt8) slotHash.get(BUS_GROUPING);
			slotInfo[i].mMiscFlags = (UnsignedInt8) slotHash.get(MISC_FLAGS);
			// The location code and DRC name are trimmed, so both keys must be present; a null
			// value throws NullPointerException here.
			slotInfo[i].mLocationCode = ((String) slotHash.get(LOC_CODE)).trim();
			slotInfo[i].mDrcName = ((String) slotHash.get(DRC_NAME)).trim();
			
			HMCLogger.log("slot drcndx: " + slotInfo[i].mDrcIndex);
			HMCLogger.log("slot busgrouping: " + slotInfo[i].mBusGrouping);
			
			slotInfo[i].mVendorId = (UnsignedInt16) slotHash.get(VENDOR_ID);
			slotInfo[i].mDeviceId = (UnsignedInt16) slotHash.get(DEVICE_ID);
			slotInfo[i].mSubsystemVendorId = (UnsignedInt16) slotHash.get(SUB_VENDOR_ID);
			slotInfo[i].mSubsystemDeviceId = (UnsignedInt16) slotHash.get(SUB_DEVICE_ID);
			
			slotInfo[i].mClassCode = (UnsignedInt16) slotHash.get(PCI_CLS_CODE);
			slotInfo[i].mRevisionId = (UnsignedInt8) slotHash.get(PCI_REV_ID);
			slotInfo[i].mSlotVFLimit = (UnsignedInt16) slotHash.get(SLOT_VF_LIMIT);
			
			slotInfo[i].mIopInfo = (UnsignedInt16) slotHash.get(IOP_INFO);
			
			slotInfo[i].mHasOs400Vpd = (UnsignedInt8) slotHash.get(HAS_VPD);
			slotInfo[i].mCandidateIopDrcIndex = (UnsignedInt32) slotHash.get(CAND_IOP_DRC_NDX);

		}
		
		return slotInfo;
	}
	
	
	
	public UnsignedInt32 getDrcIndex() {
		return mDrcIndex;
	}
	
	public UnsignedInt8 getBusGrouping() {
		return mBusGrouping;
	}
	
	public UnsignedInt8 getMiscFlags() {
		return mMiscFlags;
	}
	
	public String getLocationCode() {
		return mLocationCode;
	}
	
	public String getDrcName() {
		return mDrcName;
	}
	
	public UnsignedInt16 getVendorId() {
		return mVendorId;
	}
	
	public UnsignedInt16 getDeviceId() {
		return mDeviceId;
	}
	
	public UnsignedInt16 getSubsystemVendorId() {
		return mSubsystemVendorId;
	}
	
	public UnsignedInt16 getSubsystemDeviceId() {
		return mSubsystemDeviceId;
	}
	
	public UnsignedInt16 getClassCode() {
		return mClassCode;
	}
	
	public UnsignedInt8 getRevisionId() {
		return mRevisionId;
	}
	
	public UnsignedInt16 getIopInfo() {
		return mIopInfo;
	}
	
	public UnsignedInt8 getHasOs400Vpd() {
		return mHasOs400Vpd;
	}
	
	public UnsignedInt32 getCandidateIopDrcIndex() {
		return mCandidateIopDrcIndex;
	}

	public UnsignedInt8 getFieldFormat() {
		return mFieldFormat;
	}
	
	public UnsignedInt16 getSlotVFLimit() { return mSlotVFLimit; }
	/**
	 * Lets a caller replace the VF limit that was parsed from the response.
	 */
	public void setSlotVFLimit(UnsignedInt16 slotVFLimit) { mSlotVFLimit = slotVFLimit; }
	/**
	 * Tests bit 0x20 of the misc flags, and null flags count as not capable. Example: flags 0x24
	 * give 0x24 & 0x20 = 0x20, so the result is true; flags 0x04 give 0, so it is false.
	 */
	public boolean isSlotSRIOVCapable() {
		boolean supportsSRIOV = false;
		if (mMiscFlags != null) {
			int misFlags = mMiscFlags.intValue();
			if ((misFlags & SLOT_SUPPORTS_SRIOV) != 0 ) {
				supportsSRIOV = true;
			}
		}
		return supportsSRIOV;
	}
}
