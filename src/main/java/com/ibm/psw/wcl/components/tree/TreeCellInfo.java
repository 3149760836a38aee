package com.ibm.psw.wcl.components.tree;

import com.ibm.psw.wcl.core.cell.CellInfo;

/**
 * What the cell of a tree node shows: the node, its depth, and whether it is expanded.
 */
public class TreeCellInfo extends CellInfo
{
    private final int depth;
    private final boolean expanded;

    public TreeCellInfo(Object node, int depth, boolean expanded)
    {
        super(node);
        this.depth = depth;
        this.expanded = expanded;
    }

    public int getDepth()
    {
        return depth;
    }

    public boolean isExpanded()
    {
        return expanded;
    }
}
