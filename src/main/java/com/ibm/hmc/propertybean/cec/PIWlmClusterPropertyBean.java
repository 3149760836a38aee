package com.ibm.hmc.propertybean.cec;

import com.ibm.hsc.common.util.PropertyBean;

/**
 * Property bean of a managed system (PIWlmClusterPropertyBean).
 */
public class PIWlmClusterPropertyBean extends PropertyBean
{
	private static final long serialVersionUID = 1L;

	public PIWlmClusterPropertyBean()
	{
		super(null);
	}
}
