/*
 * Localizable event text whose message key is the decimal form of the event id, looked up in a
 * fixed bundle with optional substitution values; for example, id 42 gives key '42'.
 */
package com.ibm.hsc.common.util;

import com.ibm.hwmca.fw.util.LocalizableText;

public class AusEventText
		extends LocalizableText
{
	private static final String TRACE_MASKT = "XFRMAETT";
	private static final String TRACE_MASKF = "XFRMAETF";
	private static final String TRACE_MASKD = "XFRMAETD";

	//************************************************************************
	// Instance variables and methods
	//************************************************************************

	// Constructors
	public AusEventText(short eventTextId, String[] subst)
	{
		super("com.ibm.hsc.common.bundles.iqyy0sy", Short.toString(eventTextId), subst);
		// Traces construction only at trace level 1 or higher.
		if (1 <= Trace.LEVEL)
		{
			Trace.trace(TRACE_MASKT, "<> AusEventText(eventId=" + eventTextId
					+ ",subst=" + subst + ")");
		}
	}

	public AusEventText(short eventTextId)
	{
		this(eventTextId, null);
	}

}
