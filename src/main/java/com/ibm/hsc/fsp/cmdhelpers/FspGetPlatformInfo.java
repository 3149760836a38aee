package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Wraps the GET_PLATFORM_INFO command, which returns the brand, family and extra info bitmap.
 */
public class FspGetPlatformInfo {
	
	/**
	 * There is a single shared instance. Each getPlatformInfo call overwrites its fields and
	 * returns this same object, so every holder sees the latest response.
	 */
	private static FspGetPlatformInfo mInst = new FspGetPlatformInfo();
	
	// Constant: command name
	private static final String GET_PLATFORM_INFO   = "GET_PLATFORM_INFO";
	
	// Constant:  import and export parameter names
	private static final String BRAND        = "BRAND";
	private static final String FAMILY          = "FAMILY";
	private static final String EXTRA_INFO_BITMAP  = "EXTRAINFOBIT";
    
    // members
    private UnsignedInt16  mBrand;     // brand
    private UnsignedInt8  mFamily;     // family
    private UnsignedInt8  mBitMap;     // extra info bitmap
	
	// Constructors
	
	/**
	 * Private empty constructor
	 */
	private FspGetPlatformInfo() {
 
	}
	
	/**
	 * get singleton instance of FspGetPlatformInfo
	 */
	static FspGetPlatformInfo getInstance() {
		return mInst;
	}
	
	
	/**
	 * This function gets the platform brand, family and extra info bitmap
	 * 
	 * @return FspGetPlatformInfo
	 */
	public FspGetPlatformInfo getPlatformInfo(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException {
		
		Hashtable response = null;
        UnsignedInt8 rbytes       = null;
        
        // Execute the command
        response = cmdMgr.doFSPCommand(GET_PLATFORM_INFO);
        
        // Extract results
        mBrand = (UnsignedInt16)response.get(BRAND);
        // A missing key leaves the field null. A value of another type throws ClassCastException.
        mFamily = (UnsignedInt8)response.get(FAMILY);
        mBitMap = (UnsignedInt8)response.get(EXTRA_INFO_BITMAP);
        
		return this;
	}
    
   // accessors
    public UnsignedInt16 getBrand() { return mBrand;}      
    public UnsignedInt8 getFamily() { return mFamily;}          
    public UnsignedInt8 getBitMap() { return mBitMap;} 
    
}
