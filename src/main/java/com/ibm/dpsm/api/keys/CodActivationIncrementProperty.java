package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod Activation Increment property sets; each key records the class of its value.
 */
public enum CodActivationIncrementProperty {

	ON_OFF_PROC_INCREMENT(Integer.class), METERED_PROC_INCREMENT(Integer.class), ON_OFF_MEMORY_INCREMENT(Integer.class),
	UTILITY_PROC_INCREMENT(Integer.class);

	private Class cls = null;

	private CodActivationIncrementProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
