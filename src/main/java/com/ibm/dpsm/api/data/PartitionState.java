package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the states of a partition; a state's place is its PartitionState code
 * (9 suspended, a hibernated partition).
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

	MIGRATING_RUNNING,

	SUSPENDED,

	MIGRATING_NOT_ACTIVATED,

	UNKNOWN,

}
