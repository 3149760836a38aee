/*
 * Holds one mapping from a data bean key, with its setter argument class and optional getter name,
 * to a dpsm class and key, plus an enum type and a condition accessor name. Identity rests on
 * databeankey and dpsmkey alone. equals and hashCode both use only those two fields, so two
 * mappings with equal keys collide in hashed collections even when their other fields differ.
 * getKey and getValue flatten the object into pipe-separated strings, and toString gives a
 * readable arrow form.
 */
package com.ibm.dpsm.api.runtime.impl;

public class DataBeanToEnumKeyMapping {
	
	// Maps single databean keys to the dpsm keys to invoke.
	
	public String databeankey;
	public String dpsmkey;
	public Class databeankeyclass;
	public String databeanaccessormethod;
	public String dpsmclass;
	public String databeanclass;
	public String dpsmenumtype;
	public String conditionaccessor;
	
	/**
	 * The dpsmkeyclass argument fills dpsmkey, and condiaccess fills conditionaccessor.
	 */
	public DataBeanToEnumKeyMapping(String databeankey,String dpsmkeyclass,Class databeankeyclass,String databeanaccessormethod,String dpsmclass,String databeanclass,String dpsmenumtype,String condiaccess) {
		
		this.databeankey=databeankey;
		this.databeankeyclass=databeankeyclass;
		this.dpsmkey=dpsmkeyclass;	
		this.databeanaccessormethod = databeanaccessormethod;
		this.dpsmclass = dpsmclass;
		this.databeanclass = databeanclass;
		this.dpsmenumtype = dpsmenumtype;
		this.conditionaccessor=condiaccess;
		
	}
	
	/**
	 * Compares only databeankey and dpsmkey. The argument is cast without a type check, so callers
	 * must pass a DataBeanToEnumKeyMapping, and this object's databeankey must be non-null.
	 */
	public boolean equals(Object thatt) {
		DataBeanToEnumKeyMapping that=(DataBeanToEnumKeyMapping)thatt;
		if (this.databeankey.equals(that.databeankey) && this.dpsmkey.equals(that.dpsmkey)) return true;
		else return false;
	}
	
	/**
	 * Starts from 23 and folds in the same two fields that equals compares, so equal mappings hash
	 * alike.
	 */
	public int hashCode() {
		int result = 23;
		result = HashCodeUtil.hash(result, databeankey);
		result = HashCodeUtil.hash(result, dpsmkey);		
		return result;
	}
	public String getDatabeankey() {
		return databeankey;
	}
	public void setDatabeankey(String databeankey) {
		this.databeankey = databeankey;
	}
	public String getDpsmkey() {
		return dpsmkey;
	}
	public void setDpsmkey(String dpsmkey) {
		this.dpsmkey = dpsmkey;
	}
	public Class getDatabeankeyclass() {
		return databeankeyclass;
	}
	public void setDatabeankeyclass(Class databeankeyclass) {
		this.databeankeyclass = databeankeyclass;
	}		
	public String getDatabeanaccessormethod() {
		return databeanaccessormethod;
	}
	public void setDatabeanaccessormethod(String databeanaccessormethod) {
		this.databeanaccessormethod = databeanaccessormethod;
	}
	public String toString() {
		if (databeanaccessormethod==null)
		return this.databeanclass + ":" + databeankey + ":" + "setter(" + databeankeyclass + ")" + "->" + this.dpsmclass + dpsmkey;  
		else
		return this.databeanclass + ":" + databeankey + ":" + "setter(" + databeankeyclass + ")" + ":getter(" + this.databeanaccessormethod + ")->" + this.dpsmclass +  "." + dpsmkey;  
	}
	public String getDpsmclass() {
		return dpsmclass;
	}
	public void setDpsmclass(String dpsmclass) {
		this.dpsmclass = dpsmclass;
	}
	public String getDatabeanclass() {
		return databeanclass;
	}
	public void setDatabeanclass(String databeanclass) {
		this.databeanclass = databeanclass;
	}
	public String getDpsmenumtype() {
		return dpsmenumtype;
	}
	public void setDpsmenumtype(String dpsmenumtype) {
		this.dpsmenumtype = dpsmenumtype;
	}

	public String getConditionaccessor() {
		return conditionaccessor;
	}

	public void setConditionaccessor(String conditionaccessor) {
		this.conditionaccessor = conditionaccessor;
	}
	
	/**
	 * Builds databeanclass|databeankey|databeanaccessormethod|D|0. For example, Bean, size and
	 * getSize give Bean|size|getSize|D|0. A null accessor is written as the text null.
	 */
	public String getKey () {
		return this.databeanclass + "|" + this.databeankey + "|" + this.databeanaccessormethod + "|" + "D" + "|" + "0";
	}
	
	/**
	 * Returns dpsmclass|dpsmkey.
	 */
	public String getValue() {
		return this.dpsmclass + "|" + this.dpsmkey;
	}
	
}
