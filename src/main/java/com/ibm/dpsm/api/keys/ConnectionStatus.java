package com.ibm.dpsm.api.keys;

/**
 * The keys of the Connection Status property sets; each key records the class of its value.
 */
public enum ConnectionStatus {

	PROP_CMD_FAILED(Boolean.class), PROP_CONN_STATE(String.class), PROP_ERR_REASON(String.class), PROP_IP_ADDR(String.class), PROP_LOC_CODE(String.class), PROP_MTMS(String.class);

	private Class cls = null;

	private ConnectionStatus(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
