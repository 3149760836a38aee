package com.ibm.dpsm.api.runtime.impl;

/**
 * Maps a property of a repository class (robjectclass, robjectkey) to a key of a dpsm property
 * enumeration (dpsmclass, dpsmkey).
 */
public class RObjectToDPSMKeyMapping extends GenericMapping {
	public String robjectclass;
	public String robjectkey;
	public String dpsmclass;
	public String dpsmkey;
	public String myKey;
	public String myValue;

	public RObjectToDPSMKeyMapping() {
	}

	public RObjectToDPSMKeyMapping(String robjectclass, String robjectkey, String dpsmclass, String dpsmkey) {
		this.robjectclass = robjectclass;
		this.robjectkey = robjectkey;
		this.dpsmclass = dpsmclass;
		this.dpsmkey = dpsmkey;
		this.myKey = robjectclass + "|" + robjectkey;
		this.myValue = dpsmclass + "|" + dpsmkey;
	}

	public boolean equals(Object thatt) {
		if (!(thatt instanceof RObjectToDPSMKeyMapping)) {
			return false;
		}
		RObjectToDPSMKeyMapping that = (RObjectToDPSMKeyMapping) thatt;
		return String.valueOf(robjectclass).equals(that.robjectclass) && String.valueOf(robjectkey).equals(that.robjectkey)
				&& String.valueOf(dpsmclass).equals(that.dpsmclass) && String.valueOf(dpsmkey).equals(that.dpsmkey);
	}

	public int hashCode() {
		int result = 23;
		result = HashCodeUtil.hash(result, robjectclass);
		result = HashCodeUtil.hash(result, robjectkey);
		result = HashCodeUtil.hash(result, dpsmclass);
		result = HashCodeUtil.hash(result, dpsmkey);
		return result;
	}

	public String toString() {
		return myKey + "=" + myValue;
	}

	public String getDpsmclass() {
		return dpsmclass;
	}

	protected String getMyKey() {
		return myKey;
	}

	protected void setMyKey(String s) {
		myKey = s;
	}

	protected String getMyValue() {
		return myValue;
	}

	protected void setMyValue(String s) {
		myValue = s;
	}
}
