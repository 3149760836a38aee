package com.ibm.hwmca.fw.servlet.pmod;

import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmListModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmTableModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmTreeModel;

/**
 * A panel bean that gives the models of the lists, tables and trees of its panel by their ids.
 */
public interface ModelEnabledBean extends PmDataBean
{
	public PmListModel getListModel(String name);

	public PmTableModel getTableModel(String name);

	public PmTreeModel getTreeModel(String name);
}
