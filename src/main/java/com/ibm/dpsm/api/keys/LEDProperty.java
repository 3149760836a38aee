package com.ibm.dpsm.api.keys;

/**
 * The keys of the LED property sets; each key records the class of its value.
 */
public enum LEDProperty {

	LOCATION_CODES(String[].class), CCINS(String[].class), ENCLOSURES(String[].class),
	LED_STATUS(Integer[].class), LED_STATES(Integer[].class);

	private Class cls = null;

	private LEDProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
