package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the remote restart status of a partition.
 */
public enum RemoteRestartStatus
{
	NONE,

	REMOTE_RESTARTING,

	REMOTE_RESTARTED,

}
