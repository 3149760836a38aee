package com.ibm.hsc.propertybean;

import com.ibm.hsc.common.util.PropertyBean;

/**
 * The extended properties of a managed system that the adapter gives for its data bean, named
 * by the system's internal name.
 */
public class PICecPropertyBean extends PropertyBean
{
	private static final long serialVersionUID = 1L;

	private final String m_internalName;

	public PICecPropertyBean(String internalName, String[] keys)
	{
		super(keys);
		m_internalName = internalName;
	}

	public String getInternalName()
	{
		return m_internalName;
	}
}
