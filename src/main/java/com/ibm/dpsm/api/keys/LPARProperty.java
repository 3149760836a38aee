package com.ibm.dpsm.api.keys;

import com.ibm.dpsm.api.data.DetailedState;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.data.PrimaryState;
import com.ibm.dpsm.api.data.RemoteRestartStatus;

/**
 * The properties of a partition; each key records the class of its value.
 */
public enum LPARProperty {

	INTERNAL_NAME(String.class), PARTITION_STATE(PartitionState.class), PARTITION_PRIMARY_STATE(PrimaryState.class),
	PARTITION_DETAILED_STATE(DetailedState.class), REMOTE_RESTART_STATUS(RemoteRestartStatus.class);

	private Class cls = null;

	private LPARProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
