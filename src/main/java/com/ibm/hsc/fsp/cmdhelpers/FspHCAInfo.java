package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Read-only snapshot of the optional CIM_HCA parameters, copied out of the response table once at
 * construction; the table itself is not kept.
 */
public class FspHCAInfo {
	// Data for optional parameters of CIM_HCA
	private UnsignedInt8 mInterfaceType;
	private UnsignedInt8 mPort1ConnState;
	private UnsignedInt8 mPort2ConnState;
	private UnsignedInt8 mHmcAllocationAllowed;
	private UnsignedInt8 mAdapterState;
	private UnsignedInt32 mDrcIndex;
	private UnsignedInt16 mLocCodeLength;
	private String mLocCode;

	private static final String INTERFACE_TYPE = "INTERFACE_TYPE";
	private static final String PORT1_CONN_STATE = "PORT1_CONN_STATE";
	private static final String PORT2_CONN_STATE = "PORT2_CONN_STATE";
	private static final String HMC_ALLOCATION_ALLOWED = "HMC_ALLOCATION_ALLOWED";
	private static final String ADAPTER_STATE = "ADAPTER_STATE";
	private static final String DRC_INDEX = "DRC_INDEX";
	private static final String LOC_CODE_LENGTH = "LOC_CODE_LENGTH";
	private static final String LOCATION_CODE = "LOCATION_CODE";

	/**
	 * Each key is cast to the type it is expected to hold. A missing key leaves that field null,
	 * and a value of another type throws ClassCastException here rather than later in a getter.
	 */
	protected FspHCAInfo(Hashtable hcaHash) {
		// Get HCA Information
		mInterfaceType = (UnsignedInt8) hcaHash.get(INTERFACE_TYPE);
		mPort1ConnState = (UnsignedInt8) hcaHash.get(PORT1_CONN_STATE);
		mPort2ConnState = (UnsignedInt8) hcaHash.get(PORT2_CONN_STATE);
		mHmcAllocationAllowed = (UnsignedInt8) hcaHash.get(HMC_ALLOCATION_ALLOWED);
		mAdapterState = (UnsignedInt8) hcaHash.get(ADAPTER_STATE);
		mDrcIndex = (UnsignedInt32) hcaHash.get(DRC_INDEX);
		// Stored as delivered; it is never checked against the length of the location code string.
		mLocCodeLength = (UnsignedInt16) hcaHash.get(LOC_CODE_LENGTH);
		mLocCode = (String) hcaHash.get(LOCATION_CODE);
	}

	/**
	 * Retuns the interface type of the physical HCA.
	 */
	public UnsignedInt8 getInterfaceType() {
		return mInterfaceType;
	}

	/**
	 * Returns the port1Connstate of the physical HCA.
	 */
	public UnsignedInt8 getPort1ConnState() {
		return mPort1ConnState;
	}

	/**
	 * Returns the port2Connstate of the physical HCA.
	 */
	public UnsignedInt8 getPort2ConnState() {
		return mPort2ConnState;
	}

	/**
	 * Returns the state indicating whether the intended partition can be assigned a
	 * partial HCA.
	 */
	public UnsignedInt8 getHMCAllocAllowed() {
		return mHmcAllocationAllowed;
	}

	/**
	 * Returns the adapter state of the physical HCA.
	 */
	public UnsignedInt8 getAdapterState() {
		return mAdapterState;
	}

	/**
	 * Returns the DRC Index of the physical HCA.
	 */
	public UnsignedInt32 getDrcIndex() {
		return mDrcIndex;
	}

	/**
	 * Returns the length of the DRC location code string.
	 */
	public UnsignedInt16 getLocCodeLength() {
		return mLocCodeLength;
	}

	/**
	 * Returns the DRC Location code.
	 */
	public String getLocCode() {
		return mLocCode;
	}

}
