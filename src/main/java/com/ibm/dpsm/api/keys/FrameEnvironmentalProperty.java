package com.ibm.dpsm.api.keys;

/**
 * The keys of the Frame Environmental property sets; each key records the class of its value.
 */
public enum FrameEnvironmentalProperty {

	INPUT_VOLTAGE_PHASES_AB(String[].class), INPUT_VOLTAGE_PHASES_BC(String[].class),
	INPUT_VOLTAGE_PHASES_CA(String[].class), INPUT_CURRENT_PHASE_A(String[].class),
	INPUT_CURRENT_PHASE_B(String[].class), INPUT_CURRENT_PHASE_C(String[].class);

	private Class cls = null;

	private FrameEnvironmentalProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
