package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the states of a partition.
 */
public enum PartitionState
{
	NOT_ACTIVATED,

	STARTING,

	RUNNING,

	SHUTTING_DOWN,

	ERROR,

	OPEN_FIRMWARE,

	NOT_AVAILABLE,

	HARDWARE_DISCOVERY,

	SUSPENDED,

	MIGRATING_RUNNING,

	MIGRATING_NOT_ACTIVATED,

	UNKNOWN,

}
