package com.ibm.hwmca.fw.managed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The tree of the managed objects of some classes, read from the {@link ManagedObjectManager}
 * when asked: its roots are those objects that no other object of the tree has as a child.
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
     * @return the ids of the objects of the tree that are no child of another
     */
    public Set getRoots() {
        Set ids = mom.getInventoryObjectIds(classIds);
        Set result = new HashSet(ids);
        for (Iterator it = ids.iterator(); it.hasNext();) {
            result.removeAll(getChildren((ObjectId) it.next()));
        }
        return result;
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
