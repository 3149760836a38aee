package com.ibm.dpsm.api.keys;

/**
 * The keys of the LED property sets; each key records the class of its value.
 */
public enum LEDProperty {

	;

	private Class cls = null;

	private LEDProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
