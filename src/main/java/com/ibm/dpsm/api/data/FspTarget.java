package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the service processor of a system that a command goes to.
 */
public enum FspTarget
{
	MASTER_TARGET,

	SLAVE_TARGET,
}
