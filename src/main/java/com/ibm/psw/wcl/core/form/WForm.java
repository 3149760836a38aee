package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;

/**
 * A form of a page: its components, its name and the hidden fields through which they send their actions.
 */
public class WForm extends WContainer
{
    private final String name;

    public WForm(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String render(RenderingContext rc)
    {
        String n = rc.encodeName(name);
        return "<form name=\"" + n + "\" method=\"post\">"
            + super.render(rc)
            + "<input type=\"hidden\" name=\"" + rc.encodeName("wclHiddenAction") + "\" value=\"\">"
            + "</form>";
    }
}
