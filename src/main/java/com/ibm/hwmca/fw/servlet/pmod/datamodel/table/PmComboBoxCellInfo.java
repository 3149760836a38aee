package com.ibm.hwmca.fw.servlet.pmod.datamodel.table;

/**
 * The cells of a column are combo boxes with these values to choose from.
 */
public class PmComboBoxCellInfo
{
	private Object[] values;

	public PmComboBoxCellInfo(Object[] values)
	{
		this.values = values;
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
