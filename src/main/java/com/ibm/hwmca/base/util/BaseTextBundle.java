package com.ibm.hwmca.base.util;

/**
 * Names the text bundle of the base console functions, the properties file
 * com/ibm/hwmca/base/res/text.properties.
 */
public class BaseTextBundle {

    private static final String BUNDLE_NAME = "com/ibm/hwmca/base/res/text";

    private BaseTextBundle() {
    }

    public static String getBundleName() {
        return BUNDLE_NAME;
    }
}
