package com.ibm.hwmca.fw.servlet.pmod.datamodel.impl;

import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmTableModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A table whose rows are the nodes of a tree (each row knows its depth), whose cells may be
 * edited, and whose cells carry the names of the panel elements they stand for.
 */
public class MutableTableModelTreeImpl implements PmTableModel
{
	private final String[] columnNames;
	private final List rows = new ArrayList();
	private final List names = new ArrayList();
	private final List depths = new ArrayList();
	private int[] selected = new int[0];

	public MutableTableModelTreeImpl(String[] columnNames)
	{
		this.columnNames = columnNames;
	}

	/** Adds the row of a node at a depth of the tree, with its values and element names. */
	public void addRow(int depth, Object[] values, String[] elementNames)
	{
		rows.add(values);
		names.add(elementNames);
		depths.add(Integer.valueOf(depth));
	}

	public int getDepth(int row)
	{
		return ((Integer) depths.get(row)).intValue();
	}

	/** The name of the panel element a cell stands for, or null. */
	public String getNameForCell(int row, int column)
	{
		String[] n = (String[]) names.get(row);
		return (n == null || column >= n.length) ? null : n[column];
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public String getColumnName(int columnIndex)
	{
		return columnNames[columnIndex];
	}

	public Class getColumnClass(int columnIndex)
	{
		return Object.class;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		return ((Object[]) rows.get(rowIndex))[columnIndex];
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return true;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		((Object[]) rows.get(rowIndex))[columnIndex] = aValue;
	}

	public void setSelected(int[] selected)
	{
		this.selected = selected;
	}

	public int[] getSelected()
	{
		return selected;
	}
}
