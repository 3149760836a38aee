package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod Order Info property sets; each key records the class of its value.
 */
public enum CodOrderInfoProperty {

	;

	private Class cls = null;

	private CodOrderInfoProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
