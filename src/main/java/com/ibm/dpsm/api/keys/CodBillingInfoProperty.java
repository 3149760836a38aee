package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod Billing Info property sets; each key records the class of its value.
 */
public enum CodBillingInfoProperty {

	;

	private Class cls = null;

	private CodBillingInfoProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
