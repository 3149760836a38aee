package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * This class represents an HMC GET_HYPERVISOR_CONFIGURABLE_HUGE_PAGE_MEMORY
 * command
 * 
 */
public class FspCecHvConfigurableHugePageMemory {
	// GET_HYPERVISOR_CONFIGURABLE_HUGE_PAGE_MEMORY
	private static final String GET_HYPERVISOR_CONFIGURABLE_HUGE_PAGE_MEMORY = "GET_HYPERVISOR_CONFIGURABLE_HUGE_PAGE_MEMORY";

	// Parameters
	private static final String CONFIGURABLE_MEM_REGIONS = "CONFIGURABLE_MEM_REGIONS";
	private static final String CURRENT_AVAIL_MEM_REGIONS = "CURRENT_AVAIL_MEM_REGIONS";
	private static final String PENDING_AVAIL_MEM_REGIONS = "PENDING_AVAIL_MEM_REGIONS";

	// Instance vars for command:
	// GET_HYPERVISOR_CONFIGURABLE_HUGE_PAGE_MEMORY

	private UnsignedInt16 mConfMemRegions;
	/**
	 * All three fields stay null until getHvConfigurableHugePageMemoryCmd has run, or when their
	 * key was absent from the response.
	 */
	private UnsignedInt16 mCurrMemRegions;
	private UnsignedInt16 mPendMemRegions;

	/**
	 * Writes contents of class attributes into string for output
	 * 
	 * @return String value of the class attributes
	 */
	@Override
	public String toString() {
		// A null field prints as its bare label, so all three labels always appear.
		String confMemRegStr = "configurableHugePageMemoryRegion=";
		String currMemRegStr = "currentHugePageMemoryRegion=";
		String pendMemRegStr = "pendingHugePageMemoryRegion=";

		if (mConfMemRegions != null) {
			confMemRegStr += mConfMemRegions.toString();
		}
		if (mCurrMemRegions != null) {
			currMemRegStr += mCurrMemRegions.toString();
		}
		if (mPendMemRegions != null) {
			pendMemRegStr += mPendMemRegions.toString();
		}

		return (confMemRegStr + "; " + currMemRegStr + ";" + pendMemRegStr);
	}

	/**
	 * Constructor for the FspCecHvConfigurableHugePageMemory class
	 */
	FspCecHvConfigurableHugePageMemory() {
	}

	/**
	 * Executes the command, and sets instance vars.
	 * 
	 * @param cmdMgr
	 * @return this object
	 * @throws PIHscServerException
	 * @throws PIHscCmdMgrException
	 */
	FspCecHvConfigurableHugePageMemory getHvConfigurableHugePageMemoryCmd(
			FSPCmdMgr cmdMgr) throws PIHscServerException,
			PIHscCmdMgrException {
		// GET_HYPERVISOR_CONFIGURABLE_HUGE_PAGE_MEMORY

		Hashtable response = cmdMgr.doPhypCommand(
				GET_HYPERVISOR_CONFIGURABLE_HUGE_PAGE_MEMORY, null);

		// Configurable HugePage memory
		mConfMemRegions = (UnsignedInt16) response.get(CONFIGURABLE_MEM_REGIONS);

		// Current Memory
		mCurrMemRegions = (UnsignedInt16) response.get(CURRENT_AVAIL_MEM_REGIONS);

		// Pending Memory
		mPendMemRegions = (UnsignedInt16) response.get(PENDING_AVAIL_MEM_REGIONS);

		// Every call overwrites all three fields, with null for any absent key. A value that is
		// not an UnsignedInt16 throws ClassCastException. Returning this allows
		// construct-and-fetch in one expression.
		return this;
	}

	/**
	 * @return the mConfMemRegions
	 */
	public UnsignedInt16 getConfigurableHugePageMemRegions() {
		// Returns null before the command has run or when CONFIGURABLE_MEM_REGIONS was absent.
		return mConfMemRegions;
	}

	/**
	 * @return the mCurrMemRegions
	 */
	public UnsignedInt16 getCurrAvailHugePageMemRegions() {
		return mCurrMemRegions;
	}

	/**
	 * @return the mPendMemRegions
	 */
	public UnsignedInt16 getPendAvailHugePageMemRegions() {
		return mPendMemRegions;
	}
}
