package com.ibm.psw.wcl.components.toolbar;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;

import java.util.Iterator;

/**
 * A row of buttons and other controls, parted by separators.
 */
public class WToolbar extends WContainer
{
    private String width = null;

    public void setWidth(String width)
    {
        this.width = width;
    }

    public void addSeparator()
    {
        add(new Separator());
    }

    public String render(RenderingContext rc)
    {
        StringBuffer sb = new StringBuffer("<div id=\"").append(escape(getID())).append("\" class=\"toolbar\"");
        if (width != null) sb.append(" style=\"width:").append(width).append('"');
        sb.append('>');
        for (Iterator i = getChildren().iterator(); i.hasNext();) sb.append(((WComponent) i.next()).render(rc));
        return sb.append("</div>").toString();
    }

    /** A separator between the controls of a toolbar. */
    static class Separator extends WComponent
    {
        public String render(RenderingContext rc)
        {
            return "<span class=\"separator\">|</span>";
        }
    }
}
