package com.ibm.dpsm.api.keys;

/**
 * The keys of the Bpa Power Status Result property sets; each key records the class of its value.
 */
public enum BpaPowerStatusResultProperty {

	;

	private Class cls = null;

	private BpaPowerStatusResultProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
