package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod Shared Proc Pool Utilization property sets; each key records the class of its value.
 */
public enum CodSharedProcPoolUtilizationProperty {

	;

	private Class cls = null;

	private CodSharedProcPoolUtilizationProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
