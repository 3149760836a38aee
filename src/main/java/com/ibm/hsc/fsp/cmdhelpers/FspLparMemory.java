package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * FspLparMemory supports two commands to deal with memory the ones to GET current and
 * pending memory and the one to GET runtime memory.
 */

public class FspLparMemory {
	// Selector constants
	private static final String GET_CURRENT_AND_PENDING_LPAR_MEMORY = "GET_CURRENT_AND_PENDING_LPAR_MEMORY";
	/**
	 * The two commands fill different fields. Fields belonging to the command that has not run
	 * remain null.
	 */
	private static final String GET_RUNTIME_LPAR_MEMORY = "GET_RUNTIME_LPAR_MEMORY";

	// Output constants
	private static final String MEMORY = "MEMORY";
	/**
	 * Response keys map to fields as follows: CURRENT_MEMORY and PENDING_MEMORY fill the
	 * allocated-memory fields, and MEMORY fills mRuntimeMem.
	 */
	private static final String RUNTIME_MIN_MEMORY = "RUNTIME_MIN_MEMORY";
	private static final String CURRENT_MIN_MEMORY = "CURRENT_MIN_MEMORY";
	private static final String CURRENT_MAX_MEMORY = "CURRENT_MAX_MEMORY";
	private static final String PENDING_MIN_MEMORY = "PENDING_MIN_MEMORY";
	private static final String PENDING_MAX_MEMORY = "PENDING_MAX_MEMORY";
	private static final String CURRENT_MEMORY = "CURRENT_MEMORY";
	private static final String PENDING_MEMORY = "PENDING_MEMORY";
	private static final String CUR_HPT_RATIO = "CUR_HPT_RATIO";
	private static final String PENDING_HPT_RATIO = "PENDING_HPT_RATIO";

	// Instance variables
	private UnsignedInt32 mCurMinMem;
	private UnsignedInt32 mCurAllocMem;
	private UnsignedInt32 mCurMaxMem;
	private UnsignedInt32 mPendMinMem;
	private UnsignedInt32 mPendAllocMem;
	private UnsignedInt32 mPendMaxMem;
	private UnsignedInt32 mRuntimeMem;
	private UnsignedInt32 mRuntimeMinMem;
	/**
	 * Following the accessor docs, an exponent of 12 stands for 2^12 = 4096.
	 */
	private UnsignedInt8 mCurrentHptRatioExponent;
	private UnsignedInt8 mPendingHptRatioExponent;

	/**
	 * Returns a string representation of this instance.
	 * 
	 * @return a string representation of this instance.
	 * @see java.lang.String
	 */
	@Override
	public String toString() {

		String curMinMemStr = "curMinMem=";
		String curAllocMemStr = "curAllocMem=";
		String curMaxMemStr = "curMaxMem=";
		String pendMinMemStr = "pendMinMem=";
		String pendAllocMemStr = "pendAllocMem=";
		String pendMaxMemStr = "pendMaxMem=";
		String runtimeMemStr = "runtimeMem=";
		String runtimeMinMemStr = "runtimeMinMem=";
		String currentHptRatioExponentStr = "currentHptRatioExponent";
		String pendingHptRatioExponentStr = "pendingHptRatioExponent";

		// A null field prints as its label alone, such as "curMinMem=". This is the usual case for
		// whichever command has not been run.
		if (mCurMinMem != null) {
			curMinMemStr += mCurMinMem.toString();
		}
		if (mCurAllocMem != null) {
			curAllocMemStr += mCurAllocMem.toString();
		}
		if (mCurMaxMem != null) {
			curMaxMemStr += mCurMaxMem.toString();
		}
		if (mPendMinMem != null) {
			pendMinMemStr += mPendMinMem.toString();
		}
		if (mPendAllocMem != null) {
			pendAllocMemStr += mPendAllocMem.toString();
		}
		if (mPendMaxMem != null) {
			pendMaxMemStr += mPendMaxMem.toString();
		}
		if (mRuntimeMem != null) {
			runtimeMemStr += mRuntimeMem.toString();
		}
		if (mRuntimeMinMem != null) {
			runtimeMinMemStr += mRuntimeMinMem.toString();
		}
		if (mCurrentHptRatioExponent != null) {
			currentHptRatioExponentStr += mCurrentHptRatioExponent;
		}
		if (mPendingHptRatioExponent != null) {
			pendingHptRatioExponentStr += mPendingHptRatioExponent;
		}

		return curMinMemStr + "; " + curAllocMemStr + "; " + curMaxMemStr
				+ "; " + pendMinMemStr + "; " + pendAllocMemStr + "; "
				+ pendMaxMemStr + "; " + runtimeMemStr + "; " + runtimeMinMemStr
				+ ";" + currentHptRatioExponentStr + ";"
				+ pendingHptRatioExponentStr;
	}

