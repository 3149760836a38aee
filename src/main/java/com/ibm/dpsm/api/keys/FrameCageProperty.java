package com.ibm.dpsm.api.keys;

/**
 * The keys of the Frame Cage property sets; each key records the class of its value.
 */
public enum FrameCageProperty {

	CAGE_NAME(String.class), CAGE_TYPE(Integer.class), CAGE_STATUS(Integer.class), CAGE_MTMS(String.class),
	LOC_CODE(String.class), FRAME_TARGET_LOC_CODE(String.class), OWNER_MTMS(String.class),
	OWNER_LOC_CODE(String.class);

	private Class cls = null;

	private FrameCageProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
