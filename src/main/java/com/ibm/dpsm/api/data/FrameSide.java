package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the sides (service processors) of a frame.
 */
public enum FrameSide
{
	A,

	B,
}
