package com.ibm.hwmca.fw.servlet.pmod.datamodel.table;

/**
 * The cells of a column are combo boxes with these values to choose from.
 */
public class PmComboBoxCellInfo
{
	private Object[] values;
	private final boolean immediateNotification;

	public PmComboBoxCellInfo(Object[] values)
	{
		this(values, false);
	}

	/**
	 * @param immediateNotification true where a choice is an action of the panel at once
	 */
	public PmComboBoxCellInfo(Object[] values, boolean immediateNotification)
	{
		this.values = values;
		this.immediateNotification = immediateNotification;
	}

	public boolean isImmediateNotification()
	{
		return immediateNotification;
	}

	public Object[] getValues()
	{
		return values;
	}

	public void setValues(Object[] values)
	{
		this.values = values;
	}
}
