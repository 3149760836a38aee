/*
 * Queries the status of virtual TPM stores and returns one holder for each store whose FLAGS value
 * is 1. The static factory reads the store list and MAX_VTPMS from a single command. It sums
 * USED_BLOCKS over every entry in a first pass, then builds the holders in a second pass. Every
 * returned store gets the same available count: MAX_VTPMS minus the blocks used by all entries,
 * including the entries that are filtered out.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.snia.wbem.cim.UnsignedInt16;

public class GetVirtualTPMStoreStatus {
	private UnsignedInt16 mId = null;
	private UnsignedInt16 mFlags = null;
	private UnsignedInt16 mTotalStorageBlocks = null;
	/**
	 * This value is derived in the factory rather than read from the response.
	 */
	private UnsignedInt16 mAvailableStorageBlocks = null;
	
	private static final String GET_VIRTUAL_TPM_STORE_STATUS = "GET_VIRTUAL_TPM_STORE_STATUS";
	private static final String VTPM_STORE_STATUS_LIST = "VTPM_STORE_STATUS_LIST";
	private static final String STORE_IDENTIFIER = "STORE_IDENTIFIER";
	private static final String FLAGS = "FLAGS";
	private static final String TOTAL_BLOCKS = "TOTAL_BLOCKS";
	private static final String USED_BLOCKS = "USED_BLOCKS";
	private static final String MAX_VTPMS = "MAX_VTPMS";

	public GetVirtualTPMStoreStatus() {		
	}
	
	public GetVirtualTPMStoreStatus(UnsignedInt16 id, UnsignedInt16 flags,
			UnsignedInt16 totalStorageBlocks, UnsignedInt16 availableStorageBlocks) {
		this.mId = id;
		this.mFlags = flags;
		this.mTotalStorageBlocks = totalStorageBlocks;
		this.mAvailableStorageBlocks = availableStorageBlocks;
	}
	
	static List<GetVirtualTPMStoreStatus> getVirtualTPMStoreStatus(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException {
		ArrayList<GetVirtualTPMStoreStatus> stores = new ArrayList<GetVirtualTPMStoreStatus>();
		
		Hashtable response = cmdMgr.doPhypCommand(GET_VIRTUAL_TPM_STORE_STATUS, null);
		// A missing list key leaves storeList null, so the loop below throws NullPointerException.
		Object[] storeList = (Object[])response.get(VTPM_STORE_STATUS_LIST);
		UnsignedInt16 maxVTPMS = (UnsignedInt16)response.get(MAX_VTPMS);

		// The total must be complete before any holder is made, which is why the list is walked
		// twice.
		int totalUsedBocks = 0;
		for (int index = 0; index < storeList.length; index++) {
			Hashtable ht = (Hashtable)storeList[index];
			// Each entry must carry USED_BLOCKS, because a missing key throws NullPointerException
			// on intValue.
			totalUsedBocks += ((UnsignedInt16)ht.get(USED_BLOCKS)).intValue();
		}
		
		for (int index = 0; index < storeList.length; index++) {
			Hashtable ht = (Hashtable)storeList[index];
			UnsignedInt16 i = (UnsignedInt16)ht.get(STORE_IDENTIFIER);
			UnsignedInt16 f = (UnsignedInt16)ht.get(FLAGS);
		if (f.intValue() == 1) { // Only flag 1 - ignore all other entries. 
				UnsignedInt16 tb = (UnsignedInt16)ht.get(TOTAL_BLOCKS);
				// For example, MAX_VTPMS of 10 with used blocks of 3 and 2 across the list gives
				// 10 - 5 = 5 for each kept store.
				UnsignedInt16 ab = new UnsignedInt16(maxVTPMS.intValue() - totalUsedBocks);
				GetVirtualTPMStoreStatus s = new GetVirtualTPMStoreStatus(i, f, tb, ab);
				stores.add(s);
			}
		}
		// The list is empty when the store list is empty or when no entry has flag 1.
		return stores;
	}

	public UnsignedInt16 getId() {
		return this.mId;
	}
	
	public UnsignedInt16 getFlags() {
		return this.mFlags;
	}
	
	public UnsignedInt16 getTotalStorageBlocks() {
		return this.mTotalStorageBlocks;
	}
	
	/**
	 * Returns the derived count, MAX_VTPMS minus the total used, not a figure for this store
	 * alone.
	 */
	public UnsignedInt16 getFreeStorageBlocks() {
		return this.mAvailableStorageBlocks;
	}
	
	public String toString() 
	{
		UnsignedInt16 t;
		
		String idStr = "id = ";
		String flagsStr = "flags = ";
		String totalStorageBlocksStr = "totalStorageBlocks = ";
		String availableStorageBlocksStr = "availableStorageBlocks = ";

		if ((t = this.mId) != null) {
			idStr = idStr + t;
		}
		if ((t = this.mFlags) != null) {
			flagsStr = flagsStr + t;
		}
		if ((t = this.mTotalStorageBlocks) != null) {
			totalStorageBlocksStr = totalStorageBlocksStr + t;
		}
		if ((t = this.mAvailableStorageBlocks) != null) {
			availableStorageBlocksStr = availableStorageBlocksStr + t;
		}
		
		return idStr + "; " + flagsStr + "; " + totalStorageBlocksStr + "; " + availableStorageBlocksStr + "; ";
	}
}
