package com.ibm.psw.wcl.core.layout.cell;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;

/**
 * A cell of a grid layout; styled by the descriptor "lyt2".
 */
public class GridLayoutCell extends WContainer
{
    public String render(RenderingContext rc)
    {
        String css = css(rc, "lyt2");
        return "<td" + (css.length() > 0 ? " style=\"" + css + "\"" : "") + ">" + super.render(rc) + "</td>";
    }
}
