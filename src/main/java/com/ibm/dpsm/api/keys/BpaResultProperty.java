package com.ibm.dpsm.api.keys;

/**
 * The keys of the Bpa Result property sets; each key records the class of its value.
 */
public enum BpaResultProperty {

	ERROR_DATA(String.class), RETURN_CODE(Integer.class);

	private Class cls = null;

	private BpaResultProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
