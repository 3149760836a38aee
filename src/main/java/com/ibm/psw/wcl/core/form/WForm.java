package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;

/**
 * A form of a page: its name, the hidden fields through which its components send their actions,
 * and the component it holds.
 */
public class WForm extends WContainer
{
    private final String name;
    private WComponent content = null;

    public WForm(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setContent(WComponent content)
    {
        this.content = content;
        content.setParent(this);
    }

    public String render(RenderingContext rc)
    {
        String n = rc.encodeName(name);
        return "<form name=\"" + n + "\" method=\"post\">"
            + "<input type=\"hidden\" name=\"" + rc.encodeName("wclHiddenAction") + "\" value=\"\">"
            + (content == null ? "" : content.render(rc)) + "</form>";
    }
}
