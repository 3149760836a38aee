package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod Mem Info property sets; each key records the class of its value.
 */
public enum CodMemInfoProperty {

	;

	private Class cls = null;

	private CodMemInfoProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
