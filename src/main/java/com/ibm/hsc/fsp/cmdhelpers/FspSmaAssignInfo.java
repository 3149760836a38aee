package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * FspSmaAssignInfo
 * 
 * This class is an element of the FspSMA assignment list returned from a 
 * command to get the assignments for an FspSMAInfo element. It contains the 
 * information returned about an SMA assignment to an LPAR.
 */
public class FspSmaAssignInfo
{
	private UnsignedInt16 mLparId;
	private UnsignedInt16 mNumOfWindows;
		

	/**
	 * The setters are package-private, so only code in this package, such as FspSmaCmds, can fill
	 * in an assignment. Fields are null until set or when the response lacks the key.
	 */
	void setLparId(UnsignedInt16 lparId)
	{
		mLparId = lparId;
	}
	
	public UnsignedInt16 getLparId()
	{
		return mLparId;
	}

	void setNumOfWindows(UnsignedInt16 windows)
	{
		mNumOfWindows = windows;
	}
	
	public UnsignedInt16 getNumOfWindows()
	{
		return mNumOfWindows;
	}

}
