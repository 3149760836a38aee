package com.ibm.hwmca.fw.util;

/**
 * Names the framework's common text bundle, the properties file
 * com/ibm/hwmca/fw/res/common.properties.
 */
public class CommonResourceBundle {

    private static final String BUNDLE_NAME = "com/ibm/hwmca/fw/res/common";

    private CommonResourceBundle() {
    }

    public static String getBundleName() {
        return BUNDLE_NAME;
    }
}
