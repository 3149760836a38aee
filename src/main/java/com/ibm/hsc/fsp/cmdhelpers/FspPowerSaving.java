/*
 * Queries and sets the service processor's power saving mode through FSPCmdMgr.doFSPCommand, with
 * one shared instance handed out by getInstance. queryPowerSavingMode stores the platform support
 * flag. Only when that flag equals the supported value does it also store the current and
 * requested modes; otherwise it clears both to null. setPowerSavingMode sends the mode as a hex
 * string and leaves the stored fields unchanged, so callers query again to see the new state.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.common.util.HscConstants;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

public class FspPowerSaving {

	// Platform support flags for FSP Power Saving Mode
	public static short POWER_SAVING_PLATFORM_SUPPORTED = HscConstants.POWER_SAVING_PLATFORM_SUPPORTED;
	public static short POWER_SAVING_PLATFORM_NOT_SUPPORTED = HscConstants.POWER_SAVING_PLATFORM_NOT_SUPPORTED;
	public static UnsignedInt8 UINT8_POWER_SAVING_PLATFORM_SUPPORTED = new UnsignedInt8(POWER_SAVING_PLATFORM_SUPPORTED);
	public static UnsignedInt8 UINT8_POWER_SAVING_PLATFORM_NOT_SUPPORTED = new UnsignedInt8(POWER_SAVING_PLATFORM_NOT_SUPPORTED);
	
	private static FspPowerSaving mInst = null;
	/**
	 * Reads as not supported until a query stores the flag from the reply.
	 */
	private UnsignedInt8 powerSavingPlatformFlag = UINT8_POWER_SAVING_PLATFORM_NOT_SUPPORTED;
	private UnsignedInt8 curPowerSavingMode = null;
	private UnsignedInt8 requestPowerSavingMode = null;

	public static final int EXTENDED_BUSY = 0x2E;
	public static final int PLATFORM_PROHIBITS = 0x309;
	
	/* Reason codes */
	public static final int ERR_REDUNDANT_REQUEST = 0x405;
	public static final int ERR_ALREADY_PROCESSING_REQUEST = 0x406;

	private static final String QUERY_POWER_SAVING_MODE = "QUERY_POWER_SAVING_MODE";
	private static final String SET_POWER_SAVING_MODE = "SET_POWER_SAVING_MODE";
	private static final String PLATFORM_SUPPORT_FLAG = "PLATFORM_SUPPORT_FLAG";
	private static final String CUR_POWER_SAVING_MODE = "CUR_POWER_SAVING_MODE";
	private static final String REQ_POWER_SAVING_MODE = "REQ_POWER_SAVING_MODE";

	private static final int PEX_CMD_TIMED_OUT = 300000;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	static FspPowerSaving getInstance() {
		if (mInst == null)
		{
			mInst = new FspPowerSaving();
		}

		return mInst;
	}

	
	/**
	 * Retrieve the FSP power saving mode
	 * 
	 * @param cmdMgr
	 *            fsp command instance
	 * @throws PIHscCmdMgrException
	 *             exception
	 */
	FspPowerSaving queryPowerSavingMode(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException {

		Hashtable response = cmdMgr.doFSPCommand(QUERY_POWER_SAVING_MODE, PEX_CMD_TIMED_OUT);
		powerSavingPlatformFlag = (UnsignedInt8) response.get(PLATFORM_SUPPORT_FLAG);
		
		if (powerSavingPlatformFlag.equals(UINT8_POWER_SAVING_PLATFORM_SUPPORTED) == true) {
			// The current and requested mode are only filled in when it is supported.  
			curPowerSavingMode = (UnsignedInt8) response.get(CUR_POWER_SAVING_MODE);
			// These entries are read only in this branch; on an unsupported platform their reply
			// values are not used.
			requestPowerSavingMode = (UnsignedInt8) response.get(REQ_POWER_SAVING_MODE);
		}
		else {
			// Clear current and requested mode
			curPowerSavingMode = null;
			requestPowerSavingMode = null;
		}
			
		// Returns mInst, the shared instance handed out by getInstance.
		return mInst;
	}

	/**
	 * Set the FSP power saving mode
	 * 
	 * @param cmdMgr		fsp command instance
	 * @param mode		requested power saving mode
	 * @throws PIHscCmdMgrException
	 *             exception
	 */
	void setPowerSavingMode(FSPCmdMgr cmdMgr, UnsignedInt8 mode) throws PIHscCmdMgrException {

		// The mode travels as its hex text form, as the only argument of the set command; the
		// reply table is not examined here.
		String hexstring = ByteUtilities.toHexString(mode);
		cmdMgr.doFSPCommand(SET_POWER_SAVING_MODE, new String[] {hexstring}, PEX_CMD_TIMED_OUT);
	}

	public UnsignedInt8 getPowerSavingPlatformFlag() {
		return powerSavingPlatformFlag;
	}
	
	public UnsignedInt8 getCurPowerSavingMode() {
		return curPowerSavingMode;
	}
	
	public UnsignedInt8 getRequestPowerSavingMode() {
		return requestPowerSavingMode;
	}

}
