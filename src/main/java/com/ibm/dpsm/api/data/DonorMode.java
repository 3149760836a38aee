package com.ibm.dpsm.api.data;

/**
 * Represents the desired authorization state on a donor logical partition.
 */
public enum DonorMode
{
	/** Processors will be allowed to move from remote partitions. */
	PROC_DONOR_MODE_DEDICATED_ACTIVE,

	/** Processors will not be allowed to move from dedicated, inactive remote partitions. */
	PROC_DONOR_MODE_DEDICATED_INACTIVE,
}
