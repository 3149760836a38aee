package com.ibm.psw.wcl.core.resource;

import com.ibm.psw.wcl.core.RenderingContext;

import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A text or image path kept in a resource bundle: the bundle's base name and the key.
 */
public class BundleResource implements Serializable
{
    private final String bundleName;
    private final String key;

    public BundleResource(String bundleName, String key)
    {
        this.bundleName = bundleName;
        this.key = key;
    }

    public String getBundleName()
    {
        return bundleName;
    }

    public String getKey()
    {
        return key;
    }

    /** The path the resource holds, in the rendering's locale. */
    public String getURL(RenderingContext rc)
    {
        return getString(rc.getLocale());
    }

    /** The value for a locale. */
    public String getString(Locale locale)
    {
        return ResourceBundle.getBundle(bundleName, locale).getString(key);
    }
}
