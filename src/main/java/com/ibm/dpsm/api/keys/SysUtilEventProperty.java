package com.ibm.dpsm.api.keys;

/**
 * The keys of the Sys Util Event property sets; each key records the class of its value.
 */
public enum SysUtilEventProperty {

	RESOURCE_TYPE(String.class), EVENT_TYPE(Integer.class), NEW_HMC_TIME(Long.class), OLD_HMC_TIME(Long.class);

	private Class cls = null;

	private SysUtilEventProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
