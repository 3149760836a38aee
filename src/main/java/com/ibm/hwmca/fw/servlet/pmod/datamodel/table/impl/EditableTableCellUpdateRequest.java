package com.ibm.hwmca.fw.servlet.pmod.datamodel.table.impl;

import com.ibm.hwmca.fw.servlet.pmod.impl.wcl.WclProxyRequest;
import com.ibm.psw.wcl.core.WComponent;

import javax.swing.table.TableModel;

/**
 * Puts the value the user gave a cell of a table into the table's model.
 */
public class EditableTableCellUpdateRequest implements WclProxyRequest
{
	protected final WComponent cell;
	private final Object value;
	private final TableModel model;
	private final int row;
	private final int column;

	public EditableTableCellUpdateRequest(WComponent cell, Object value, TableModel model, int row, int column)
	{
		this.cell = cell;
		this.value = value;
		this.model = model;
		this.row = row;
		this.column = column;
	}

	public void execute()
	{
		model.setValueAt(value, row, column);
	}
}
