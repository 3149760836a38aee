package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the kinds of frame.
 */
public enum FrameVersion
{
	FRAME_ECLIPZ_SYSTEM,

	FRAME_SQUADRON_SYSTEM,

	FRAME_UNKNOWN_SYSTEM,
}
