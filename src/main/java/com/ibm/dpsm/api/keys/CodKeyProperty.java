package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod Key property sets; each key records the class of its value.
 */
public enum CodKeyProperty {

	CODE_COMPLETED_SUCCESSFULLY(Boolean.class), COD_TYPE(String.class), CONFIRM_MSG_ID(String.class), CONFIRM_MSG_PARMS(String.class), CONFIRM_NEEDED(Boolean.class), DAYS_TO_ACTIVATE_ENABLE(Integer.class), ENABLE_DISABLE(Boolean.class), MEM_TO_ACTIVATE(Integer.class), PROCS_TO_ACTIVATE(Integer.class), RESOURCE_TYPE(String.class), RETURN_MESSAGE(String.class);

	private Class cls = null;

	private CodKeyProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
