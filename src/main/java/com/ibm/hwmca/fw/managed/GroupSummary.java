package com.ibm.hwmca.fw.managed;

import java.util.Iterator;

/**
 * Sums up the groups of the console: a group's status is acceptable only while the status of
 * every managed object in it, and in the groups it holds, is acceptable.
 */
public class GroupSummary {

    private static GroupSummary singleton = null;

    private GroupSummary() {
    }

    /**
     * Creates the summary of the process, once.
     */
    public static synchronized void initGroupSummarySingleton() {
        if (singleton == null) {
            singleton = new GroupSummary();
        }
    }

    /**
     * @return true if every managed object in the group, or in its groups, has an acceptable
     *         status
     */
    public boolean isStatusAcceptable(ObjectId groupId) {
        HwmcaObject group = ManagedObjectManager.getManagedObjectManager().get(groupId);
        if (!(group instanceof Group)) {
            return !(group instanceof ManagedObject) || ((ManagedObject) group).isStatusAcceptable();
        }
        for (Iterator it = ((Group) group).getChildren().iterator(); it.hasNext();) {
            if (!isStatusAcceptable((ObjectId) it.next())) {
                return false;
            }
        }
        return true;
    }
}
