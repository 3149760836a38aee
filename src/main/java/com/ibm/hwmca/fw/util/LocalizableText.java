package com.ibm.hwmca.fw.util;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A text that is looked up in a resource bundle in the locale of whoever displays it, with
 * optional substitutions ({0}, {1} ...). A text made from a plain string has no bundle and is
 * shown as it is.
 */
public class LocalizableText implements Serializable, Localizable
{
    static final long serialVersionUID = 6307496213780245373L;

    private static final String TRACE_MASKF = "XFRMLTXF";

    private final String bundleName;
    private final String key;
    private final Object[] substitutions;

    /**
     * A text that is not translated.
     */
    public LocalizableText(String text)
    {
        this(null, text, null);
    }

    public LocalizableText(String bundleName, String key)
    {
        this(bundleName, key, null);
    }

    public LocalizableText(String bundleName, String key, Object[] substitutions)
    {
        this.bundleName = bundleName;
        this.key = key;
        this.substitutions = substitutions;
    }

    public String getBundleName()
    {
        return bundleName;
    }

    public String getKey()
    {
        return key;
    }

    /**
     * @return the text in the given locale; the key itself where the bundle or key is missing
     */
    public String toString(Locale locale)
    {
        String pattern = key;
        if (bundleName != null)
        {
            try
            {
                pattern = ResourceBundle.getBundle(bundleName, locale == null ? Locale.getDefault() : locale)
                        .getString(key);
            }
            catch (MissingResourceException exc)
            {
                Trace.trace(TRACE_MASKF, "No text for " + bundleName + "/" + key);
            }
        }
        if (pattern == null || substitutions == null || substitutions.length == 0)
        {
            return pattern;
        }
        return MessageFormat.format(pattern.replace("'", "''"), substitutions);
    }

    public String toString()
    {
        return toString(Locale.getDefault());
    }
}
