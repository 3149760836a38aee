package com.ibm.dpsm.api.keys;

/**
 * The keys of the Managed System property sets; each key records the class of its value.
 */
public enum ManagedSystemProperty {

	CONNECT_MESSAGE(String.class), CONNECT_PASSWORD(String.class), CONNECT_STATUS(String.class), IPADDRESS(String.class), MANAGEMENT_TYPE(String.class), MTMS(String.class), NAME(String.class), SIDE_ID(String.class), TYPE(String.class);

	private Class cls = null;

	private ManagedSystemProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
