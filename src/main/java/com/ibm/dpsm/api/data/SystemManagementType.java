package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of how a managed system is reached.
 */
public enum SystemManagementType
{
	BPA,

	FSP,

	IB,
}
