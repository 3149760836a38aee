package com.ibm.dpsm.api.keys;

/**
 * The keys of the Fod History Log Entry property sets; each key records the class of its value.
 */
public enum FodHistoryLogEntryProperty {

	ENTRY(String.class), TIME_STAMP(String.class), TIME_STAMP_YEAR(Integer.class), TIME_STAMP_MONTH(Integer.class),
	TIME_STAMP_DAY(Integer.class), TIME_STAMP_HOUR(Integer.class), TIME_STAMP_MINUTE(Integer.class),
	TIME_STAMP_SECOND(Integer.class), LOG_WRAP_VAL(Integer.class);

	private Class cls = null;

	private FodHistoryLogEntryProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
