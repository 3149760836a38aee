package com.ibm.hmc.parsers.vios;

/**
 * XML of the virtual I/O server replies and requests: element tags.
 */
public class VRMResponseParser
{
	public static String makeStartElement(String name)
	{
		return "<" + name + ">";
	}

	public static String makeEndElement(String name)
	{
		return "</" + name + ">";
	}
}
