package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the resources of utilization data.
 */
public enum UtilizationResourceType
{
	ALL,

	HMC,

	LPAR,

	MANAGER,

	MEMORY_POOL,

	POOL,

	PROC_POOL,

	SYSTEM,
}
