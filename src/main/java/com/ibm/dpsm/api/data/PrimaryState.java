package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the primary states of a managed system or partition, which the detailed state refines.
 */
public enum PrimaryState
{
	ON,

	OFF,

	STARTING,

	STOPPING,

	ERROR,

	NOT_AVAILABLE,

	UNKNOWN,

}
