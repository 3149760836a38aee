package com.ibm.hwmca.fw.servlet.pmod.datamodel.table.impl;

import com.ibm.psw.wcl.components.table.TableCellInfo;

/**
 * The component of one row of a custom cell: it knows the place of the table it shows.
 */
public interface CustomComponent
{
	public void setTableCellInfo(TableCellInfo tcinfo);

	public TableCellInfo getTableCellInfo();
}
