package com.ibm.hsc.cim.provider.pi.vios;

/**
 * The fields of the virtual I/O server listing commands.
 */
public class VIOSlscmdFields
{
	/** The kinds of storage pool. */
	public enum SP_TYPES { }
}
