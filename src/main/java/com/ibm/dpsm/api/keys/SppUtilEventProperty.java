package com.ibm.dpsm.api.keys;

/**
 * The keys of the Spp Util Event property sets; each key records the class of its value.
 */
public enum SppUtilEventProperty {

	RESOURCE_TYPE(String.class), EVENT_TYPE(Integer.class);

	private Class cls = null;

	private SppUtilEventProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
