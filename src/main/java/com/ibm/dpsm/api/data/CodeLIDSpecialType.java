package com.ibm.dpsm.api.data;

/**
 * Represents a Code LID Special Type, that indicates how a LID should be handled during code loading.
 */
public enum CodeLIDSpecialType
{
	/** The Licensed Internal Code should be committed for this LID, if a LID marker is present. */
	MARKER_LID,

	/** The Marker LID should be processed without minimums applied, to indicate if the Licensed Internal Code should be committed or not. */
	MASTER_LID,
}
