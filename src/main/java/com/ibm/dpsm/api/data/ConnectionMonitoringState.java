package com.ibm.dpsm.api.data;

/**
 * Represents the possible connection monitoring state of a Central Electronics Complex.
 */
public enum ConnectionMonitoringState
{
	/** Connection monitoring is enabled. */
	ENABLED,

	/** Connection monitoring is disabled. */
	DISABLED,

	/** Connection monitoring is not available. */
	NOT_AVAILABLE,
}
