package com.ibm.dpsm.api.keys;

/**
 * The keys of the Fod Code Info property sets; each key records the class of its value.
 */
public enum FodCodeInfoProperty {

	;

	private Class cls = null;

	private FodCodeInfoProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
