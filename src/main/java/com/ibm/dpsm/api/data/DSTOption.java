package com.ibm.dpsm.api.data;

/**
 * Represents the possible Daylight Saving Time options for a given Central Electronics Complex.
 */
public enum DSTOption
{
	/** Utilize Standard Time, not adjusting for Daylight Saving Time. */
	DST_OFF_OPERATION,

	/** Utilize Daylight Saving Time. */
	DST_ON_OPERATION,
}
