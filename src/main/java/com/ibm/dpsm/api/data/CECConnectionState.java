package com.ibm.dpsm.api.data;

/**
 * Represents the operating system connection state for a given Central Electronics Complex.
 */
public enum CECConnectionState
{
	/** A connection failure with the operating system has been detected. */
	UNCONNECTED,

	/** A connection attempt to the operating system is in progress or has completed successfully. */
	CONNECTED,
}
