package com.ibm.hmc.propertybean.cec;

import com.ibm.hsc.common.util.PropertyBean;

/**
 * Property bean of a managed system (PIFirmwareUpdatePropertyBean).
 */
public class PIFirmwareUpdatePropertyBean extends PropertyBean
{
	private static final long serialVersionUID = 1L;

	public PIFirmwareUpdatePropertyBean()
	{
		super(null);
	}
}
