package com.ibm.dpsm.api.keys;

/**
 * The keys of the Rio Node property sets; each key records the class of its value.
 */
public enum RioNodeProperty {

	BUS_NUMBER(Long.class), DRC_INDEX(Long.class), NODE_TYPE(Integer.class), NODE_FLAG(Integer.class),
	ENCLOSURE_LOC_CODE(String.class), LEADING_PORT_LOC_CODE(String.class), LEADING_PORT_SPEED(Integer.class),
	LEADING_PORT_STATUS(Integer.class), LEADING_PORT_TYPE(Integer.class), LEADING_PORT_CABLE_ID(Integer.class),
	LEADING_PORT_FLAG(Integer.class), TRAILING_LOC_CODE(String.class), TRAILING_PORT_STATUS(Integer.class),
	POWER_CONTROL_SYSTEM_TYPE(String.class), POWER_CONTROL_SYSTEM_SERIAL(String.class),
	FUNCTION_CONTROL_SYSTEM_TYPE(String.class), FUNCTION_CONTROL_SYSTEM_SERIAL(String.class);

	private Class cls = null;

	private RioNodeProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
