package com.ibm.dpsm.api.data;

/**
 * Indicates a Capacity on Demand key constant.
 */
public enum CodKeyConstant
{
	/** Disables the Capacity on Demand key. */
	COD_KEY_DISABLE,

	/** Enables the Capacity on Demand key. */
	COD_KEY_ENABLE,

	/** Activates the Capacity on Demand key with default reporting mode. */
	COD_KEY_REPORT,

	/** Activates metered resources for unlimited usage. */
	COD_KEY_ACTIVATE_UNLIMITED,
}
