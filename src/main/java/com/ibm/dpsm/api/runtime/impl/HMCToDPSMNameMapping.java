/*
 * Pairs a data bean class name with a DPSM class name. Equality and hashing both depend on exactly
 * these two names.
 */
package com.ibm.dpsm.api.runtime.impl;

public class HMCToDPSMNameMapping {
	public String databeanclass;
	public String dpsmclass;

	public HMCToDPSMNameMapping(String databeanclass, String dpsmkeyclass) {
		super();
		this.databeanclass = databeanclass;
		this.dpsmclass = dpsmkeyclass;

	}
	
	/**
	 * The argument must be an HMCToDPSMNameMapping, and both names on this object must be
	 * non-null, or this throws.
	 */
	public  boolean equals(Object thatt){
		HMCToDPSMNameMapping that = (HMCToDPSMNameMapping) thatt;
		if(this.databeanclass.equals(that.databeanclass) &&
			this.dpsmclass.equals(that.dpsmclass))
			return true;
		else
			return false;
		
	}
	
	/**
	 * Seeded with 23 and built from the same two fields equals compares, keeping the two methods
	 * consistent.
	 */
	public  int hashCode()
    {
        int result = 23;
        result = HashCodeUtil.hash(result,this.databeanclass);
        result = HashCodeUtil.hash(result,this.dpsmclass);
        
        return result;
    }
	/**
	 * @return the databeanclass
	 */
	public String getDatabeanclass() {
		return databeanclass;
	}

	/**
	 * @param databeanclass
	 *            the databeanclass to set
	 */
	public void setDatabeanclass(String databeanclass) {
		this.databeanclass = databeanclass;
	}

	/**
	 * @return the dpsmclass
	 */
	public String getDpsmclass() {
		return dpsmclass;
	}

	/**
	 * @param dpsmclass
	 *            the dpsmclass to set
	 */
	public void setDpsmclass(String dpsmclass) {
		this.dpsmclass = dpsmclass;
	}




}
