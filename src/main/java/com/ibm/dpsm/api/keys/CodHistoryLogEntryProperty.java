package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod History Log Entry property sets; each key records the class of its value.
 */
public enum CodHistoryLogEntryProperty {

	COD_MSG_ID(Integer.class), COD_TYPE(Integer.class), COD_RESOURCE_TYPE(Integer.class), MSG_PARM1(Long.class),
	MSG_PARM2(Long.class), TIMESTAMP_YEAR(Integer.class), TIMESTAMP_MONTH(Integer.class),
	TIMESTAMP_DAY(Integer.class), TIMESTAMP_HOUR(Integer.class), TIMESTAMP_MINUTE(Integer.class),
	TIMESTAMP_SECOND(Integer.class), LOG_WRAPPED(Integer.class);

	private Class cls = null;

	private CodHistoryLogEntryProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
