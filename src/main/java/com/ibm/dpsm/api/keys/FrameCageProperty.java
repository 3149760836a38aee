package com.ibm.dpsm.api.keys;

/**
 * The keys of the Frame Cage property sets; each key records the class of its value.
 */
public enum FrameCageProperty {

	;

	private Class cls = null;

	private FrameCageProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
