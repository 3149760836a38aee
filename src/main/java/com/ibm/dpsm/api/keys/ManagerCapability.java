package com.ibm.dpsm.api.keys;

/**
 * The keys of the Manager Capability property sets; each key records the class of its value.
 */
public enum ManagerCapability {

	BSR_SUPPORTED(Boolean.class), LPAR_MIGRATION_SUPPORTED(Boolean.class);

	private Class cls = null;

	private ManagerCapability(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
