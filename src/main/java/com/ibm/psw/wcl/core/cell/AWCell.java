package com.ibm.psw.wcl.core.cell;

import com.ibm.psw.wcl.components.table.TableCellInfo;
import com.ibm.psw.wcl.core.WContainer;

/**
 * A cell of a table, tree or taskbar, rendered by a cell renderer.
 */
public abstract class AWCell extends WContainer
{
    /** Makes the cell show the value of a place of its component; nothing to do by default. */
    public void prepareCell(TableCellInfo cellInfo)
    {
    }
}
