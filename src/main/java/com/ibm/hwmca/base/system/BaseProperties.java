/*
 * Constants for the base package: slash-separated resource paths, dot-separated class-name
 * prefixes, the resource directory and the text bundle's base name. The root, server, common and
 * client pairs all hold the same values.
 */
package com.ibm.hwmca.base.system;

/**
 * BaseProperties contains all the base properties
 */
public class BaseProperties {
	
    public final static String ROOT_PATH   = "com/ibm/hwmca/base/";
    public final static String ROOT_CLASS  = "com.ibm.hwmca.base.";
    public final static String SERVER_PATH = "com/ibm/hwmca/base/";
    public final static String SERVER_CLASS= "com.ibm.hwmca.base.";
    public final static String COMMON_PATH = "com/ibm/hwmca/base/";
    public final static String COMMON_CLASS= "com.ibm.hwmca.base.";
    public final static String CLIENT_PATH = "com/ibm/hwmca/base/";
    public final static String CLIENT_CLASS= "com.ibm.hwmca.base.";

    public final static String RES_PATH    = "com/ibm/hwmca/base/res/";
    public final static String RES_BUNDLE  = "com/ibm/hwmca/base/res/text";

};
