package com.ibm.dpsm.api.data;

/**
 * Represents the version of the firmware on an element.
 */
public enum CECVersion
{
	/** The element is associated to an Eclipz system. */
	CEC_ECLIPZ_SYSTEM,

	/** The element is associated to a Squadron system. */
	CEC_SQUADRON_SYSTEM,

	/** The associated system type is unknown. */
	CEC_UNKNOWN_SYSTEM,
}
