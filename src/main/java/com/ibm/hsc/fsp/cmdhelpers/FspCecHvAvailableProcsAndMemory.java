package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * This class represents an HMC GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY
 * command
 * 
 */
public class FspCecHvAvailableProcsAndMemory {
	// GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY
	private static final String GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY = "GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY";

	// Parameters
	private static final String CURRENT_INTERACTIVE = "CURRENT_INTERACTIVE";
	private static final String PENDING_INTERACTIVE = "PENDING_INTERACTIVE";
	private static final String CURRENT_MEMORY = "CURRENT_MEMORY";
	private static final String PENDING_MEMORY = "PENDING_MEMORY";

	// Instance vars for command: GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY
	private UnsignedInt32 mCurMemory;
	/**
	 * All four fields stay null until getHvAvailableProcsAndMemoryCmd runs. After it runs, a field
	 * is also null if its key was missing from the response.
	 */
	private UnsignedInt32 mPendMemory;
	private UnsignedInt16 mCurInteractive;
	private UnsignedInt16 mPendInteractive;

	/**
	 * Writes contents of class attributes into string for output
	 * 
	 * @return String value of the class attributes
	 */
	@Override
	public String toString() {
		// A null field prints as its label with nothing after the equals sign, so all four labels
		// always appear.
		String curMemoryStr = "curMemory=";
		String pendMemoryStr = "pendMemory=";

		String curInteractiveStr = "curInteractive=";
		String pendInteractiveStr = "pendInteractive=";

		if (mCurMemory != null) {
			curMemoryStr += mCurMemory.toString();
		}
		if (mPendMemory != null) {
			pendMemoryStr += mPendMemory.toString();
		}

		if (mCurInteractive != null) {
			curInteractiveStr += mCurInteractive.toString();
		}
		if (mPendInteractive != null) {
			pendInteractiveStr += mPendInteractive.toString();
		}

		return (curMemoryStr + "; " + pendMemoryStr + "; " + curInteractiveStr
				+ ";" + pendInteractiveStr);
	}

	/**
	 * Constructor for the FspCecHvAvailableProcsAndMemory class
	 */
	FspCecHvAvailableProcsAndMemory() {
	}

	/**
	 * Executes the command, sets instance vars
	 * 
	 * @param cmdMgr
	 * @return this object
	 * @throws PIHscServerException
	 * @throws PIHscCmdMgrException
	 */
	FspCecHvAvailableProcsAndMemory getHvAvailableProcsAndMemoryCmd(
			FSPCmdMgr cmdMgr) throws PIHscServerException,
			PIHscCmdMgrException {
		// GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY

		Hashtable response = cmdMgr.doPhypCommand(
				GET_HYPERVISOR_AVAILABLE_PROCESSING_AND_MEMORY, null);
		// Current Memory
		mCurMemory = (UnsignedInt32) response.get(CURRENT_MEMORY);

		// Pending Memory
		mPendMemory = (UnsignedInt32) response.get(PENDING_MEMORY);

		// Current Interactive
		mCurInteractive = (UnsignedInt16) response.get(CURRENT_INTERACTIVE);

		// Pending Interactive
		mPendInteractive = (UnsignedInt16) response.get(PENDING_INTERACTIVE);

		// Every call overwrites all four fields. A value of another type in the response throws
		// ClassCastException. Returning this lets a caller construct and fetch in one expression.
		return this;
	}

	/**
	 * @return the mCurMemory
	 */
	public UnsignedInt32 getCurAvailMem() {
		// Returns null before the command has run or when CURRENT_MEMORY was absent.
		return mCurMemory;
	}

	/**
	 * @return the mPendMemory
	 */
	public UnsignedInt32 getPendAvailMem() {
		return mPendMemory;
	}

	/**
	 * @return the mCurInteractive
	 */
	public UnsignedInt16 getCurAvailInteractive() {
		return mCurInteractive;
	}

	/**
	 * @return the mPendInteractive
	 */
	public UnsignedInt16 getPendAvailInteractive() {
		return mPendInteractive;
	}
}
