package com.ibm.dpsm.api.keys;

/**
 * The keys of the Log Flags property sets; each key records the class of its value.
 */
public enum LogFlagsProperty {

	AMM_ACKNOWLEDGED_EVENTS(Boolean.class), HIDDEN_EVENTS(Boolean.class), HMC_ACKNOWLEDGED_EVENTS(Boolean.class), INFORMATION_LOG(Boolean.class), PHYP_ACKNOWLEDGED_EVENTS(Boolean.class), REVERSE_ORDER(Boolean.class);

	private Class cls = null;

	private LogFlagsProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
