package com.ibm.hsc.common.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads message texts from the console's bundles. A bundle is named by its short name
 * ("CECBundle", in this package) or by its full name; arguments go into the text's {0}, {1} ...
 */
public class HSCResourceBundleUtil
{
    public static final String BUNDLE_PACKAGE = "com.ibm.hsc.common.bundles.";

    public static String getMessage(String bundleName, String key)
    {
        return getMessage(bundleName, key, key, null);
    }

    public static String getMessage(String bundleName, String key, String defaultMsg)
    {
        return getMessage(bundleName, key, defaultMsg, null);
    }

    /**
     * @return the key's text with the arguments in place; where the bundle or the key is
     *         missing, the default text (the key itself where that is null)
     */
    public static String getMessage(String bundleName, String key, String defaultMsg, Object[] args)
    {
        String pattern = getPattern(bundleName, key, Locale.getDefault());
        if (pattern == null)
        {
            pattern = defaultMsg != null ? defaultMsg : key;
        }
        if (pattern == null || args == null || args.length == 0)
        {
            return pattern;
        }
        return MessageFormat.format(pattern.replace("'", "''"), args);
    }

    /**
     * Gives the message for a client. No client decodes message references, so the reference
     * is resolved to its text here.
     */
    public static String encodeNLSMsg(String bundleName, String key)
    {
        return getMessage(bundleName, key, key, null);
    }

    public static String encodeNLSMsg(String bundleName, String key, String defaultMsg, Object[] args)
    {
        return getMessage(bundleName, key, defaultMsg, args);
    }

    private static String getPattern(String bundleName, String key, Locale locale)
    {
        if (bundleName == null || key == null)
        {
            return null;
        }
        String name = bundleName.indexOf('.') < 0 ? BUNDLE_PACKAGE + bundleName : bundleName;
        try
        {
            return ResourceBundle.getBundle(name, locale).getString(key);
        }
        catch (MissingResourceException e)
        {
            return null;
        }
    }
}
