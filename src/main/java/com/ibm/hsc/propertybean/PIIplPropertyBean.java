package com.ibm.hsc.propertybean;

import com.ibm.hsc.common.util.PropertyBean;

/**
 * The platform IPL parameters of one service processor side as a property bean: the current and
 * the pending (next) power-on side.
 */
public class PIIplPropertyBean extends PropertyBean
{
	private static final long serialVersionUID = 1L;

	public static final String CURR_POWER_ON_SIDE = "curr_power_on_side";
	public static final String PEND_POWER_ON_SIDE = "pend_power_on_side";

	public PIIplPropertyBean()
	{
		super(new String[] { CURR_POWER_ON_SIDE, PEND_POWER_ON_SIDE });
	}
}
