package com.ibm.dpsm.perf;

public enum ProfileInfoProperty{

	/**
	 * The general data of a profiled program; each key records the class of its value.
	 */
	PROFILE_NAME(String.class), PROFILE_COMPONENT(String.class), PROFILE_TIME(Long.class), PROFILE_DATA(String.class);

	private Class cls = null;

	private ProfileInfoProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
