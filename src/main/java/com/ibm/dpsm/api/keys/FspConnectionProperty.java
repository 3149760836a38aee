package com.ibm.dpsm.api.keys;

/**
 * The keys of the Fsp Connection property sets; each key records the class of its value.
 */
public enum FspConnectionProperty {

	MTMS(String.class), STATE(String.class);

	private Class cls = null;

	private FspConnectionProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
