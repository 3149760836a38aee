package com.ibm.hwmca.fw.servlet.pmod.datamodel;

import javax.swing.tree.TreeModel;

/**
 * The model of a tree of a panel.
 */
public interface PmTreeModel extends TreeModel
{
}
