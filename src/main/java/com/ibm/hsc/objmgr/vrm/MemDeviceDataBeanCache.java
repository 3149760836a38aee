/*
 * Holds one memory device's attributes as a mutable bean, most fields paired with a "red"-prefixed
 * counterpart of the same type. It is filled either all at once through the 26-argument
 * constructor or piecemeal through setters after the empty constructor, and no setter validates
 * its input. Two methods derive display values from the raw fields: getStateString maps state to
 * text and getRedStateBool maps redState to a boolean. toString concatenates every field with both
 * derived values into one line.
 */
package com.ibm.hsc.objmgr.vrm;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class MemDeviceDataBeanCache {

	/**
	 * Every field starts null, and nothing in this class replaces a null with a default, so each
	 * getter can return null until its setter or the full constructor supplies a value.
	 */
	private String deviceName = null;
	private String redDeviceName = null;
	private UnsignedInt32 size = null;
	/**
	 * Read by getStateString, where 0 and 1 are the only values given names.
	 */
	private UnsignedInt8 state = null;
	/**
	 * Read by getRedStateBool, where only 1 counts as true.
	 */
	private UnsignedInt8 redState = null;
	private UnsignedInt8 blockState = null;
	private UnsignedInt8 redBlockState = null;
	/**
	 * Boxed Boolean, so it can stay null; unboxing a null here into a primitive boolean would
	 * throw NullPointerException.
	 */
	private Boolean redCapability = null;
	private Boolean redUsage = null;
	private String phyLocCode = null;
	private String redPhyLocCode = null;
	private UnsignedInt8 type = null;
	private UnsignedInt64 streamID = null;
	private UnsignedInt64 redStreamID = null;
	private String vasiDRCName = null;
	private String redVasiDRCName = null;
	private String PSPName = null;
	private String redPSPName = null;
	private UnsignedInt16 PSPID = null;
	private UnsignedInt16 redPSPID = null;
	private String lparName = null;
	private UnsignedInt16 lparID = null;
	private UnsignedInt8 deviceUsageType = null;
	private UnsignedInt8 deviceSelectionType = null;	
	private String volumeGroupID = null;
	private String UUID = null;
	
	
	
	/**
	 * Assigns each argument to the field of the same name without checks, so nulls are accepted.
	 * Many neighbouring parameters share a type, for example state, redState, blockState and
	 * redBlockState are all UnsignedInt8, so swapping two arguments still compiles and silently
	 * stores values in the wrong fields.
	 */
	public MemDeviceDataBeanCache(String deviceName, String redDeviceName, UnsignedInt32 size, UnsignedInt8 state,
			                      UnsignedInt8 redState, UnsignedInt8 blockState, UnsignedInt8 redBlockState,
			                      Boolean redCapability, Boolean redUsage, String phyLocCode, String redPhyLocCode,
			                      UnsignedInt8 type, UnsignedInt64 streamID, UnsignedInt64 redStreamID,
			                      String vasiDRCName, String redVasiDRCName, String PSPName, String redPSPName, 
			                      UnsignedInt16 PSPID, UnsignedInt16 redPSPID, String lparName, UnsignedInt16 lparID, 
			                      UnsignedInt8 deviceUsageType, UnsignedInt8 deviceSelectionType, 
			                      String volumeGroupID, String UUID) {
		this.deviceName = deviceName;
		this.redDeviceName = redDeviceName;
		this.size = size;
		this.state = state;
		this.redState = redState;
		this.blockState = blockState;
		this.redBlockState = redBlockState;
		this.redCapability = redCapability;
		this.redUsage = redUsage;
		this.phyLocCode = phyLocCode;
		this.redPhyLocCode = redPhyLocCode;
		this.type = type;
		this.streamID = streamID;
		this.redStreamID = redStreamID;
		this.vasiDRCName = vasiDRCName;
		this.redVasiDRCName = redVasiDRCName;
		this.PSPName = PSPName;
		this.redPSPName = redPSPName;
		this.PSPID = PSPID;
		this.redPSPID = redPSPID;
		this.lparName = lparName;
		this.lparID = lparID;
		this.deviceUsageType = deviceUsageType;
		this.deviceSelectionType = deviceSelectionType;
		this.volumeGroupID = volumeGroupID;
		this.UUID = UUID;
	}

	/**
	 * Leaves every field null. Set state before calling getStateString, because it
	 * reads state.intValue().
	 */
	public MemDeviceDataBeanCache() {
		
	}
	
	public String getVolumeGroupID() {
		return volumeGroupID;
	}

	public void setVolumeGroupID(String volumeGroupID) {
		this.volumeGroupID = volumeGroupID;
	}

	public String getUUID() {
		return UUID;
	}

	/**
	 * The parameter is spelled uuid, unlike the field UUID, so the bare assignment needs no this
	 * qualifier.
	 */
	public void setUUID(String uuid) {
		UUID = uuid;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getRedDeviceName() {
		return redDeviceName;
	}

	public void setRedDeviceName(String redDeviceName) {
		this.redDeviceName = redDeviceName;
	}

	public UnsignedInt32 getSize() {
		return size;
	}

	public void setSize(UnsignedInt32 size) {
		this.size = size;
	}

	public UnsignedInt8 getState() {
		return state;
	}
	
	/**
	 * Maps state through a switch: 0 gives "inactive", 1 gives "active", and any other value, for
	 * example 2, gives "Error". A null state throws NullPointerException at intValue, which is why
	 * toString guards this call.
	 */
	public String getStateString() {
		int value = state.intValue();
		switch (value) {
		case 0: return "inactive";
		case 1: return "active";
		default: return "Error";
		}
	}

	public void setState(UnsignedInt8 state) {
		this.state = state;
	}

	public UnsignedInt8 getRedState() {
		return redState;
	}
	
	/**
	 * Null-safe unlike getStateString: null gives false, 1 gives true, and every other value, for
	 * example 0 or 2, also gives false. Because it cannot throw, toString calls it without a
	 * guard.
	 */
	public boolean getRedStateBool() {
		if (redState == null) {
			return false;
		}else if (redState.intValue() == 1){
			return true;
		}else {
			return false;
		}
	}

	public void setRedState(UnsignedInt8 redState) {
		this.redState = redState;
	}

	public UnsignedInt8 getBlockState() {
		return blockState;
	}

	public void setBlockState(UnsignedInt8 blockState) {
		this.blockState = blockState;
	}

	public UnsignedInt8 getRedBlockState() {
		return redBlockState;
	}

	public void setRedBlockState(UnsignedInt8 redBlockState) {
		this.redBlockState = redBlockState;
	}

	/**
	 * May return null when redCapability was never set, so callers that unbox it need their own
	 * null check.
	 */
	public Boolean getRedCapability() {
		return redCapability;
	}

	public void setRedCapability(Boolean redCapability) {
		this.redCapability = redCapability;
	}

	/**
	 * Same null caveat as getRedCapability applies to this Boolean.
	 */
	public Boolean getRedUsage() {
		return redUsage;
	}

	public void setRedUsage(Boolean redUsage) {
		this.redUsage = redUsage;
	}

	public String getPhyLocCode() {
		return phyLocCode;
	}

	public void setPhyLocCode(String phyLocCode) {
		this.phyLocCode = phyLocCode;
	}

	public String getRedPhyLocCode() {
		return redPhyLocCode;
	}

	public void setRedPhyLocCode(String redPhyLocCode) {
		this.redPhyLocCode = redPhyLocCode;
	}

	public UnsignedInt8 getType() {
		return type;
	}

	public void setType(UnsignedInt8 type) {
		this.type = type;
	}

	public UnsignedInt64 getStreamID() {
		return streamID;
	}

	public void setStreamID(UnsignedInt64 streamID) {
		this.streamID = streamID;
	}

	public UnsignedInt64 getRedStreamID() {
		return redStreamID;
	}

	public void setRedStreamID(UnsignedInt64 redStreamID) {
		this.redStreamID = redStreamID;
	}

	public String getVasiDRCName() {
		return vasiDRCName;
	}

	public void setVasiDRCName(String vasiDRCName) {
		this.vasiDRCName = vasiDRCName;
	}

	public String getRedVasiDRCName() {
		return redVasiDRCName;
	}

	public void setRedVasiDRCName(String redVasiDRCName) {
		this.redVasiDRCName = redVasiDRCName;
	}

	public String getPSPName() {
		return PSPName;
	}

	/**
	 * The parameter name differs from the field PSPName, so plain assignment reaches the field.
	 */
	public void setPSPName(String name) {
		PSPName = name;
	}

	public String getRedPSPName() {
		return redPSPName;
	}

	public void setRedPSPName(String redPSPName) {
		this.redPSPName = redPSPName;
	}

	public UnsignedInt16 getPSPID() {
		return PSPID;
	}

	/**
	 * Like setPSPName, the parameter is lower case, so the bare assignment targets the PSPID
	 * field.
	 */
	public void setPSPID(UnsignedInt16 pspid) {
		PSPID = pspid;
	}

	public UnsignedInt16 getRedPSPID() {
		return redPSPID;
	}

	public void setRedPSPID(UnsignedInt16 redPSPID) {
		this.redPSPID = redPSPID;
	}

	public String getLparName() {
		return lparName;
	}

	public void setLparName(String lparName) {
		this.lparName = lparName;
	}

	public UnsignedInt16 getLparID() {
		return lparID;
	}

	public void setLparID(UnsignedInt16 lparID) {
		this.lparID = lparID;
	}

	public UnsignedInt8 getDeviceUsageType() {
		return deviceUsageType;
	}

	public void setDeviceUsageType(UnsignedInt8 deviceUsageType) {
		this.deviceUsageType = deviceUsageType;
	}

	public UnsignedInt8 getDeviceSelectionType() {
		return deviceSelectionType;
	}

	public void setDeviceSelectionType(UnsignedInt8 deviceSelectionType) {
		this.deviceSelectionType = deviceSelectionType;
	}

	/**
	 * Fields appear in declaration order, each as "name = value". String concatenation prints any
	 * null field as "null" rather than throwing, so an object built with the empty constructor
	 * renders without error, showing state-String as null and redStateBool as false.
	 */
	@Override
	public String toString() {
		// Also prints the derived state-String and redStateBool values. It calls
		// getStateString only when state is non-null.
		return "deviceName = "+ deviceName + ", " + "redDeviceName = "+ redDeviceName + ", " + 
				"size = "+ size + ", " + "state = "+ state + ", " +
				"state-String = "+ (state == null ? null : getStateString()) + ", " +
				"redState = "+ redState + ", " + "redStateBool = "+ getRedStateBool() + ", " +
				"blockState = "+ blockState + ", " + "redBlockState = "+ redBlockState + ", " +
				"redCapability = "+ redCapability + ", " + "redUsage = "+ redUsage + ", " +
				"phyLocCode = "+ phyLocCode + ", " + "redPhyLocCode = "+ redPhyLocCode + ", " +
				"type = "+ type + ", " + "streamID = "+ streamID + ", " +
				"redStreamID = "+ redStreamID + ", " + "vasiDRCName = "+ vasiDRCName + ", " +
				"redVasiDRCName = "+ redVasiDRCName + "," + "PSPName = "+ PSPName + ", " +
				"redPSPName = "+ redPSPName + ", " + "PSPID = "+ PSPID + ", " +
				"redPSPID = "+ redPSPID + ", " + "lparName = "+ lparName + ", " +
				"lparID = "+ lparID + ", " + "deviceUsageType = "+ deviceUsageType + ", " +
				"deviceSelectionType = "+ deviceSelectionType + ", " +
				"volumeGroupID = "+ volumeGroupID + ", " +
				"UUID = "+ UUID;
	}
	
	
	
}
