/*
 * Holds one packet of extracted inactive-migration state: a completion flag, the total region
 * count, this packet's region number and its raw bytes, all set at construction and read back
 * through getters.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class FspInactMigState {
	
	private UnsignedInt8 mComplete;
	private UnsignedInt16 mTotalNumReigon;
	private UnsignedInt16 mRegionNumInPacket;
	private byte mStateData[];
	
	public FspInactMigState(UnsignedInt8 complete, UnsignedInt16 totalNumRegion,
			UnsignedInt16 regionNumInPacket, byte[] state) {
		
		mComplete = complete;
		mTotalNumReigon = totalNumRegion;
		mRegionNumInPacket = regionNumInPacket;
		// The array reference is kept as given, not copied.
		mStateData = state;
		
	}
	
	public UnsignedInt8 getComplete() {
		return mComplete;
	}
	
	public UnsignedInt16 getTotalNumOfReigons() {
		return mTotalNumReigon;
	}
	
	public UnsignedInt16 getReigonNumInPacket() {
		return mRegionNumInPacket;
	}

	public byte[] getStateData() {
		return mStateData;
	}
}
