package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.Skin;

import java.io.Serializable;

/**
 * A component of a page: its id, the component that contains it, its own styles, and its HTML.
 */
public abstract class WComponent implements Serializable
{
    private String id = null;
    private WComponent parent = null;
    private AStyleInfo styleInfo = null;

    public String getID()
    {
        return id;
    }

    public void setID(String id)
    {
        this.id = id;
    }

    public WComponent getParent()
    {
        return parent;
    }

    public void setParent(WComponent parent)
    {
        this.parent = parent;
    }

    public void setStyleInfo(AStyleInfo styleInfo)
    {
        this.styleInfo = styleInfo;
    }

    /** The component's own styles, else those the skin has for its kind, else null. */
    public AStyleInfo getStyleInfo(Skin skin)
    {
        return (styleInfo != null || skin == null) ? styleInfo : skin.getStyleInfo(getClass());
    }

    /** The CSS of one of the component's style descriptors, or "". */
    protected String css(RenderingContext rc, String descriptor)
    {
        AStyleInfo info = getStyleInfo(rc.getSkin());
        return (info == null || info.getStyleDescriptor(descriptor) == null) ? "" : info.getStyleDescriptor(descriptor).toCSS(rc.getLocale());
    }

    /** Escapes the HTML special characters of a text. */
    protected static String escape(String text)
    {
        return (text == null) ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The HTML of the component. */
    public abstract String render(RenderingContext rc);
}
