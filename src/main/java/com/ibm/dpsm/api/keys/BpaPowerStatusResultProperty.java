package com.ibm.dpsm.api.keys;

/**
 * The keys of the Bpa Power Status Result property sets; each key records the class of its value.
 */
public enum BpaPowerStatusResultProperty {

	RETURN_CODE(Integer.class), SYS_STATUS(Integer.class), BPA_STATUS(Integer.class), BPC_DCVP(Integer.class),
	BPD1_DCVP(Integer.class), BPD2_DCVP(Integer.class), BPD3_DCVP(Integer.class);

	private Class cls = null;

	private BpaPowerStatusResultProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
