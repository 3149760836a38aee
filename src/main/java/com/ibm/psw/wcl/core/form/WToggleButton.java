package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.resource.BundleResource;

/**
 * An image button that is on or off.
 */
public class WToggleButton extends WImageButton
{
    private boolean toggledOn = false;
    private final short style;

    public WToggleButton(BundleResource image)
    {
        this(image, (short) 0);
    }

    /**
     * @param style 1 for a button of a group, where one is on at a time
     */
    public WToggleButton(BundleResource image, short style)
    {
        super(null, image, false);
        this.style = style;
    }

    public boolean isToggledOn()
    {
        return toggledOn;
    }

    public void setToggledOn(boolean toggledOn)
    {
        this.toggledOn = toggledOn;
    }

    public String render(RenderingContext rc)
    {
        String html = super.render(rc);
        return html.substring(0, html.length() - 1) + " class=\"" + (toggledOn ? "toggledOn" : "toggledOff") + "\">";
    }
}
