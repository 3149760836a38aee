package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the possible Ethernet Function type names.
 */
public enum EFName
{
	/** QoS priority-based flow control is enabled and applied to Virtual Ethernet Port Virtual Interface (VEth VSI) functions. */
	VETH_VSI,

	/** A Virtual Ethernet Bridge has been attached to an Ethernet Function name. */
	VSWITCH_VEPA,
}
