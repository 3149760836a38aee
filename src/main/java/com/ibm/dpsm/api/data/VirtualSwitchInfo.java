package com.ibm.dpsm.api.data;

/**
 * What keeps a virtual switch from being removed: the partitions and profiles that use it; each key records the class of its value.
 */
public enum VirtualSwitchInfo {

	REMOVE_VSWITCH_PARTITION_NAME(String.class), REMOVE_VSWITCH_PARTITION_SLOT(String.class), REMOVE_VSWITCH_PARTITION_VLAN(String.class), REMOVE_VSWITCH_PROFILE_NAME(String.class), REMOVE_VSWITCH_PROFILE_SLOT(String.class), REMOVE_VSWITCH_PROFILE_VLAN(String.class), VSWITCH_ACTIVE_LPAR_NAME(String.class), VSWITCH_ACTIVE_LPAR_SLOT(String.class), VSWITCH_ACTIVE_LPAR_VLAN(String.class);

	private Class cls = null;

	private VirtualSwitchInfo(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
