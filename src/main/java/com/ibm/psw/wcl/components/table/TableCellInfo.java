package com.ibm.psw.wcl.components.table;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.cell.CellInfo;

/**
 * What a cell of a table shows: the value at its row and column (as the table shows them) and the
 * table.
 */
public class TableCellInfo extends CellInfo
{
    private final WComponent ownerComponent;
    private final int row;
    private final int column;

    public TableCellInfo(WComponent ownerComponent, Object value, int row, int column)
    {
        super(value);
        this.ownerComponent = ownerComponent;
        this.row = row;
        this.column = column;
    }

    public WComponent getOwnerComponent()
    {
        return ownerComponent;
    }

    public int getRow()
    {
        return row;
    }

    public int getColumn()
    {
        return column;
    }
}
