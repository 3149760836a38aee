package com.ibm.hmc.propertybean.cec;

import com.ibm.hsc.common.util.PropertyBean;

/**
 * The owner of a dump on a service processor; it travels encoded (decode).
 */
public class PIDumpOwnershipInfoPropertyBean extends PropertyBean
{
	private static final long serialVersionUID = 1L;

	public PIDumpOwnershipInfoPropertyBean(String[] keys)
	{
		super(keys);
	}
}
