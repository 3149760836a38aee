package com.ibm.dpsm.perf;

public enum OperationInfoProperty{

	/**
	 * The properties of one recorded operation; each key records the class of its value.
	 */
	OPERATION_NAME(String.class), OPERATION_COMPONENT(String.class), OPERATION_THREAD(String.class),
	OPERATION_START_TIME(Long.class), OPERATION_DURATION(Long.class), OPERATION_FAILED(Boolean.class);

	private Class cls = null;

	private OperationInfoProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
