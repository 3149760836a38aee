package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the kinds of hub.
 */
public enum HubType
{
	HEA_HUB_TYPE,

	IB_HUB_TYPE,

	RIO_HUB_TYPE,

	SMA_HUB_TYPE,
}
