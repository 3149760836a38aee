package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod Billing Info property sets; each key records the class of its value.
 */
public enum CodBillingInfoProperty {

	SYS_TYPE(String.class), SYS_SERIAL(String.class), CAP_CARD_CCIN(String.class), CAP_CARD_SERIAL(String.class),
	CAP_CARD_ID(String.class), ENABLED(String.class), ACTIVE(String.class), FEATURE_CODE(String.class),
	HIST_ENABLED_UNITS(String.class), SEQUENCE_NUM(String.class), ENTRY_CHECKSUM(String.class),
	REQUESTED_UNITS(String.class), REQUESTED_DAYS(String.class), UNIT_DAYS_EXPIRED(String.class),
	UNIT_DAYS_LEFT(String.class), UNIT_DAYS_COUNTER(String.class), STANDBY_UNITS_AVAIL(String.class),
	RESERVED1(String.class), HIST_REQUESTED_UNIT_DAYS(String.class), RESERVED2(String.class),
	HIST_UNRETURNED_UNIT_DAYS(String.class), CURR_DATE_TIME(String.class), RUNTIME_COUNTER(String.class),
	SIGNATURE(String.class), SIGNATURE_CHECKSUM(String.class), STATUS(String.class), RESERVED3(String.class),
	GRANULARITY(String.class), CURR_DATE(String.class), CURR_TIME(String.class);

	private Class cls = null;

	private CodBillingInfoProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
