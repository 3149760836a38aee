package com.ibm.hsc.common.util;

import java.util.EnumSet;

/**
 * The extended functions of a managed system that can be switched on and off; the constants
 * carry the names of com.ibm.dpsm.api.data.EFName. A set of them is stored as a long whose bit n
 * stands for the function of ordinal n.
 */
public enum ExtendedFunction
{
	VETH_VSI,

	VSWITCH_VEPA;

	/** The functions that this level of the HMC supports. */
	public static final EnumSet<ExtendedFunction> HMC_SUPPORTED_EFS = EnumSet.allOf(ExtendedFunction.class);

	/** The functions that this level of the SDMC supports. */
	public static final EnumSet<ExtendedFunction> SDMC_SUPPORTED_EFS = EnumSet.allOf(ExtendedFunction.class);

	public static long convertSetToLong(EnumSet<ExtendedFunction> efs)
	{
		long value = 0;
		for (ExtendedFunction ef : efs)
		{
			value |= 1L << ef.ordinal();
		}
		return value;
	}

	public static EnumSet<ExtendedFunction> convertLongToSet(long value)
	{
		EnumSet<ExtendedFunction> efs = EnumSet.noneOf(ExtendedFunction.class);
		for (ExtendedFunction ef : values())
		{
			if ((value & (1L << ef.ordinal())) != 0)
			{
				efs.add(ef);
			}
		}
		return efs;
	}
}
