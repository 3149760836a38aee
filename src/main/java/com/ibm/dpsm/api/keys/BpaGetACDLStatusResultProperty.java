package com.ibm.dpsm.api.keys;

/**
 * The keys of the Bpa GetACDL Status Result property sets; each key records the class of its value.
 */
public enum BpaGetACDLStatusResultProperty {

	BPA_SIDE(String.class), ERROR_DATA(String.class), FRU_COMPLETED(Integer.class), FRU_LIST(String.class), FRU_TO_LOAD(Integer.class), RETURN_CODE(Integer.class), SYSTEM_STATUS_MODE(String.class), SYSTEM_STATUS_PROGRESS(Integer.class);

	private Class cls = null;

	private BpaGetACDLStatusResultProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
