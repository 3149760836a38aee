package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.ui.UIInfo;

/**
 * A group of managed objects: its children are ManagedObjects or other ManagedObjectGroups.
 */
public class ManagedObjectGroup extends Group {

    private static final long serialVersionUID = 1L;

    private static Class[] permittedChildren = new Class[] { ManagedObject.class, ManagedObjectGroup.class };

    public ManagedObjectGroup(String name, UIInfo uiInfo) {
        super(name);
        this.uiInfo = uiInfo;
        setPermittedChildren(permittedChildren);
    }

    public ManagedObjectGroup(PersistentData data, String persistKey) {
        super(data, persistKey);
        setPermittedChildren(permittedChildren);
    }
}
