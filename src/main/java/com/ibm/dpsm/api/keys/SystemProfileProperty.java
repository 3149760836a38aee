package com.ibm.dpsm.api.keys;

/**
 * The keys of the System Profile property sets; each key records the class of its value.
 */
public enum SystemProfileProperty {

	;

	private Class cls = null;

	private SystemProfileProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
