/*
 * Mutable holder pairing a count of remaining WWPNs with a 64-bit WWPN prefix. Each setter stores
 * the given reference as is, and each getter returns null until its setter runs.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;

/**
 * Stores the virtual fc adapter ranges information.
 *  
 */

public class FspVFCInfo
{
	private UnsignedInt32 mRemainingWWPNs;
	private UnsignedInt64 mWWPNPrefix;
	
	public UnsignedInt32 getRemainingWWPNs() 
	{
		return mRemainingWWPNs;
	}
	
	public void setRemainingWWPNs(UnsignedInt32 remainingWWPNs)
	{
		mRemainingWWPNs = remainingWWPNs;
	}
	
	public UnsignedInt64 getWWPNPrefix() 
	{
		return mWWPNPrefix;
	}
	
	public void setWWPNPrefix(UnsignedInt64 prefix) 
	{
		mWWPNPrefix = prefix;
	}
}
