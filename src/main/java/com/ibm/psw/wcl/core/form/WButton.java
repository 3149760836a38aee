package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.RenderingContext;

/**
 * A push button with a text; a submit button sends the form.
 */
public class WButton extends AWInputComponent
{
    private final String text;
    private String description = null;
    private String onClick = null;
    private boolean submit = true;

    public WButton(String id, String text)
    {
        setID(id);
        this.text = text;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setSubmit(boolean submit)
    {
        this.submit = submit;
    }

    public void setOnClick(String onClick)
    {
        this.onClick = onClick;
    }

    public String render(RenderingContext rc)
    {
        return "<input type=\"" + (submit ? "submit" : "button") + "\" id=\"" + escape(getID()) + "\" name=\""
            + escape(rc.encodeName(getID())) + "\" value=\"" + escape(text) + "\""
            + (description != null ? " title=\"" + escape(description) + "\"" : "")
            + (onClick != null ? " onclick=\"" + escape(onClick) + "\"" : "") + ">";
    }
}
