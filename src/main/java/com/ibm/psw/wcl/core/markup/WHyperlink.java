package com.ibm.psw.wcl.core.markup;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;

/**
 * A link with a text, a title and a script run on a click; styled by the descriptor "lnk1".
 */
public class WHyperlink extends WComponent
{
    private String text;
    private String title = null;
    private String onClick = null;

    public WHyperlink(String text)
    {
        this.text = text;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setOnClick(String onClick)
    {
        this.onClick = onClick;
    }

    public String render(RenderingContext rc)
    {
        StringBuffer sb = new StringBuffer("<a href=\"#\"");
        if (getID() != null) sb.append(" id=\"").append(escape(getID())).append('"');
        if (title != null) sb.append(" title=\"").append(escape(title)).append('"');
        if (onClick != null) sb.append(" onclick=\"").append(escape(onClick)).append('"');
        String css = css(rc, "lnk1");
        if (css.length() > 0) sb.append(" style=\"").append(css).append('"');
        return sb.append('>').append(escape(text)).append("</a>").toString();
    }
}
