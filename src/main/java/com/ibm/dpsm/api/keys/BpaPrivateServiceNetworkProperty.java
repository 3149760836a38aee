package com.ibm.dpsm.api.keys;

/**
 * The keys of the Bpa Private Service Network property sets; each key records the class of its value.
 */
public enum BpaPrivateServiceNetworkProperty {

	;

	private Class cls = null;

	private BpaPrivateServiceNetworkProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
