package com.ibm.dpsm.api.keys;

/**
 * The keys of the CEC Environmental property sets; each key records the class of its value.
 */
public enum CECEnvironmentalProperty {

	;

	private Class cls = null;

	private CECEnvironmentalProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
