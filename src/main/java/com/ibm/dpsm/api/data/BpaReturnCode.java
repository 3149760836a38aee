package com.ibm.dpsm.api.data;

/**
 * Represents a return code for low-level DPSM Bulk Power Assembly.
 */
public enum BpaReturnCode
{
	/** The Bulk Power Assembly function completed successfully. */
	RETURN_CODE_SUCCESS,
	/** The Bulk Power Assembly was not found. */
	RETURN_CODE_FRU_NOT_FOUND,
	/** The Bulk Power Assembly could not process an invalid command. */
	RETURN_CODE_ERROR_IN_COMMAND,
	/** The Bulk Power Assembly went into a Licensed Internal Code Error state. */
	RETURN_CODE_LIC_DETECTED_ERROR,
	/** The Bulk Power Controller redundancy information for the FRU is valid. */
	RETURN_FRU_REDUNDANCY_VALID,
	/** The Bulk Power Controller redundancy information for the FRU is invalid. */
	RETURN_FRU_REDUNDANCY_INVALID,
	/** The cage that is containing the Bulk Power Assembly was not found. */
	RETURN_CODE_CAGE_NOT_FOUND,
	/** The requested operation has an invalid destination. */
	RETURN_CODE_INVALID_DESTINATION,
	/** The requested operation has an invalid source. */
	RETURN_CODE_INVALID_SOURCE,
	/** The Bulk Power Controller went into a Licensed Internal Code Error state. */
	RETURN_CODE_BPC_LIC_DETECTED_ERROR,
}
