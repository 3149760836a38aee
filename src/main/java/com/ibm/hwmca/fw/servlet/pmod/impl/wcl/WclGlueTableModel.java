package com.ibm.hwmca.fw.servlet.pmod.impl.wcl;

import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmTableModel;

import javax.swing.table.AbstractTableModel;

/**
 * A panel's table model as the component library's table sees it.
 */
public class WclGlueTableModel extends AbstractTableModel
{
	private final PmTableModel rawModel;

	public WclGlueTableModel(PmTableModel rawModel)
	{
		this.rawModel = rawModel;
	}

	public PmTableModel getRawModel()
	{
		return rawModel;
	}

	public int getRowCount()
	{
		return rawModel.getRowCount();
	}

	public int getColumnCount()
	{
		return rawModel.getColumnCount();
	}

	public String getColumnName(int column)
	{
		return rawModel.getColumnName(column);
	}

	public Class getColumnClass(int column)
	{
		return rawModel.getColumnClass(column);
	}

	public Object getValueAt(int row, int column)
	{
		return rawModel.getValueAt(row, column);
	}

	public boolean isCellEditable(int row, int column)
	{
		return rawModel.isCellEditable(row, column);
	}

	public void setValueAt(Object value, int row, int column)
	{
		rawModel.setValueAt(value, row, column);
		fireTableCellUpdated(row, column);
	}
}
