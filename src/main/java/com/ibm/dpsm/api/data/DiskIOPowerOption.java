package com.ibm.dpsm.api.data;

/**
 * Specifies the power option when a disk I/O domain event is forwarded for a given Central Electronics Complex.
 */
public enum DiskIOPowerOption
{
	/** Reset and reload the disk I/O domain. */
	RESET_RELOAD,

	/** Power off the disk I/O domain. */
	POWER_OFF_DOMAIN,

	/** Power on the disk I/O domain. */
	POWER_ON_DOMAIN,
}
