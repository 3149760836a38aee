package com.ibm.hwmca.fw.util;

import java.util.Locale;

/**
 * An object whose text can be given in a chosen locale.
 */
public interface Localizable {

    /**
     * @return the object's text in the locale
     */
    String toString(Locale locale);
}
