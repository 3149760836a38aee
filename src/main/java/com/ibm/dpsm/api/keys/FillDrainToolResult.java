package com.ibm.dpsm.api.keys;

/**
 * The keys of the Fill Drain Tool Result property sets; each key records the class of its value.
 */
public enum FillDrainToolResult {

	RETURN_CODE(Integer.class);

	private Class cls = null;

	private FillDrainToolResult(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
