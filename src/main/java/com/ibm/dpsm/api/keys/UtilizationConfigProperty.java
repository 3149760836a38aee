package com.ibm.dpsm.api.keys;

/**
 * The keys of the Utilization Config property sets; each key records the class of its value.
 */
public enum UtilizationConfigProperty {

	;

	private Class cls = null;

	private UtilizationConfigProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
