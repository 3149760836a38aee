/*
 * Holds one entry of an SR-IOV adapter listing, read from a response table's DRC_INDEX,
 * SRIOV_CONFIG_STATE and SRIOV_STATUS keys, with setters to overwrite each value. The static codes
 * give names to the numeric status and configuration state values.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspSRIOVAdapterList {

	UnsignedInt32 DRCIndex;
	UnsignedInt8 SRIOVConfigState;
	UnsignedInt8 SRIOVStatus;
	
	public static short SRIOV_ADAPTER_STATUS_NOT_CONFIGURED			= 0;
	public static short SRIOV_ADAPTER_STATUS_INITIALIZING			= 1;
	public static short SRIOV_ADAPTER_STATUS_RUNNING					= 2;
	public static short SRIOV_ADAPTER_STATUS_POWERING_OFF			= 3;
	public static short SRIOV_ADAPTER_STATUS_POWERED_OFF				= 4;
	public static short SRIOV_ADAPTER_STATUS_DUMPING					= 5;
	public static short SRIOV_ADAPTER_STATUS_FAILED					= 6;
	
	public static short SRIOV_ADAPTER_CONFIG_STATE_NOT_CONFIGURED		= 0;
	public static short SRIOV_ADAPTER_CONFIG_STATE_CONFIGURED			= 1;
	public static short SRIOV_ADAPTER_CONFIG_STATE_DEDICATED			= 2;
	
	public FspSRIOVAdapterList(Hashtable hashtable) {
		
		// All three keys must be present with the expected types. Each value is logged through
		// toString, so a missing one throws NullPointerException and a wrong type throws
		// ClassCastException.
		DRCIndex = (UnsignedInt32) hashtable.get("DRC_INDEX");
		SRIOVConfigState = (UnsignedInt8) hashtable.get( "SRIOV_CONFIG_STATE");
		SRIOVStatus = (UnsignedInt8) hashtable.get( "SRIOV_STATUS");
		HMCLogger.log("DrcIndex:" + DRCIndex.toString());
		HMCLogger.log("ConfigState:" + SRIOVConfigState.toString());
		HMCLogger.log("SRIOVStatus:" + SRIOVStatus.toString());
	}
	
	public UnsignedInt32 getDRCIndex() {
		return DRCIndex;
	}
	public void setDRCIndex(UnsignedInt32 index) {
		DRCIndex = index;
	}
	public UnsignedInt8 getSRIOVConfigState() {
		return SRIOVConfigState;
	}
	public void setSRIOVConfigState(UnsignedInt8 configState) {
		SRIOVConfigState = configState;
	}
	public UnsignedInt8 getSRIOVStatus() {
		return SRIOVStatus;
	}
	public void setSRIOVStatus(UnsignedInt8 status) {
		SRIOVStatus = status;
	}

}
