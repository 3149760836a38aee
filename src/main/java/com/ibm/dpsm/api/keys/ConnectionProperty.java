package com.ibm.dpsm.api.keys;

/**
 * The keys of the Connection property sets; each key records the class of its value.
 */
public enum ConnectionProperty {

	ALT_IPADDRESS(String.class), CONNECTION_ERROR_CODE(Integer.class), FRU_LOCATION_CODE(String.class), IPADDRESS(String.class), TYPE(String.class);

	private Class cls = null;

	private ConnectionProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
