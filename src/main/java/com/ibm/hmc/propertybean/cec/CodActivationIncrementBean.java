package com.ibm.hmc.propertybean.cec;

import com.ibm.hsc.common.util.PropertyBean;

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
}
