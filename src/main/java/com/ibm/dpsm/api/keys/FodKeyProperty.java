package com.ibm.dpsm.api.keys;

/**
 * The keys of the Fod Key property sets; each key records the class of its value.
 */
public enum FodKeyProperty {

	FOD_TYPE(String.class);

	private Class cls = null;

	private FodKeyProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
