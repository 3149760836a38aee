package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the locks of a service processor.
 */
public enum FspLockType
{
	CODE_UPDATE_LOCK,

	COLD_POWER_OFF_LOCK,

	DUMP_LOCK,

	PA_LOCK,
}
