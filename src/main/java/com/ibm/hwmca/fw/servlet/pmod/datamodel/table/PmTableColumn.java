package com.ibm.hwmca.fw.servlet.pmod.datamodel.table;

/**
 * A column of a table of a panel: its heading and what its cells are (a check box, a combo box,
 * a hyperlink, or text where the cell info is null).
 */
public class PmTableColumn
{
	private final String heading;
	private final Object cellInfo;

	public PmTableColumn(String heading, Object cellInfo)
	{
		this.heading = heading;
		this.cellInfo = cellInfo;
	}

	public Object getCellInfo()
	{
		return cellInfo;
	}
}
