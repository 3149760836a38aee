package com.ibm.hwmca.fw.managed;

/**
 * Names of the properties of a {@link UserRole}.
 */
public interface UserRoleProperties extends HwmcaObjectProperties {

    String PERMITTED_OBJECTS = "PermittedObjects";
}
