package com.ibm.hsc.objmgr.cec.migration;

import java.util.Iterator;
import java.util.Vector;

/**
 * Finds the lock request groups of a migration by their lock target.
 */
public class OmMigLockRequestHandler {

    /** The group of the lock target among the groups, null where none has it. */
    public static OmMigLockRequestGroup getRequestGroup(Vector requestGroups, int lockTarget) {
        for (Iterator it = requestGroups.iterator(); it.hasNext();) {
            OmMigLockRequestGroup group = (OmMigLockRequestGroup) it.next();
            if (group.getLockTarget() == lockTarget) {
                return group;
            }
        }
        return null;
    }
}
