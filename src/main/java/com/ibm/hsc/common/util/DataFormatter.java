package com.ibm.hsc.common.util;

import com.ibm.hwmca.base.network.IllegalUserDataException;

/**
 * Base class for user data objects. The DataFormatter is used to format
 * String values for specific output purposes as well as parsing a String
 * into an object.
 */

public class DataFormatter
{
	//************************************************************************
	// Class variables and methods
	//************************************************************************

	private static String Copyright()
	{
		return "(C)Copyright Acme Systems 2000-2007";
	}

	//************************************************************************
	// Instance variables and methods
	//************************************************************************

	/**
	 * Constructs a new DataFormatter object.
	 */
	public DataFormatter()
	{
	}

	/**
	 * Formats the <code>Object</code> specified by this
	 * <code>DataFormatter</code> object as its trimmed string value.
	 *
	 * @param obj the object to be formated.
	 * @return the String representaion of this <code>Object</code>.
	 * @exception NullPointerException thrown if <code>obj</code> is equal to
	 *		<code>null</code>.
	 */
	public String format(Object obj)
	{
		if (obj == null)
		{
			throw new NullPointerException("DataFormatter: obj == null");
		}

		return obj.toString().trim();
	}

	/**
	 * Parses the <code>String</code> specified by this
	 * <code>DataFormatter</code> object.
	 *
	 * @param source the String to be parsed.
	 * @return the trimmed source string.
	 * @exception IllegalUserDataException thrown if <code>source</code>
	 *		is equal to <code>null</code>.
	 */
	public Object parse(String source)
			throws IllegalUserDataException
	{
		if (source == null)
		{
			throw new IllegalUserDataException("DataFormatter: source == null");
		}

		return source.trim();
	}

}
