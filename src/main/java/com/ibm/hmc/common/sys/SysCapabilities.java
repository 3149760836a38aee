package com.ibm.hmc.common.sys;

import java.io.Serializable;

/**
 * The capabilities that a managed system reports.
 */
public class SysCapabilities implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** whether the service processor takes 72-bit file offsets */
	private boolean m72BitSupported = false;

	/** whether the BPC answers GET_BPC_CAPABILITIES */
	private boolean mBPCCapabilitySupported = false;

	public boolean is72BitSupported()
	{
		return m72BitSupported;
	}

	public boolean isBPCCapabilitySupported()
	{
		return mBPCCapabilitySupported;
	}
}
