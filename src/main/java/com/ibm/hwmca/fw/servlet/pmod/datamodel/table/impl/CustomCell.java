package com.ibm.hwmca.fw.servlet.pmod.datamodel.table.impl;

import com.ibm.psw.wcl.components.table.TableCellInfo;

/**
 * A cell of a panel's table column (check box, combo box, hyperlink) that prepares the component
 * of each row it shows.
 */
public interface CustomCell
{
	public void prepareCell(TableCellInfo tcinfo);
}
