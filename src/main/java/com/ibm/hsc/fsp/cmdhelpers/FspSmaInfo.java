package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * FspSMAInfo
 * 
 * This class is the common information for an SMA returned in the SMA list from
 * a command to get the SMA information. 
 */
public class FspSmaInfo
{
	/**
	 * Fields stay null until FspSmaCmds.getSmaInfo sets them, and stay null if the response lacked
	 * the key.
	 */
	private UnsignedInt16 mMaxNumLparsSupported;
	private UnsignedInt16 mNumOfWindows;
	private UnsignedInt16 mGranularity;
	private UnsignedInt32 mDrcIndex;
	private String mLocCode;
	
	/**
	 * The setters are package-private, so values come only from code in this package.
	 */
	void setMaxNumLparsSupported(UnsignedInt16 maxLpars)
	{
		mMaxNumLparsSupported = maxLpars;
	}
	
	public UnsignedInt16 getMaxNumLparsSupported()
	{
		return mMaxNumLparsSupported;
	}

	void setNumOfWindows(UnsignedInt16 windows)
	{
		mNumOfWindows = windows;
	}
	
	public UnsignedInt16 getNumOfWindows()
	{
		return mNumOfWindows;
	}
	
	void setGranularity(UnsignedInt16 granularity)
	{
		mGranularity = granularity;
	}
	
	public UnsignedInt16 getGranularity()
	{
		return mGranularity;
	}
	
	void setDrcIndex(UnsignedInt32 drcIndex)
	{
		mDrcIndex = drcIndex;
	}
	
	public UnsignedInt32 getDrcIndex()
	{
		return mDrcIndex;
	}
	
	void setLocCode(String locCode)
	{
		mLocCode = locCode;
	}
	
	public String getLocCode()
	{
		return mLocCode;
	}
}
