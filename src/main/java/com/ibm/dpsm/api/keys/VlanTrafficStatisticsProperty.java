package com.ibm.dpsm.api.keys;

/**
 * The keys of the Vlan Traffic Statistics property sets; each key records the class of its value.
 */
public enum VlanTrafficStatisticsProperty {

	;

	private Class cls = null;

	private VlanTrafficStatisticsProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
