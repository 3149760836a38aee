package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the multi-hub modes of a system.
 */
public enum HubMode
{
	MULTIHUB_MODE_DISABLED,

	MULTIHUB_MODE_ENABLED,

	MULTIHUB_MODE_UNKNOWN,
}
