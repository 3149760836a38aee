package com.ibm.psw.wcc.taskbar;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.resource.BundleResource;

/**
 * A button of the console's taskbar for a task: its text and its icon (a bundle resource, a URL,
 * or the skin's item icon where it has neither).
 */
public class WccTaskbarButton extends WComponent
{
    private final String text;
    private BundleResource iconResource = null;
    private String iconURL = null;

    public WccTaskbarButton(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public BundleResource getIconResource()
    {
        return iconResource;
    }

    public String getIconURL()
    {
        return iconURL;
    }

    public String render(RenderingContext rc)
    {
        return "<span>" + escape(text) + "</span>";
    }
}