	/**
	 * Constructor FspLparMemory initialize an empty object.
	 */
	public FspLparMemory() {
	}

	/**
	 * initialize using given values.
	 * 
	 * @param currMinMemory
	 *            UnsignedInt32 representing minimum memory in MB for running
	 *            configuration
	 * @param currAllocMemory
	 *            UnsignedInt32 representing allocated memory in MB for running
	 *            configuration
	 * @param currMaxMemory
	 *            UnsignedInt32 representing maximum memory in MB for running
	 *            configuration
	 * @param pendMinMemory
	 *            UnsignedInt32 representing minimum memory in MB for next
	 *            boot configuration
	 * @param pendAllocMemory
	 *            UnsignedInt32 representing allocated memory in MB for next
	 *            boot configuration
	 * @param pendMaxMemory
	 *            UnsignedInt32 representing maximum memory in MB for next
	 *            boot configuration
	 * @param runMinMemory
	 *            UnsignedInt32 representing runtime minimum memory in MB
	 * @param runMemory
	 *            UnsignedInt32 representing runtime memory in MB
	 * @param currHptRatio
	 *            UnsignedInt8 value representing Current Hardware Page Table
	 *            ratio
	 * @param pendHptRatio
	 *            UnsignedInt8 value representing Pending Hardware Page Table
	 *            ratio
	 * @see UnsignedInt32
	 * @see UnsignedInt8
	 */
	FspLparMemory(UnsignedInt32 currMinMemory, UnsignedInt32 currAllocMemory,
			UnsignedInt32 currMaxMemory, UnsignedInt32 pendMinMemory,
			UnsignedInt32 pendAllocMemory, UnsignedInt32 pendMaxMemory,
			UnsignedInt32 runMinMemory, UnsignedInt32 runMemory,
			UnsignedInt8 currHptRatio, UnsignedInt8 pendHptRatio) {
		// The parameter order puts runMinMemory before runMemory, which is the reverse of the
		// field and toString order. Swapping the two arguments silently swaps the values.
		mCurMinMem = currMinMemory;
		mCurAllocMem = currAllocMemory;
		mCurMaxMem = currMaxMemory;
		mPendMinMem = pendMinMemory;
		mPendAllocMem = pendAllocMemory;
		mPendMaxMem = pendMaxMemory;
		mRuntimeMinMem = runMinMemory;
		mRuntimeMem = runMemory;
		mCurrentHptRatioExponent = currHptRatio;
		mPendingHptRatioExponent = pendHptRatio;
	}

