package com.ibm.psw.wcl.renderers.core.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.resource.BundleResource;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.StyleDescriptor;

import org.w3c.dom.html.HTMLElement;

/**
 * What the HTML renderers of components share: the images and CSS styles of a component's skin.
 */
public class HTMLComponentRenderer
{
    /** The path of an image of the component's styles, or null. */
    protected String getImageValue(RenderingContext rc, WComponent component, String name)
    {
        AStyleInfo info = component.getStyleInfo(rc.getSkin());
        BundleResource image = (info == null) ? null : info.getImageValue(name);
        return (image == null) ? null : image.getString(rc.getLocale());
    }

    /** Sets the style attribute of an element to a style descriptor of the component. */
    protected void renderCssStyles(RenderingContext rc, WComponent component, HTMLElement element, String descriptor)
    {
        AStyleInfo info = component.getStyleInfo(rc.getSkin());
        StyleDescriptor sd = (info == null) ? null : info.getStyleDescriptor(descriptor);
        if (sd != null && sd.getAllStyles().hasNext()) {
            element.setAttribute("style", sd.toCSS(rc.getLocale()));
        }
    }
}
