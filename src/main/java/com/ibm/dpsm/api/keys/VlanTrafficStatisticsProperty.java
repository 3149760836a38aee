package com.ibm.dpsm.api.keys;

/**
 * The keys of the Vlan Traffic Statistics property sets; each key records the class of its value.
 */
public enum VlanTrafficStatisticsProperty {

	NAME(String.class), TYPE_MODEL_SERIAL_NUM(String.class), VLAN_SAMPLE_RATE(Integer.class),
	LPAR_NAME(String.class), LPAR_ID(Integer.class), TIME(String.class), SLOT_NUM(Integer.class),
	VLAN_ID(Integer.class), FRAMES_RECEIVED(Long.class), FRAMES_TRANSMITTED(Long.class),
	FRAMES_DISCARDED(Long.class), STATUS(String.class), SYS_NAMES(String.class);

	private Class cls = null;

	private VlanTrafficStatisticsProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
