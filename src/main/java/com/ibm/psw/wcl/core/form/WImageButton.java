package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.resource.BundleResource;

/**
 * A button that shows an image; a submit button sends the form.
 */
public class WImageButton extends AWInputComponent
{
    private final BundleResource image;
    private final boolean submit;
    private String altText = null;
    private String title = null;
    private String onClick = null;

    public WImageButton(String id, BundleResource image, boolean submit)
    {
        setID(id);
        this.image = image;
        this.submit = submit;
    }

    public void setAltText(String altText)
    {
        this.altText = altText;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setOnClick(String onClick)
    {
        this.onClick = onClick;
    }

    protected String imageURL(RenderingContext rc)
    {
        String url = image.getURL(rc);
        return rc.encodeURL(url);
    }

    public String render(RenderingContext rc)
    {
        return "<input type=\"image\" id=\"" + escape(getID()) + "\" name=\"" + escape(rc.encodeName(getID()))
            + "\" src=\"" + escape(imageURL(rc)) + "\""
            + (altText != null ? " alt=\"" + escape(altText) + "\"" : "")
            + (title != null ? " title=\"" + escape(title) + "\"" : "")
            + (onClick != null ? " onclick=\"" + escape(submit ? onClick : onClick + ";return false;") + "\"" : (submit ? "" : " onclick=\"return false;\"")) + ">";
    }
}
