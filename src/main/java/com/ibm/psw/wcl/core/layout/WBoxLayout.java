package com.ibm.psw.wcl.core.layout;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Lays its components out in a row ("horizontal") or a column ("vertical"), each aligned.
 */
public class WBoxLayout extends WContainer
{
    private final String orientation;
    private final Map alignments = new HashMap();

    public WBoxLayout()
    {
        this("vertical");
    }

    public WBoxLayout(String orientation)
    {
        this.orientation = orientation;
    }

    /** "left", "center" or "right". */
    public void setAlignment(WComponent component, String alignment)
    {
        alignments.put(component, alignment);
    }

    public String render(RenderingContext rc)
    {
        boolean row = "horizontal".equals(orientation);
        StringBuffer sb = new StringBuffer("<table><tr>");
        for (Iterator i = getChildren().iterator(); i.hasNext();) {
            WComponent c = (WComponent) i.next();
            if (!c.isVisible()) continue;
            String align = (String) alignments.get(c);
            sb.append("<td").append(align != null ? " align=\"" + align + "\"" : "").append('>').append(c.render(rc)).append("</td>");
            if (!row && i.hasNext()) sb.append("</tr><tr>");
        }
        return sb.append("</tr></table>").toString();
    }
}
