package com.ibm.dpsm.api.data;

/**
 * Represents the owner type associated to the Update Resource object.
 */
public enum CodeUpdateOwner
{
	/** A Hardware Management Console is the owner. */
	CODE_OWNER_HMC,

	/** The PowerVM hypervisor is the owner. */
	CODE_OWNER_PHYP,
}
