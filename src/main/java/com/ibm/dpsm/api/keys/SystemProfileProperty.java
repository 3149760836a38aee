package com.ibm.dpsm.api.keys;

/**
 * The keys of the System Profile property sets; each key records the class of its value.
 */
public enum SystemProfileProperty {

	SYSTEM_PROFILE_NAME(String.class), PARTITION_IDS(String[].class), PARTITION_NAMES(String[].class),
	PROFILE_NAMES(String[].class);

	private Class cls = null;

	private SystemProfileProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
