package com.ibm.hwmca.fw.managed;

/**
 * Names of the properties every {@link HwmcaObject} has. A property is read and written through
 * the object's get/is and set methods of the same name.
 */
public interface HwmcaObjectProperties {

    String OBJECT_ID = "ObjectId";
    String PERSISTENT = "Persistent";
    String AUTO_PERSIST = "AutoPersist";
    String UPGRADE_DATA = "UpgradeData";
    String UI_INFO = "UIInfo";
}
