package com.ibm.dpsm.api.keys;

/**
 * The keys of the Bpa Fru Code property sets; each key records the class of its value.
 */
public enum BpaFruCodeProperty {

	ACT_CODE_LEVEL1(String.class), ACT_CODE_LEVEL_V2(String.class), EXPECTED_CODE_LEVEL1(String.class), EXPECTED_CODE_LEVEL_V2(String.class), FRU_STATUS(String.class), LOC_CODE(String.class);

	private Class cls = null;

	private BpaFruCodeProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
