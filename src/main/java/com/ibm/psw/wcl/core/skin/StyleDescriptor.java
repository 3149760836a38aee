package com.ibm.psw.wcl.core.skin;

import com.ibm.psw.wcl.core.resource.BundleResource;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A named set of CSS style values (property: value); an image value is a bundle resource that
 * holds the image's path.
 */
public class StyleDescriptor implements Serializable
{
    private final String name;
    private final Map styles = new LinkedHashMap();

    public StyleDescriptor(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /** Sets a style; a null value removes it. */
    public void setStyleValue(String style, Object value)
    {
        if (value == null) styles.remove(style);
        else styles.put(style, value);
    }

    public Object getStyleValue(String style)
    {
        return styles.get(style);
    }

    /** The names of the styles set. */
    public Iterator getAllStyles()
    {
        return styles.keySet().iterator();
    }

    /** The styles as the text of a CSS style attribute, images in the given locale. */
    public String toCSS(Locale locale)
    {
        StringBuffer sb = new StringBuffer();
        for (Iterator i = styles.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            Object v = e.getValue();
            sb.append(e.getKey()).append(':');
            sb.append(v instanceof BundleResource ? "url(" + ((BundleResource) v).getString(locale) + ")" : v).append(';');
        }
        return sb.toString();
    }
}
