package com.ibm.hsc.cim.provider.pi.vios;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Values of the virtual I/O servers, kept by server and by field.
 */
public class VIOS2DHashMap implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** element (server, pool ...) name to its field names and values */
	private HashMap<String, HashMap<String, String>> mElements = new HashMap<String, HashMap<String, String>>();

	public void put(String element, String field, String value)
	{
		HashMap<String, String> fields = mElements.get(element);
		if (fields == null)
		{
			fields = new HashMap<String, String>();
			mElements.put(element, fields);
		}
		fields.put(field, value);
	}

	/** The field's value of the element, null where either is not there. */
	public String get(String element, String field)
	{
		HashMap<String, String> fields = mElements.get(element);
		return (fields == null) ? null : fields.get(field);
	}

	/** Keeps a value that is not text by its text (a Boolean as "true" or "false"). */
	public void put(String element, String field, Object value)
	{
		put(element, field, String.valueOf(value));
	}

	/** Puts the field's value into every element. */
	public void putInAll(String field, String value)
	{
		for (HashMap<String, String> fields : mElements.values())
		{
			fields.put(field, value);
		}
	}

	/** The fields and values of the element, null where it is not there. */
	public HashMap<String, String> get(String element)
	{
		return mElements.get(element);
	}

	/** The names of the elements. */
	public java.util.Set<String> keySet()
	{
		return mElements.keySet();
	}

	public String toString()
	{
		return mElements.toString();
	}
}
