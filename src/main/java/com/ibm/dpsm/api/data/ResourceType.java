package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the resources that capacity on demand activates.
 */
public enum ResourceType
{
	CPU,

	MEMORY,

	PROCS_AND_MEM,
}
