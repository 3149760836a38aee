package com.ibm.dpsm.api.keys;

/**
 * The keys of the Lock Result property sets; each key records the class of its value.
 */
public enum LockResultProperty {

	ERROR_DATA(String.class), LOCK_OWNER(String.class), LOCK_OWNER_MTMS(String.class), RETURN_CODE(Integer.class);

	private Class cls = null;

	private LockResultProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
