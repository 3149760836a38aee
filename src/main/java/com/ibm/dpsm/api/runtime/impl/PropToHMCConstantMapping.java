package com.ibm.dpsm.api.runtime.impl;

/**
 * Maps a key of a dpsm property enumeration (enumclass, enumkey) to a console constant (the
 * constant hmcconstant of the class hmcclass).
 */
public class PropToHMCConstantMapping extends GenericMapping {
	public String enumclass;
	public String enumkey;
	public String hmcclass;
	public String hmcconstant;
	public String myKey;
	public String myValue;

	public PropToHMCConstantMapping() {
	}

	public PropToHMCConstantMapping(String enumclass, String enumkey, String hmcclass, String hmcconstant) {
		this.enumclass = enumclass;
		this.enumkey = enumkey;
		this.hmcclass = hmcclass;
		this.hmcconstant = hmcconstant;
		this.myKey = hmcclass + "|" + hmcconstant;
		this.myValue = enumclass + "|" + enumkey;
	}

	public boolean equals(Object thatt) {
		if (!(thatt instanceof PropToHMCConstantMapping)) {
			return false;
		}
		PropToHMCConstantMapping that = (PropToHMCConstantMapping) thatt;
		return String.valueOf(enumkey).equals(that.enumkey) && String.valueOf(enumclass).equals(that.enumclass);
	}

	public int hashCode() {
		int result = 23;
		result = HashCodeUtil.hash(result, enumclass);
		result = HashCodeUtil.hash(result, enumkey);
		return result;
	}

	public String toString() {
		return myKey + "=" + myValue;
	}

	public String getenumclass() {
		return enumclass;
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