	/**
	 * request command to update internal state with current and pending memory
	 * values.
	 * 
	 * @param cmdMgr
	 *            the Command Manager
	 * @param lparId
	 *            UnsignedInt16 of the LPARs ID
	 * @see FSPCmdMgr
	 * @see UnsignedInt16
	 * @exception PIHscServerException
	 *                , PIHscCmdMgrException
	 * 
	 * @return FspLparMemory
	 */
	public FspLparMemory getCurrAndPendLparMemCmd(FSPCmdMgr cmdMgr,
			UnsignedInt16 lparId) throws PIHscServerException,
			PIHscCmdMgrException {

		// For a VRM enabled system, use FspPartitionInfo's Uber command
		OmSysMgr sysMgr = cmdMgr.getOmSysMgr();
		// The system manager from cmdMgr is cast to OmCecMgr, so any other manager type throws
		// ClassCastException.
		OmCecMgr cecMgr = (OmCecMgr) sysMgr;
		// LPAR 0 always uses the direct PHYP command, even on a VRM-capable system.
		if (cecMgr.isVRMCapable() && lparId.intValue() != 0) {

			HMCLogger
					.log("TRACE: CEC is VRM capable, use the Uber command: lparId:"
							+ lparId);

			FspPartitionInfo data = new FspPartitionInfo(cmdMgr, lparId);
			data.getPartitionInfo();
			HMCLogger.log("TRACE:Debug: get runtime lpar memory returns:"
					+ data.getMemory());
			// The returned object is the one built by FspPartitionInfo, not this instance, which
			// stays unchanged. Callers must use the return value.
			return data.getMemory();
		}

		Hashtable response = cmdMgr.doPhypCommand(
				GET_CURRENT_AND_PENDING_LPAR_MEMORY,
				new String[] { lparId.toString() });

		// Only the current, pending and HPT fields are set here, and the runtime fields keep any
		// earlier values. Each cast assumes the listed type, so a value of another type throws
		// ClassCastException.
		mCurMinMem = (UnsignedInt32) response.get(CURRENT_MIN_MEMORY);
		mCurAllocMem = (UnsignedInt32) response.get(CURRENT_MEMORY);
		mCurMaxMem = (UnsignedInt32) response.get(CURRENT_MAX_MEMORY);
		mPendMinMem = (UnsignedInt32) response.get(PENDING_MIN_MEMORY);
		mPendAllocMem = (UnsignedInt32) response.get(PENDING_MEMORY);
		mPendMaxMem = (UnsignedInt32) response.get(PENDING_MAX_MEMORY);
		mCurrentHptRatioExponent = (UnsignedInt8) response.get(CUR_HPT_RATIO);
		mPendingHptRatioExponent = (UnsignedInt8) response
				.get(PENDING_HPT_RATIO);
		// Returns this instance, updated in place.
		return this;
	}

	/**
	 * request for command to update internal state with runtime memory values.
	 * 
	 * @param cmdMgr
	 *            the Command Manager
	 * @param lparId
	 *            UnsignedInt16 of the LPARs ID
	 * @see FSPCmdMgr
	 * @see UnsignedInt16
	 * @exception PIHscServerException
	 *                , PIHscCmdMgrException
	 * 
	 * @return FspLparMemory
	 */
	public FspLparMemory getRuntimeLparMemCmd(FSPCmdMgr cmdMgr,
			UnsignedInt16 lparId) throws PIHscServerException,
			PIHscCmdMgrException {

		// For a VRM enabled system, use FspPartitionInfo's Uber command
		OmSysMgr sysMgr = cmdMgr.getOmSysMgr();
		OmCecMgr cecMgr = (OmCecMgr) sysMgr;
		// This follows the same rule as the current-and-pending query: LPAR 0 bypasses the VRM
		// path.
		if (cecMgr.isVRMCapable() && lparId.intValue() != 0) {
			HMCLogger
					.log("TRACE: CEC is VRM capable, use the Uber command: lparID:"
							+ lparId);
			FspPartitionInfo data = new FspPartitionInfo(cmdMgr, lparId);
			data.getPartitionInfo();
			HMCLogger.log("TRACE:Debug: get runtime lpar memory returns:"
					+ data.getMemory());
			// Here too, the returned object is not this instance.
			return data.getMemory();
		}

		Hashtable response = cmdMgr.doPhypCommand(GET_RUNTIME_LPAR_MEMORY,
				new String[] { lparId.toString() });

		// Only the two runtime fields change here. The current, pending and HPT fields keep any
		// earlier values.
		mRuntimeMem = (UnsignedInt32) response.get(MEMORY);
		mRuntimeMinMem = (UnsignedInt32) response.get(RUNTIME_MIN_MEMORY);

		return this;
	}

