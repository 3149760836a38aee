package com.ibm.hsc.common.util;

/**
 * The extended functions of a managed system that can be switched on and off; the constants
 * carry the names of com.ibm.dpsm.api.data.EFName.
 */
public enum ExtendedFunction
{
	VETH_VSI,

	VSWITCH_VEPA,
}
