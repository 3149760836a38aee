package com.ibm.dpsm.api.data;

/**
 * Represents a dump type.
 */
public enum DumpType
{
	/** Platform dump. */
	PLATFORM_DUMP,
	/** Service processor dump. */
	FSP_DUMP,
	/** System memory allocation dump. */
	SMA_DUMP,
	/** Power subsystem dump. */
	POWER_SUBSYSTEM_DUMP,
	/** Platform event log entry dump. */
	PLATFORM_EVENT_LOG_ENTRY_DUMP,
	/** All dump types. */
	DUMP_ALL,
}
