package com.ibm.dpsm.api.data;

/**
 * Represents a code update state for the Update Resource object.
 */
public enum CodeUpdateState
{
	/** Indicates that code update is not in process. */
	NO_CODE_UPDATE,

	/** Indicates that code update is in process for the PowerVM hypervisor. */
	PHYP_CODE_UPDATE,

	/** Indicates that code update is in process for a Hardware Management Console. */
	HMC_CODE_UPDATE,

	/** Indicates that a PowerVM hypervisor commit is pending and waiting for acceptance or rejection. */
	PHYP_COMMIT,

	/** Indicates that a Hardware Management Console commit is pending and waiting for acceptance or rejection. */
	HMC_COMMIT,
}
