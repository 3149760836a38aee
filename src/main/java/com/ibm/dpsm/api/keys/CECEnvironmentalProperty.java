package com.ibm.dpsm.api.keys;

/**
 * The keys of the CEC Environmental property sets; each key records the class of its value.
 */
public enum CECEnvironmentalProperty {

	CAGE_NUM(String.class), TYPE_MODEL_SERIAL_NUM(String.class), LOC_CODE(String.class),
	TEMPERATURE(String.class);

	private Class cls = null;

	private CECEnvironmentalProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
