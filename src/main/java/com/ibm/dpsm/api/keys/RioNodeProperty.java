package com.ibm.dpsm.api.keys;

/**
 * The keys of the Rio Node property sets; each key records the class of its value.
 */
public enum RioNodeProperty {

	;

	private Class cls = null;

	private RioNodeProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
