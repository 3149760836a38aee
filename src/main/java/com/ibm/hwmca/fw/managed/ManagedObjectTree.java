package com.ibm.hwmca.fw.managed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The tree of the managed objects of some classes, read from the {@link ManagedObjectManager}
 * when asked.
 */
public class ManagedObjectTree {

    private final ManagedObjectManager mom;
    private final ClassId[] classIds;

    ManagedObjectTree(ManagedObjectManager mom, ClassId[] classIds) {
        this.mom = mom;
        this.classIds = classIds;
    }

    public ClassId[] getClassIds() {
        return classIds;
    }

    /**
     * @return the ids of the children of the object that belong to the tree
     */
    public List getChildren(ObjectId parent) {
        List result = new ArrayList();
        HwmcaObject object = mom.get(parent);
        if (object instanceof HwmcaParentObject) {
            Set ids = mom.getInventoryObjectIds(classIds);
            for (Iterator it = ((HwmcaParentObject) object).getChildren().iterator(); it.hasNext();) {
                Object child = it.next();
                if (ids.contains(child)) {
                    result.add(child);
                }
            }
        }
        return result;
    }
}
