/*
 * Holds one entry of the SMA link reply: a handle and mask, six 64-bit MAC configuration and
 * status register values, two 32-bit interrupt status values and a physical ID. Fields are set
 * only by the package-private constructor, which FspSmaCmds.getSmaLinkInfo calls, and there are no
 * setters. Each getter returns the same object that was passed in.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;

public class FspSmaLinkRecord 
{
	private UnsignedInt32 mSmaHandle	;
	private UnsignedInt32 mMask	;
	private UnsignedInt64 mMAC_0_A	;
	private UnsignedInt64 mMAC_0_B	;
	private UnsignedInt64 mMAC_0_S	;
	private UnsignedInt64 mMAC_1_A	;
	private UnsignedInt64 mMAC_1_B	;
	private UnsignedInt64 mMAC_1_S	;
	private UnsignedInt32 mMAC_0_INT_S	;
	private UnsignedInt32 mMAC_1_INT_S	;
	private UnsignedInt32 mPhysicalID	;
	
	/**
	 * Each parameter is stored one-to-one into its field, nulls included; six UnsignedInt64 and
	 * five UnsignedInt32 parameters mean a reordered call still compiles, so callers must keep
	 * this exact order.
	 */
	FspSmaLinkRecord( 
			UnsignedInt32 smaHandle	,
			UnsignedInt32 mask	,
			UnsignedInt64 mac_0_A	,
			UnsignedInt64 mac_0_B	,
			UnsignedInt64 mac_0_S	,
			UnsignedInt64 mac_1_A	,
			UnsignedInt64 mac_1_B	,
			UnsignedInt64 mac_1_S	,
			UnsignedInt32 mac_0_INT_S	,
			UnsignedInt32 mac_1_INT_S	,
			UnsignedInt32 physicalID	)
	{
		mSmaHandle = smaHandle;
		mMask = mask;
		mMAC_0_A = mac_0_A;
		mMAC_0_B = mac_0_B;
		mMAC_0_S = mac_0_S;
		mMAC_1_A = mac_1_A;
		mMAC_1_B = mac_1_B;
		mMAC_1_S = mac_1_S;
		mMAC_0_INT_S = mac_0_INT_S;
		mMAC_1_INT_S = mac_1_INT_S;
		mPhysicalID = physicalID;
	}

	// Return values as Unsigned
	
	public UnsignedInt32 getSmaHandle() { return mSmaHandle; }
	public UnsignedInt32 getMask() { return mMask; }
	public UnsignedInt64 getMAC_0_A() { return mMAC_0_A; }
	public UnsignedInt64 getMAC_0_B() { return mMAC_0_B; }
	public UnsignedInt64 getMAC_0_S() { return mMAC_0_S; }
	public UnsignedInt64 getMAC_1_A() { return mMAC_1_A; }
	public UnsignedInt64 getMAC_1_B() { return mMAC_1_B; }
	public UnsignedInt64 getMAC_1_S() { return mMAC_1_S; }
	public UnsignedInt32 getMAC_0_INT_S() { return mMAC_0_INT_S; }
	public UnsignedInt32 getMAC_1_INT_S() { return mMAC_1_INT_S; }
	public UnsignedInt32 getPhysicalID() { return mPhysicalID; }
}
