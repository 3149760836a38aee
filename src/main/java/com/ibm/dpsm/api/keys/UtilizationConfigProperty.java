package com.ibm.dpsm.api.keys;

/**
 * The keys of the Utilization Config property sets; each key records the class of its value.
 */
public enum UtilizationConfigProperty {

	SYSTEM_NAME(String.class), SAMPLE_RATE(Integer.class);

	private Class cls = null;

	private UtilizationConfigProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
