package com.ibm.dpsm.api.data;

/**
 * Represents the side to dump.
 */
public enum DumpSide
{
	/** Dump the primary FSP side. */
	FSP_PRIMARY,
	/** Dump the secondary FSP side. */
	FSP_SECONDARY,
	/** Dump BPA side A. */
	BPA_SIDE_A,
	/** Dump BPA side B. */
	BPA_SIDE_B,
}
