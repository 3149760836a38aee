package com.ibm.dpsm.api.keys;

/**
 * The keys of the Memory Pool Util Event property sets; each key records the class of its value.
 */
public enum MemoryPoolUtilEventProperty {

	RESOURCE_TYPE(String.class), EVENT_TYPE(Integer.class);

	private Class cls = null;

	private MemoryPoolUtilEventProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
