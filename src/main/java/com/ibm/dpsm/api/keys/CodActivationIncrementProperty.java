package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod Activation Increment property sets; each key records the class of its value.
 */
public enum CodActivationIncrementProperty {

	;

	private Class cls = null;

	private CodActivationIncrementProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
