package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class is used for parsing the firmware response describing a non functional HEA resource
 *
 */
public class FspHEANonFunctionalInfo {
	
	/**
	 * These fields are package-private, so other classes in this package can read them directly.
	 */
	UnsignedInt8 mConfigType;
	UnsignedInt32 mLogicalPortDrcIndex,mLHEADrcIndex;
	
	private final String CONFIG_TYPE = "CONFIG_TYPE";
	private final String NON_FUNCTIONAL_DRC_INDEX = "NON_FUNCTIONAL_DRC_INDEX";	


    protected FspHEANonFunctionalInfo(Hashtable respNonFuncHEA){
    	
	 mConfigType=(UnsignedInt8)respNonFuncHEA.get(CONFIG_TYPE);
	 // Both DRC index fields read the same key, so they always hold the same value. CONFIG_TYPE
	 // tells which one applies.
	 mLogicalPortDrcIndex=(UnsignedInt32)respNonFuncHEA.get(NON_FUNCTIONAL_DRC_INDEX);
	 mLHEADrcIndex=(UnsignedInt32)respNonFuncHEA.get(NON_FUNCTIONAL_DRC_INDEX);
    }

	
	  /**
     *
     * @return the type of the resource which is non functional
     */
    public UnsignedInt8 getConfigType(){
		return mConfigType;
	}  
    /**
     *
     * @return Logical Port Drc Index of non functional resource
     */
    public UnsignedInt32 getNonConfigLogicalPortDrcIndex(){
		return mLogicalPortDrcIndex;
	}  
    /**
     *
     * @return LHEA Driver DRC Index of non functional resource
     */
    public UnsignedInt32 getNonConfigLHEADrcIndex(){
		return mLHEADrcIndex;
	}  	


}
