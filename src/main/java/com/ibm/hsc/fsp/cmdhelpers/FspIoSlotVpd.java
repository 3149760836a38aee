package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * Holds the type, model and serial number of one slot, read from GET_IO_SLOT_VPD and trimmed.
 */
public class FspIoSlotVpd {
	private UnsignedInt32 mDrcIndex;
	private String mType;
	private String mModel;
	private String mSerial;
	
	private static final String DRC_INDEX = "DRC_INDEX";
	private static final String TYPE = "TYPE";
	private static final String MODEL = "MODEL";
	private static final String SERIAL_NUMBER = "SERIAL_NUMBER";
	
	// Response output
	private static final String IO_SLOT_VPD_LIST = "IO_SLOT_VPD_LIST";
	
	// phyp command we call
	private static final String GET_IO_SLOT_VPD = "GET_IO_SLOT_VPD";

	
	static FspIoSlotVpd[] getIoSlotsVpdInfo(FSPCmdMgr cmdMgr, FspIoBus bus) throws PIHscServerException, PIHscCmdMgrException {
		int numberOfSlots = bus.getNumberOfSlots().intValue(); // how many slots we expect total
		FspIoSlotVpd[] allSlots = null; //slots we will return
		
		// call it once to get max supported number of slots
		// need to pass in 0 as starting DRC
		allSlots = getIoSlotsVpdInfoCmd(cmdMgr, bus, bus.getNumberOfSlots(), new UnsignedInt32(0L));

		// probably should check for error return here

		
		// see if they are all returned in one shot
		if (allSlots.length == numberOfSlots) {
			return allSlots;
		}
		
		// if 10 or fewer then assume it's an old release and not all Vpd are queriable
		if (allSlots.length <= 10) {
			return allSlots;
		}
		
		// else loop looking for next batch of slots
		// at the end of each loop, curSlots is the most recent
		// batch of slots returned
		FspIoSlotVpd[] curSlots;
		int offset = 0;
		curSlots = allSlots;
		allSlots = new FspIoSlotVpd[numberOfSlots];
		System.arraycopy(curSlots, 0, allSlots, offset, curSlots.length);
		offset += curSlots.length;
		while (offset < numberOfSlots) {
			
			// run command, start at last DRC index, loop until we have all slots
			UnsignedInt32 lastDRC = curSlots[curSlots.length-1].mDrcIndex;
			curSlots = getIoSlotsVpdInfoCmd(cmdMgr, bus, bus.getNumberOfSlots(), lastDRC);
			
			// if we returned 0 slots this phyp might be old version
			if (curSlots.length == 0) { break; }
			
			// copy into return array
			System.arraycopy(curSlots, 0, allSlots, offset, curSlots.length);
			
			// adjust offset
			offset += curSlots.length;
		}
		
		// if we didn't fill up array - copy what we have into a smaller array
		if (offset < numberOfSlots) {
			// This trims the result to the filled part, so no entry is null. For example, with 12
			// slots expected and batches of 8 then 0, the result has 8 entries.
			curSlots = allSlots;
			allSlots = new FspIoSlotVpd[offset];
			System.arraycopy(curSlots, 0, allSlots, 0, offset);
		}
		
		return allSlots;
		
	}
	
	static FspIoSlotVpd[] getIoSlotsVpdInfoCmd(FSPCmdMgr cmdMgr, FspIoBus busInfo, UnsignedInt16 maxSlots, UnsignedInt32 startingDrcIndex) throws PIHscServerException, PIHscCmdMgrException {
		
		Hashtable response = null;
		FspIoSlotVpd[] slotVpd = null;

		response = cmdMgr.doPhypCommand(GET_IO_SLOT_VPD, new String[] { busInfo.getBusId().toString(), maxSlots.toString(), startingDrcIndex.toString() }, startingDrcIndex);

		// log the results
		HMCLogger.log("getIoSlotsVpdInfo --> response = " + response);		
				
		Object[] slotList = (Object[]) response.get(IO_SLOT_VPD_LIST);
		
		// we create an array of FspIoSlotVpds
		slotVpd = new FspIoSlotVpd[slotList.length];

		// process result
		for (int i = 0; i < slotList.length; i++) {
			slotVpd[i] = new FspIoSlotVpd();
			Hashtable slotHash = (Hashtable) slotList[i];
			
			slotVpd[i].mDrcIndex = (UnsignedInt32) slotHash.get(DRC_INDEX);
			// Type, model and serial are trimmed, so all three tags must hold strings.
			slotVpd[i].mType = ((String) slotHash.get(TYPE)).trim();
			slotVpd[i].mModel = ((String) slotHash.get(MODEL)).trim();
			slotVpd[i].mSerial = ((String) slotHash.get(SERIAL_NUMBER)).trim();
		}

		return slotVpd;
	}
	

	// getters
	public UnsignedInt32 getDrcIndex() {
		return mDrcIndex;
	}
	public String getType() {
		return mType;
	}
	public String getModel() {
		return mModel;
	}
	public String getSerial() {
		return mSerial;
	}

	/**
	 * A null field prints as its label alone.
	 */
	@Override
	public String toString() {
		String drcIndexStr = "drcIndex=";
		String typeStr = "type=";
		String modelStr = "model=";
		String serialStr = "serial=";
		
		if ( mDrcIndex != null) drcIndexStr += mDrcIndex.toString();
		if ( mType != null) typeStr += mType.toString();
		if ( mModel != null) modelStr += mModel.toString();
		if ( mSerial != null) serialStr += mSerial.toString();
		
		return drcIndexStr + "; " + typeStr + "; " + modelStr + "; " + serialStr;
	}
}
