package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * This class represents an HMC GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY
 * command
 * 
 */
public class FspCecHvMaxSysProcsAndMemCapacity {
	// GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY
	private static final String GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY = "GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY";

	// Parameters
	private static final String MAXIMUM_SYSTEM_MEMORY_CAPACITY = "MAXIMUM_SYSTEM_MEMORY_CAPACITY";
	private static final String MAXIMUM_SYSTEM_PROCESSOR_CAPACITY = "MAXIMUM_SYSTEM_PROCESSOR_CAPACITY";

	// Instance vars for command: GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY
	private UnsignedInt32 mMaxSysMemCapacity;
	private UnsignedInt16 mMaxSysProcCapacity;

	/**
	 * Writes contents of class attributes into string for output
	 * 
	 * @return String value of the class attributes
	 */
	@Override
	public String toString() {
		// A null field prints as its bare label, so both labels always appear.
		String mMaxSysMemCapacityStr = "maxSysMemCapacity=";
		String mMaxSysProcCapacityStr = "maxSysProcCapacity=";

		if (mMaxSysMemCapacity != null) {
			mMaxSysMemCapacityStr += mMaxSysMemCapacity.toString();
		}
		if (mMaxSysProcCapacity != null) {
			mMaxSysProcCapacityStr += mMaxSysProcCapacity.toString();
		}

		return (mMaxSysMemCapacityStr + "; " + mMaxSysProcCapacityStr);
	}

	/**
	 * Constructor for the FspCecHvMaxSysProcsAndMemCapacity class
	 */
	FspCecHvMaxSysProcsAndMemCapacity() {
	}

	/**
	 * Executes the command, and sets instance vars.
	 * 
	 * @param cmdMgr
	 * @return this object
	 * @throws PIHscServerException
	 * @throws PIHscCmdMgrException
	 */
	FspCecHvMaxSysProcsAndMemCapacity getHvMaxSysProcsAndMemCapacityCmd(
			FSPCmdMgr cmdMgr) throws PIHscServerException,
			PIHscCmdMgrException {

		// GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY
		Hashtable response = cmdMgr.doPhypCommand(
				GET_MAXIMUM_SYSTEM_RESOURCE_CAPACITY, null);

		// A missing key leaves the field null. A value that is not an UnsignedInt32 throws
		// ClassCastException.
		mMaxSysMemCapacity = (UnsignedInt32) response
				.get(MAXIMUM_SYSTEM_MEMORY_CAPACITY);
		// The log labels this value as a count of LMBs. It is logged before the processor value is
		// read, and an absent key logs the text null.
		HMCLogger.log("MaxSysMemCapacity(LMBs) =" + mMaxSysMemCapacity);
		mMaxSysProcCapacity = (UnsignedInt16) response
				.get(MAXIMUM_SYSTEM_PROCESSOR_CAPACITY);

		// Returning this lets a caller construct and fetch in one expression. Each call overwrites
		// both fields.
		return this;
	}

	/**
	 * @return the mMaxSysMemCapacity
	 */
	public UnsignedInt32 getMaxSysMemCapacity() {
		return mMaxSysMemCapacity;
	}

	/**
	 * @return the mMaxSysProcCapacity
	 */
	public UnsignedInt16 getMaxSysProcCapacity() {
		return mMaxSysProcCapacity;
	}
}
