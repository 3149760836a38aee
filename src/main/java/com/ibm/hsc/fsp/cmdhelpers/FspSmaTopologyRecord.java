/*
 * Holds one entry of the SMA topology reply, filled only through the package-private constructor
 * that FspSmaCmds.getSmaTopologyInfo calls. Getters return the stored values unchanged and there
 * are no setters.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class FspSmaTopologyRecord 
{
	private UnsignedInt32 mSmaHandle       	;
	private UnsignedInt32 mMask              	;
	private UnsignedInt32 mPartnerHandle  		;
	private UnsignedInt16 mCCIN                	;
	private String mLocCode          ;
	private String mGroupLocCode      ;
	
	/**
	 * Three adjacent UnsignedInt32 parameters and two String parameters mean swapped arguments
	 * still compile; nulls are kept as given.
	 */
	FspSmaTopologyRecord(
			UnsignedInt32 smaHandle,
			UnsignedInt32 mask,
			UnsignedInt32 partnerHandle,
			UnsignedInt16 ccin,
			String locCode,
			String groupLocCode)
	{
		mSmaHandle = smaHandle ;
		mMask = mask ;
		mPartnerHandle = partnerHandle ;
		mCCIN = ccin ;
		mLocCode = locCode ;
		mGroupLocCode = groupLocCode ;
	}

	// Return values as Unsigned

	public UnsignedInt32 getSmaHandle()  { return mSmaHandle; }
	public UnsignedInt32 getMask()  { return mMask; }
	public UnsignedInt32 getPartnerHandle()  { return mPartnerHandle; }
	public UnsignedInt16 getCCIN()  { return mCCIN; }
	public String getLocCode()  { return mLocCode; }
	public String getGroupLocCode()  { return mGroupLocCode; }
}
