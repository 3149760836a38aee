package com.ibm.hwmca.fw.servlet.pmod.datamodel.table.impl;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WComponent;

import javax.swing.table.TableModel;

/**
 * Puts the value of a cell into the table's model and tells the cell's command listeners at once
 * (a column with immediate notification).
 */
public class EditableTableCellUpdateActionRequest extends EditableTableCellUpdateRequest
{
	public EditableTableCellUpdateActionRequest(WComponent cell, Object value, TableModel model, int row, int column)
	{
		super(cell, value, model, row, column);
	}

	public void execute()
	{
		super.execute();
		cell.notifyCommandListeners(new CommandEvent(cell, null, "cellUpdated"));
	}
}
