package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.fsp.cmdhelpers.FspLparCompatibilityModes;

import org.snia.wbem.cim.UnsignedInt64;

/**
 * The rules by which partitions' resources are allocated, for the providers that take plain values.
 */
public class PIResourcesAllocationUtils2
{
	/** The default processor compatibility mode, as the hypervisor's commands take it. */
	public static final UnsignedInt64 DEFAULT_COMPAT_MODE_UINT64 =
		FspLparCompatibilityModes.uint8ToUint64(FspLparCompatibilityModes.DEFAULT_PROC_COMPAT_MODE_UINT8);
}
