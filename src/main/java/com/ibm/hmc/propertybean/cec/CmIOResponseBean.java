package com.ibm.hmc.propertybean.cec;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The answer of a concurrent-maintenance I/O request: its named values.
 */
public class CmIOResponseBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final Hashtable m_data;

	public CmIOResponseBean(Hashtable data)
	{
		m_data = data;
	}

	public Hashtable getData()
	{
		return m_data;
	}
}
