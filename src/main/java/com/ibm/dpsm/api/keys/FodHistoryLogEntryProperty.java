package com.ibm.dpsm.api.keys;

/**
 * The keys of the Fod History Log Entry property sets; each key records the class of its value.
 */
public enum FodHistoryLogEntryProperty {

	;

	private Class cls = null;

	private FodHistoryLogEntryProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
