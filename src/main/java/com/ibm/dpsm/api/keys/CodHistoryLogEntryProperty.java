package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod History Log Entry property sets; each key records the class of its value.
 */
public enum CodHistoryLogEntryProperty {

	;

	private Class cls = null;

	private CodHistoryLogEntryProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
