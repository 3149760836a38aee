package com.ibm.hmc.propertybean.cec;

import com.ibm.hsc.common.util.PropertyBean;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * Property bean of a managed system (CodActivationIncrementBean).
 */
public class CodActivationIncrementBean extends PropertyBean
{
	private static final long serialVersionUID = 1L;

	public CodActivationIncrementBean()
	{
		super(null);
	}

	/** The memory (in activation units) that one On/Off CoD activation step adds. */
	public UnsignedInt16 getOnOffMemoryIncrement()
	{
		return (UnsignedInt16) getProperty("OnOffMemoryIncrement");
	}
}
