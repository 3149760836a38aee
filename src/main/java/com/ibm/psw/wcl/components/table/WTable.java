package com.ibm.psw.wcl.components.table;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.cell.AWCell;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableModel;

/**
 * A table of a model: its rows in the model's order and its columns in their own order
 * (a column may be moved: the view's columns map to the model's). A column with a cell shows its
 * values through the cell; the others as text.
 */
public class WTable extends WContainer
{
    private final TableModel model;
    private int[] columnOrder = null;
    private final Map cells = new HashMap();

    public WTable(TableModel model)
    {
        this.model = model;
    }

    public TableModel getModel()
    {
        return model;
    }

    /** The model's row shown in a row of the table. */
    public int getModelRowIndex(int row)
    {
        return row;
    }

    public int convertColumnIndexToModel(int column)
    {
        return (columnOrder == null) ? column : columnOrder[column];
    }

    public String render(RenderingContext rc)
    {
        int columns = (columnOrder == null) ? model.getColumnCount() : columnOrder.length;
        StringBuffer sb = new StringBuffer("<table id=\"").append(escape(String.valueOf(getID()))).append("\"><tr>");
        for (int c = 0; c < columns; c++) sb.append("<th>").append(escape(model.getColumnName(convertColumnIndexToModel(c)))).append("</th>");
        sb.append("</tr>");
        for (int r = 0; r < model.getRowCount(); r++) {
            sb.append("<tr>");
            for (int c = 0; c < columns; c++) {
                Object value = model.getValueAt(getModelRowIndex(r), convertColumnIndexToModel(c));
                AWCell cell = (AWCell) cells.get(Integer.valueOf(c));
                sb.append("<td>");
                if (cell == null) {
                    sb.append(escape(value == null ? "" : value.toString()));
                } else {
                    cell.prepareCell(new TableCellInfo(this, value, r, c));
                    sb.append(cell.render(rc));
                }
                sb.append("</td>");
            }
            sb.append("</tr>");
        }
        return sb.append("</table>").toString();
    }
}
