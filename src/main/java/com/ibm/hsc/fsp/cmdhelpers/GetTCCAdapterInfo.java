/*
 * Gathers slot and status data for a TCC adapter of lp using up to two hypervisor commands.
 * GET_TCC_ADAPTER_INFO runs first. Then, unless the slot is 0xFFFF, a second command looks up that
 * virtual I/O slot's DRC index and name. The static factory has to run the steps in this order,
 * because the second command needs the slot range and slot from the first. Results are kept in a
 * holder that has only getters, and toString leaves just the label for a null field.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class GetTCCAdapterInfo {
	private UnsignedInt32 mTCCDrcIndex;
	private String mTCCDrcName;
	private UnsignedInt8 mVIOSlotRange;
	private UnsignedInt16 mVIOSlot;
	private UnsignedInt8 mConnectionStatus;
	private UnsignedInt8 mVTPMStatus;

	private static final String DRC_INDEX = "DRC_INDEX";
	private static final String DRC_NAME = "DRC_NAME";
	private static final String GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME_V2 = "GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME_V2";
	private static final String GET_TCC_ADAPTER_INFO = "GET_TCC_ADAPTER_INFO";
	private static final String VIO_SLOT_RANGE = "VIO_SLOT_RANGE";
	private static final String VIO_SLOT = "VIO_SLOT";
	private static final String CONNECTION_STATUS = "CONNECTION_STATUS";
	private static final String VTPM_STATUS = "VTPM_STATUS";
    
	public GetTCCAdapterInfo() {
	}
	
	/**
	 * Leaves the slot range, the slot and both status fields null.
	 */
	public GetTCCAdapterInfo(UnsignedInt32 drcIndex, String drcName) {
		this.mTCCDrcIndex = drcIndex;
		this.mTCCDrcName = drcName;
	}
	
	public GetTCCAdapterInfo(UnsignedInt32 drcIndex, String drcName, UnsignedInt8 vioSlotRange, UnsignedInt16 vioSlot, 
			UnsignedInt8 connectionStatus, UnsignedInt8 vTPMStatus) {
		this.mTCCDrcIndex = drcIndex;
		this.mTCCDrcName = drcName;
		this.mVIOSlotRange = vioSlotRange;
		this.mVIOSlot = vioSlot;
		this.mConnectionStatus = connectionStatus;
		this.mVTPMStatus = vTPMStatus;
	}
	
	static GetTCCAdapterInfo getTCCAdapterInfo(FSPCmdMgr cmdMgr, UnsignedInt16 lp) throws PIHscCmdMgrException {
		// lp is sent as the only string argument, so lp must not be null.
		Hashtable resp = cmdMgr.doPhypCommand(GET_TCC_ADAPTER_INFO, new String[] { lp.toString() });
		UnsignedInt8 slotRange = (UnsignedInt8)resp.get(VIO_SLOT_RANGE);
		UnsignedInt16 slot = (UnsignedInt16)resp.get(VIO_SLOT);
		UnsignedInt8 connectionStatus = (UnsignedInt8)resp.get(CONNECTION_STATUS);
		UnsignedInt8 vTPMStatus = (UnsignedInt8)resp.get(VTPM_STATUS);
		// These defaults are kept when the slot lookup is skipped: DRC index 0 and an empty name.
		UnsignedInt32 drcIndex = new UnsignedInt32(0L);
		String drcName = "";
		// The second command is skipped when the slot equals 0xFFFF. A missing VIO_SLOT key makes
		// slot null, and this line then throws NullPointerException.
		if (slot.intValue() != 0xFFFF) {
			// Uses the longer doPhypCommand overload, sending lp, the slot range and the slot as
			// strings, and passing the slot object again as the last argument.
			Hashtable response = cmdMgr.doPhypCommand(GET_VIRTUAL_IO_SLOT_DRC_INDEX_AND_NAME_V2, 
					new String[] { lp.toString(), slotRange.toString(), slot.toString() }, 0, null, null, null, null, slot);
			drcIndex = (UnsignedInt32)(response.get(DRC_INDEX));
			drcName = (String)(response.get(DRC_NAME));
		}
		// The status values from the first response are returned whether or not the DRC lookup
		// ran.
		return new GetTCCAdapterInfo(drcIndex, drcName, slotRange, slot, connectionStatus, vTPMStatus);
	}

	public UnsignedInt32 getDrcIndex() {
		return this.mTCCDrcIndex;
	}
	
	public String getDrcName() {
		return this.mTCCDrcName;
	}
	
	public UnsignedInt8 getSlotRange() {
		return this.mVIOSlotRange;
	}
	
	public UnsignedInt16 getSlot() {
		return this.mVIOSlot;
	}
	
	public UnsignedInt8 getConnectionStatus() {
		return this.mConnectionStatus;
	}
	
	public UnsignedInt8 getVTPMStatus() {
		return this.mVTPMStatus;
	}
	
	public String toString()
	{
		String drcIndexStr = "drcIndex = ";
		String drcNameStr = "drcName = ";
		String slotRangeStr = "slotRange = ";
		String slotStr = "slot = ";
		String connectionStatusStr = "connectionStatus = ";
		String vTPMStatusStr = "vTPMStatus = ";

		// For example, when every field is null the result is "drcIndex = ; drcName = ; slotRange
		// = ; slot = ; connectionStatus = ; vTPMStatus = ; ".
		if (this.mTCCDrcIndex != null) {
			drcIndexStr = drcIndexStr + this.mTCCDrcIndex;
		}
		if (this.mTCCDrcName != null) {
			drcNameStr = drcNameStr + this.mTCCDrcName;
		}
		if (this.mVIOSlotRange != null) {
			slotRangeStr = slotRangeStr + this.mVIOSlotRange;
		}
		if (this.mVIOSlot != null) {
			slotStr = slotStr + this.mVIOSlot;
		}
		if (this.mConnectionStatus != null) {
			connectionStatusStr = connectionStatusStr + this.mConnectionStatus;
		}
		if (this.mVTPMStatus != null) {
			vTPMStatusStr = vTPMStatusStr + this.mVTPMStatus;
		}
		
		return drcIndexStr + "; " + drcNameStr + "; " + slotRangeStr + "; " + slotStr + "; "
				+ connectionStatusStr + "; " + vTPMStatusStr + "; " ;
	}
}
