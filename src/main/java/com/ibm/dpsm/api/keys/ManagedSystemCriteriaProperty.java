package com.ibm.dpsm.api.keys;

/**
 * The keys of the Managed System Criteria property sets; each key records the class of its value.
 */
public enum ManagedSystemCriteriaProperty {

	IPADDRESS(String.class), MTMS(String.class), PASSWORD(String.class), TYPE(String.class), USER(String.class);

	private Class cls = null;

	private ManagedSystemCriteriaProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
