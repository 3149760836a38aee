package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the kinds of function on demand.
 */
public enum FodType
{
	FOD_APV_ENTERPRISE,

	FOD_APV_STANDARD,

	FOD_ENTERPRISE_ENABLEMENT,

	FOD_RESOURCE_ADVANCED_POWER,

	FOD_WWPN_RENEWAL,
}
