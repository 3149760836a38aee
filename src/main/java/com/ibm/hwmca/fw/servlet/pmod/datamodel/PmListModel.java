package com.ibm.hwmca.fw.servlet.pmod.datamodel;

/**
 * The model of a list of a panel: its items and which of them are selected.
 */
public interface PmListModel
{
	public int getSize();

	public Object getElementAt(int index);

	public void setSelected(int[] selected);

	public int[] getSelected();
}
