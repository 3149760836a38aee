/*
 * Holds the configuration of one virtual fibre channel adapter: the remote partition and slot, a
 * device attribute, a priority flag, two WWPNs and the DRC index and name. Static helpers send
 * phyp commands through FSPCmdMgr. They write a configuration to a slot, read a slot's
 * configuration into a new instance, allocate a WWPN pair, and query remaining-WWPN information
 * into an FspVFCInfo. When writing, the device attribute decides whether the stored WWPNs or
 * default values are sent.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class handles the virtual fibre channel configuration data
 *
 */
public class FspVirtualFCConfig {

	private UnsignedInt8 mVirtDeviceAttr;

	private UnsignedInt8 mPriorityFlag;

	private UnsignedInt16 mRemoteLparId;

	private UnsignedInt16 mRemoteVirSlotNum;

	private UnsignedInt64 mWWPN1;

	private UnsignedInt64 mWWPN2;

	private UnsignedInt32 mDrcIndex;

	private String mDrcName;

	public FspVirtualFCConfig() {}

	/**
	 * Argument order differs from field order: remote lpar, remote slot, attribute, priority,
	 * WWPN1, WWPN2, DRC index, DRC name.
	 */
	public FspVirtualFCConfig(UnsignedInt16 srvLparId,
			UnsignedInt16 srvVirSlotNum, UnsignedInt8 virDevAttr,
			UnsignedInt8 priorityFlag, UnsignedInt64 wwpn1,
			UnsignedInt64 wwpn2, UnsignedInt32 drcIndex, String drcName) {
		mRemoteLparId = srvLparId;
		mRemoteVirSlotNum = srvVirSlotNum;
		mVirtDeviceAttr = virDevAttr;
		mWWPN1 = wwpn1;
		mWWPN2 = wwpn2;
		mPriorityFlag = priorityFlag;
		mDrcIndex = drcIndex;
		mDrcName = drcName;
	}

	// cmd and response variable names
	private static final String SET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION = "SET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION";
	/**
	 * Sent as both WWPN arguments whenever the device attribute is nonzero.
	 */
	private static final String DEFAULT_WWPN = "0";

	private static final String GET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION =
		"GET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION";
	private static final String ATTRIBUTES = "ATTRIBUTES";
	private static final String PRIORITY_FLAG = "PRIORITY_FLAG";
	private static final String REMOTE_LPAR_ID = "REMOTE_LPAR_ID";
	private static final String REMOTE_SLOT_NUMBER = "REMOTE_SLOT_NUMBER";

	private static final String WWPN1 = "WWPN1";
	private static final String WWPN2 = "WWPN2";
	private static final String DRC_INDEX = "DRC_INDEX";
	private static final String DRC_NAME = "DRC_NAME";

	private static final String ALLOCATE_WWPN_PAIR = "ALLOCATE_WWPN_PAIR";
	private static final String QUERY_WWPN_INFO = "QUERY_WWPN_INFO";
	private static final String REMAINING_WWPNS = "REMAINING_WWPNS";
	private static final String WWPN_PREFIX = "WWPN_PREFIX";

