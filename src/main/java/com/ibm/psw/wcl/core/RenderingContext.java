package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.skin.Skin;

import java.util.Locale;

/**
 * What a rendering of components to a page knows: the skin, the user's locale and the name space
 * that keeps the names of this page's form fields apart from those of other pages.
 */
public class RenderingContext
{
    private final Skin skin;
    private final Locale locale;
    private final String namespace;

    public RenderingContext(Skin skin, Locale locale, String namespace)
    {
        this.skin = skin;
        this.locale = locale;
        this.namespace = namespace;
    }

    public Skin getSkin()
    {
        return skin;
    }

    public Locale getLocale()
    {
        return locale;
    }

    /** A name in this page's name space. */
    public String encodeName(String name)
    {
        return namespace + name;
    }
}
