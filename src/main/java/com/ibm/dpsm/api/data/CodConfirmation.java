package com.ibm.dpsm.api.data;

/**
 * Represents the return code for a Capacity on Demand key confirmation.
 */
public enum CodConfirmation
{
	/** Key confirmation not done. */
	COD_KEY_CONFIRM_NOT_DONE,

	/** Key confirmation accepted. */
	COD_KEY_CONFIRM_ACCEPT,

	/** Key confirmation declined. */
	COD_KEY_CONFIRM_DECLINE,
}
