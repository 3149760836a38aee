package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of what to do with a frame lock.
 */
public enum LockAction
{
	BPC_LOCK_CLEAR,

	BPC_LOCK_GET,

	BPC_LOCK_QUERY,

	BPC_LOCK_RESET,
}