	// This command sets the configuration for a virtual fibre channel adapter
	// on lpar
	// The wwpn pair is either taken from the config or sent as defaults
	// in the command params, depending on the device attribute
	static void setVirtualFCConfigCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lp,
			UnsignedInt16 slot, FspVirtualFCConfig vioConfig)
			throws PIHscCmdMgrException {
		// An attribute of 0 sends the instance's WWPNs, which must then be non-null. Any other
		// value, e.g. 1, sends "0" and "0". The attribute, priority flag and remote IDs must be
		// non-null in either branch, or toString throws NullPointerException.
		if (0 == vioConfig.getVirtDeviceAttr().intValue()) {
			// wwpn pair specified. Nothing special
			cmdMgr.doPhypCommand(SET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION,
					new String[] { lp.toString(), slot.toString(),
							vioConfig.getVirtDeviceAttr().toString(),
							vioConfig.getPriorityFlag().toString(),
							vioConfig.getRemoteLparId().toString(),
							vioConfig.getRemoteVirSlotNum().toString(),
							vioConfig.getWWPN1().toString(),
							vioConfig.getWWPN2().toString() }, 0, null, null,
					null, null, slot);
		} else {
			// wwpn pair NOT specified: default wwpns are sent
			cmdMgr.doPhypCommand(SET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION,
					new String[] { lp.toString(), slot.toString(),
							vioConfig.getVirtDeviceAttr().toString(),
							vioConfig.getPriorityFlag().toString(),
							vioConfig.getRemoteLparId().toString(),
							vioConfig.getRemoteVirSlotNum().toString(),
							DEFAULT_WWPN, DEFAULT_WWPN }, 0, null, null, null,
					null, slot);
		}
	}

	static FspVirtualFCConfig getVirtualFCConfigCmd(FSPCmdMgr cmdMgr,
			UnsignedInt16 lp, UnsignedInt16 slot) throws PIHscCmdMgrException {
		// Each response value is cast to the type used when building the result; a different type
		// throws ClassCastException.
		Hashtable response = cmdMgr.doPhypCommand(
				GET_VIRTUAL_FIBRE_CHANNEL_CONFIGURATION, new String[] {
						lp.toString(), slot.toString() }, 0, null, null, null,
				null, slot);

		UnsignedInt8 attribs = (UnsignedInt8) response.get(ATTRIBUTES);

		// The DRC name is trimmed, so a response without DRC_NAME throws NullPointerException.
		FspVirtualFCConfig config = new FspVirtualFCConfig(
				(UnsignedInt16) response.get(REMOTE_LPAR_ID),
				(UnsignedInt16) response.get(REMOTE_SLOT_NUMBER), attribs,
				(UnsignedInt8) response.get(PRIORITY_FLAG),
				(UnsignedInt64) response.get(WWPN1),
				(UnsignedInt64) response.get(WWPN2),
				(UnsignedInt32) response.get(DRC_INDEX),
				((String) response.get(DRC_NAME)).trim());

		return config;
	}

	static UnsignedInt64[] allocateWWPNPair(FSPCmdMgr cmdMgr)
			throws PIHscCmdMgrException {

		UnsignedInt64[] wwpnPair = new UnsignedInt64[2];

		// Sent with a null argument list; the result holds WWPN1 at index 0 and WWPN2 at index 1.
		Hashtable response = cmdMgr.doPhypCommand(ALLOCATE_WWPN_PAIR,null);

		wwpnPair[0] = (UnsignedInt64) response.get(WWPN1);

		wwpnPair[1] = (UnsignedInt64) response.get(WWPN2);

		return wwpnPair;
	}

	static FspVFCInfo queryWWPNInfo(FSPCmdMgr cmdMgr)
			throws PIHscCmdMgrException {

		FspVFCInfo vfcInfo = new FspVFCInfo();
		// The remaining count and prefix are copied into a new FspVFCInfo through its setters.
		Hashtable response = cmdMgr.doPhypCommand(QUERY_WWPN_INFO,null);

		vfcInfo
				.setRemainingWWPNs((UnsignedInt32) response.get(REMAINING_WWPNS));
		vfcInfo.setWWPNPrefix((UnsignedInt64) response.get(WWPN_PREFIX));

		return vfcInfo;
	}

	public UnsignedInt16 getRemoteLparId() {
		return mRemoteLparId;
	}

	public void setRemoteLparId(UnsignedInt16 newVal) {
		mRemoteLparId = newVal;
	}

	public UnsignedInt16 getRemoteVirSlotNum() {
		return mRemoteVirSlotNum;
	}

	public void setRemoteVirSlotNum(UnsignedInt16 newVal) {
		mRemoteVirSlotNum = newVal;
	}

	public UnsignedInt8 getVirtDeviceAttr() {
		return mVirtDeviceAttr;
	}

	public void setVirtDeviceAttr(UnsignedInt8 newVal) {
		mVirtDeviceAttr = newVal;
	}

	public UnsignedInt8 getPriorityFlag() {
		return mPriorityFlag;
	}

	/**
	 * True only when the flag equals 2: a null flag gives false, and a flag of 1 gives false.
	 */
	public boolean isRequired() {
		return mPriorityFlag != null && mPriorityFlag.intValue() == 2;
	}

	public void setPriorityFlag(UnsignedInt8 newValue) {
		mPriorityFlag = newValue;
	}

	public UnsignedInt32 getDrcIndex() {
		return mDrcIndex;
	}

	public String getDrcName() {
		return mDrcName;
	}

	/**
	 * DRC index and name are not included; null fields print their label with no value.
	 */
	public String toString() {
		String remoteLparIdStr = "remoteLpar = ";
		String remoteVirtSlotNumStr = "remoteVirtSlotNum = ";
		String virtDeviceAttrStr = "virtualDeviceAttr = ";
		String priorityFlagStr = "priorityFlag = ";
		String wwpn1Str = "wwpn1 = ";
		String wwpn2Str = "wwpn2 = ";

		if (mRemoteLparId != null) {
			remoteLparIdStr += mRemoteLparId;
		}

		if (mRemoteVirSlotNum != null) {
			remoteVirtSlotNumStr += mRemoteVirSlotNum;
		}

		if (mVirtDeviceAttr != null) {
			virtDeviceAttrStr += mVirtDeviceAttr;
		}

		if (mPriorityFlag != null) {
			priorityFlagStr += mPriorityFlag;
		}

		if (mWWPN1 != null) {
			wwpn1Str += mWWPN1;
		}

		if (mWWPN2 != null) {
			wwpn2Str += mWWPN2;
		}

		return remoteLparIdStr + "; " + remoteVirtSlotNumStr + "; "
				+ virtDeviceAttrStr + "; " + priorityFlagStr + "; " + wwpn1Str
				+ "; " + wwpn2Str;

	}

	public UnsignedInt64 getWWPN1() {
		return mWWPN1;
	}

	public void setWWPN1(UnsignedInt64 wwpn1) {
		mWWPN1 = wwpn1;
	}

	public UnsignedInt64 getWWPN2() {
		return mWWPN2;
	}

	public void setWWPN2(UnsignedInt64 wwpn2) {
		mWWPN2 = wwpn2;
	}
}
