package com.ibm.hwmca.fw.servlet.pmod.datamodel;

/**
 * The model of a table of a panel: its columns, its cells and which rows are selected.
 */
public interface PmTableModel
{
	public int getRowCount();

	public int getColumnCount();

	public String getColumnName(int columnIndex);

	public Class getColumnClass(int columnIndex);

	public Object getValueAt(int rowIndex, int columnIndex);

	public boolean isCellEditable(int rowIndex, int columnIndex);

	public void setValueAt(Object aValue, int rowIndex, int columnIndex);

	public void setSelected(int[] selected);

	public int[] getSelected();
}
