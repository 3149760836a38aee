package com.ibm.dpsm.api.keys;

/**
 * The keys of the Fod Code Info property sets; each key records the class of its value.
 */
public enum FodCodeInfoProperty {

	SYS_TYPE(String.class), SYS_SERIAL_NUM(String.class), ANCHOR_CARD_CCIN(String.class),
	ANCHOR_CARD_SERIAL_NUM(String.class), ANCHOR_CARD_ID(String.class), RESOURCE_ID(String.class),
	ACTIVATED_RESOURCES(String.class), SEQUENCE_NUMBER(String.class), ENTRY_CHECK(String.class);

	private Class cls = null;

	private FodCodeInfoProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
