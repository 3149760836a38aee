package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod Proc Info property sets; each key records the class of its value.
 */
public enum CodProcInfoProperty {

	;

	private Class cls = null;

	private CodProcInfoProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
