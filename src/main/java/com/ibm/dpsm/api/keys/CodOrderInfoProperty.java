package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod Order Info property sets; each key records the class of its value.
 */
public enum CodOrderInfoProperty {

	FORMAT(Integer.class), SYS_TYPE(String.class), SYS_SERIAL(String.class), CAP_CARD_CCIN(String.class),
	CAP_CARD_SERIAL(String.class), CAP_CARD_ID(String.class), RESOURCE_ID(String.class),
	COD_RESOURCES_ACTIVATED(String.class), COD_SEQUENCE_NUM(String.class), COD_CHECKSUM(String.class);

	private Class cls = null;

	private CodOrderInfoProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
