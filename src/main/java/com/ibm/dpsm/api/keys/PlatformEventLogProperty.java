package com.ibm.dpsm.api.keys;

/**
 * The keys of the Platform Event Log property sets; each key records the class of its value.
 */
public enum PlatformEventLogProperty {

	ENTRY_LOG_ID(Integer.class), PLATFORM_EVENT_LOG_ID(Integer.class);

	private Class cls = null;

	private PlatformEventLogProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
