package com.ibm.psw.wcl.core.markup;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;

/**
 * A text of a page.
 */
public class WTextComponent extends WComponent
{
    private String text = "";

    public void setText(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public String render(RenderingContext rc)
    {
        return "<span>" + escape(text) + "</span>";
    }
}
