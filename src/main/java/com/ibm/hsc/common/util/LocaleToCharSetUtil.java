package com.ibm.hsc.common.util;

import java.nio.charset.Charset;

/**
 * The character set of this console's locale, in which the console's programs write their
 * output files.
 */
public class LocaleToCharSetUtil {

    public static String getCharSetName() {
        return Charset.defaultCharset().name();
    }
}
