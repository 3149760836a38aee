package com.ibm.hmc.ui.sys.viosmgmt.network;

import java.io.Serializable;

/**
 * A host Ethernet adapter as the virtual I/O server management shows it: its id (DRC index),
 * location code and state.
 */
public class HEAAdapterInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String adapterId;

	private String locationCode;

	private Number state;

	public HEAAdapterInfo(String adapterId, String locationCode, Number state)
	{
		this.adapterId = adapterId;
		this.locationCode = locationCode;
		this.state = state;
	}

	public String getAdapterId()
	{
		return adapterId;
	}

	public String getLocationCode()
	{
		return locationCode;
	}

	public Number getState()
	{
		return state;
	}

	public String toString()
	{
		return adapterId + " " + locationCode + " state=" + state;
	}
}
