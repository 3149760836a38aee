package com.ibm.dpsm.api.data;

/**
 * Indicates an error on the Bulk Power Assembly.
 */
public enum BpaErrorData
{
	/** The command length is invalid. */
	ERROR_INVALID_COMMAND_LENGTH,
	/** The parameter is out of range. */
	ERROR_PARAMETER_OUT_OF_RANGE,
}
