package com.ibm.dpsm.api.keys;

/**
 * The keys of the Frame Environmental property sets; each key records the class of its value.
 */
public enum FrameEnvironmentalProperty {

	;

	private Class cls = null;

	private FrameEnvironmentalProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
