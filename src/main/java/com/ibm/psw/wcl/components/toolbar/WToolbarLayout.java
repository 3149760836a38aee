package com.ibm.psw.wcl.components.toolbar;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;

/**
 * The toolbars of a component, built up or down from its edge.
 */
public class WToolbarLayout extends WContainer
{
    private String width = null;
    private String buildDirection = "down";

    public void setWidth(String width)
    {
        this.width = width;
    }

    /** "up" or "down". */
    public void setBuildDirection(String buildDirection)
    {
        this.buildDirection = buildDirection;
    }

    public void addToolbar(WToolbar toolbar)
    {
        add(toolbar);
    }

    public WToolbar getToolbar(String id)
    {
        return (WToolbar) getChildComponent(id);
    }

    public String render(RenderingContext rc)
    {
        return "<div class=\"toolbars " + buildDirection + "\"" + (width != null ? " style=\"width:" + width + "\"" : "") + ">"
            + super.render(rc) + "</div>";
    }
}
