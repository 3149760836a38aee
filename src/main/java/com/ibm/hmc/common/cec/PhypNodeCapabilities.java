package com.ibm.hmc.common.cec;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * What the hypervisor of a system can do, as its GET_PHYP_NODE_CAPABILITIES reply gives it: one
 * u8 field a capability, 1 where the system has it. A field the reply does not carry counts as 0.
 */
public class PhypNodeCapabilities
{
	public static final String GET_PHYP_NODE_CAPABILITIES = "GET_PHYP_NODE_CAPABILITIES";

	private final Hashtable mReply;

	public PhypNodeCapabilities(Hashtable reply)
	{
		mReply = (reply == null) ? new Hashtable() : reply;
	}

	private boolean has(String field)
	{
		Object value = mReply.get(field);
		return (value instanceof UnsignedInt8) && ((UnsignedInt8) value).intValue() == 1;
	}

	public boolean isLparCapable()
	{
		return has("LPAR_CAPABLE");
	}

	public boolean isOS400Capable()
	{
		return has("OS400_CAPABLE");
	}

	public boolean isRpaIoServerCapable()
	{
		return has("RPA_IO_SERVER_CAPABLE");
	}

	/** Feature on Demand: the system takes FoD keys and keeps an FoD history log. */
	public boolean isFodCapable()
	{
		return has("FOD_CAPABLE");
	}

	/** The system partition processor limit (SPPL) of the IPL parameters is set without a restart. */
	public boolean isPlatformDynamicSPPLCapable()
	{
		return has("PLATFORM_DYNAMIC_SPPL_CAPABLE");
	}
}
