package com.ibm.hmc.propertybean.cec;

import com.ibm.hsc.common.util.PropertyBean;

/**
 * The state of a firmware update of a managed system, as IdpPhypFirmware reads it from the
 * adapter.
 */
public class PIFirmwareUpdatePropertyBean extends PropertyBean
{
	private static final long serialVersionUID = 1L;

	private static final String[] KEYS = { "ReturnCode", "FWUpdateStatus", "LastSuccUpdateType", "TimeStamp",
		"MIKeyword", "VRMDiffLid", "FailureErrorCode", "TimeLimit" };

	public PIFirmwareUpdatePropertyBean()
	{
		super(KEYS);
	}

	public void setTimeStamp(byte[] timeStamp)
	{
		setProperty("TimeStamp", timeStamp);
	}
}
