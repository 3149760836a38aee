package com.ibm.dpsm.api.keys;

/**
 * The keys of the Lpar Util Event property sets; each key records the class of its value.
 */
public enum LparUtilEventProperty {

	RESOURCE_TYPE(String.class), EVENT_TYPE(Integer.class);

	private Class cls = null;

	private LparUtilEventProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
