package com.ibm.hwmca.fw.managed;

/**
 * Names of the properties every {@link ManagedObject} has, besides those of its parent classes.
 */
public interface ManagedObjectProperties extends HwmcaObjectProperties {

    String ROOT = "Root";
    String CHILDREN = "Children";
    String BUSY = "Busy";
    String LOCKED = "Locked";
    String GROUPABLE = "Groupable";
    String STATUS = "Status";
    String SUPPORTED_STATUS = "SupportedStatus";
    String ACCEPTABLE_STATUS = "AcceptableStatus";
    String STATUS_ACCEPTABLE = "StatusAcceptable";
    String LAST_TASK_NAME = "LastTaskName";
    String UI_PROPERTIES = "UIProperties";
}
