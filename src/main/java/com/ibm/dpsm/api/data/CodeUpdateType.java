package com.ibm.dpsm.api.data;

/**
 * Represents a possible code update type.
 */
public enum CodeUpdateType
{
	/** A code update action is a short-running update type and will automatically time out when the previous state expires. */
	SHORT_RUNNING_UPDATE,

	/** A code update action is a long-running update type and will only time out by a user deleting the request. */
	LONG_RUNNING_UPDATE,
}