	// /////////////ACCESSORS////////////////////////////////

	/**
	 * return Current allocated memory in MB , minimum memory supported.
	 * 
	 * @return the mCurMinMem as UnsignedInt32.
	 * @see org.snia.wbem.cim.UnsignedInt32
	 */
	public UnsignedInt32 getCurMinMem() {
		return mCurMinMem;
	}

	/**
	 * get Current allocated memory in MB, amount of memory.
	 * 
	 * @return the mCurAllocMem as UnsignedInt32.
	 * @see org.snia.wbem.cim.UnsignedInt32
	 */
	public UnsignedInt32 getCurAllocMem() {
		return mCurAllocMem;
	}

	/**
	 * get Current allocated memory in MB, maximum memory supported.
	 * 
	 * @return the mCurMaxMem as UnsignedInt32.
	 * @see org.snia.wbem.cim.UnsignedInt32
	 */
	public UnsignedInt32 getCurMaxMem() {
		return mCurMaxMem;
	}

	/**
	 * get Pending/next boot allocated memory in MB , minimum memory supported.
	 * 
	 * @return the mPendMinMem as UnsignedInt32.
	 * @see org.snia.wbem.cim.UnsignedInt32
	 */
	public UnsignedInt32 getPendMinMem() {
		return mPendMinMem;
	}

	/**
	 * get Pending/next boot allocated memory in MB, amount of memory.
	 * 
	 * @return the mPendAllocMem as UnsignedInt32.
	 * @see org.snia.wbem.cim.UnsignedInt32
	 */
	public UnsignedInt32 getPendAllocMem() {
		return mPendAllocMem;
	}

	/**
	 * get Pending/next boot allocated memory in MB, maximum memory supported.
	 * 
	 * @return the mPendMaxMem as UnsignedInt32.
	 * @see org.snia.wbem.cim.UnsignedInt32
	 */
	public UnsignedInt32 getPendMaxMem() {
		return mPendMaxMem;
	}

	/**
	 * get for Command as Runtime (tied to current allocated memory in MB)
	 * amount of memory.
	 * 
	 * @return the mRuntimeMem as UnsignedInt32.
	 * @see org.snia.wbem.cim.UnsignedInt32
	 */
	public UnsignedInt32 getRuntimeMem() {
		return mRuntimeMem;
	}

	/**
	 * get for Command as Runtime (tied to current allocated memory in MB)
	 * minimum amount of memory.
	 * 
	 * @return the mRuntimeMinMem as UnsignedInt32.
	 * @see org.snia.wbem.cim.UnsignedInt32
	 */
	public UnsignedInt32 getRuntimeMinMem() {
		return mRuntimeMinMem;
	}

	/**
	 * get for Current Hardware Page Table ratio exponent value (2^exponent =
	 * bytes)
	 * 
	 * @return the mCurrentHptRatioExponent as UnsignedInt8.
	 * @see org.snia.wbem.cim.UnsignedInt8
	 */
	public UnsignedInt8 getCurrentHptRatioExponent() {
		return mCurrentHptRatioExponent;
	}

	/**
	 * get for Pending Hardware Page table ratio exponent value (2^exponent =
	 * bytes)
	 * 
	 * @return the mPendingHptRatioExponent as UnsignedInt8.
	 * @see org.snia.wbem.cim.UnsignedInt8
	 */
	public UnsignedInt8 getPendingHptRatioExponent() {
		return mPendingHptRatioExponent;
	}

}
