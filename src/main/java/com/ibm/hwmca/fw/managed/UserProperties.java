package com.ibm.hwmca.fw.managed;

/**
 * The properties of a User that others read by name.
 */
public interface UserProperties extends HwmcaObjectProperties {
}
