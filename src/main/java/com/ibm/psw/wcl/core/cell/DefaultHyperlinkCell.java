package com.ibm.psw.wcl.core.cell;

import com.ibm.psw.wcl.core.RenderingContext;

import com.ibm.psw.wcl.core.markup.WHyperlink;

/**
 * A cell that shows a hyperlink; styled by the descriptor "cel2".
 */
public class DefaultHyperlinkCell extends AWCell
{
    private final WHyperlink hyperlink;

    public DefaultHyperlinkCell(String id, String text)
    {
        setID(id);
        hyperlink = new WHyperlink(text);
        hyperlink.setID(id + "_a");
        hyperlink.setParent(this);
    }

    public WHyperlink getHyperlink()
    {
        return hyperlink;
    }

    public String render(RenderingContext rc)
    {
        String css = css(rc, "cel2");
        return "<span id=\"" + escape(getID()) + "\"" + (css.length() > 0 ? " style=\"" + css + "\"" : "") + ">"
            + hyperlink.render(rc) + "</span>";
    }
}
