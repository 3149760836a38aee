package com.ibm.hwmca.fw.util;

import com.ibm.hwmca.fw.managed.HwmcaObject;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.User;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistenceManager;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Restores the persisted managed objects (users, roles, groups ...) into the
 * {@link ManagedObjectManager}, once per process.
 */
public class ManagePersistedObjects {

    private static final String TRACE_MASKT = "XFRMMPOT";
    private static final String TRACE_MASKF = "XFRMMPOF";

    private static boolean restored = false;

    private ManagePersistedObjects() {
    }

    /**
     * Returns once the persisted objects are restored, restoring them first if that has not been
     * done yet. An object that cannot be restored is traced and left out.
     */
    public static synchronized void waitForRestore() {
        if (restored) {
            return;
        }
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        PersistenceManager pm = PersistenceManager.getPersistenceManager();
        try {
            List<String> names = pm.readChildrenNames(HwmcaObject.PERSISTENCE_NAMESPACE);
            // users last: a user looks up its roles as it is read
            String users = HwmcaObject.PERSISTENCE_NAMESPACE + '.' + User.class.getName().replace('.', '_') + '[';
            names.sort(Comparator.comparing(name -> name.startsWith(users)));
            for (Iterator it = names.iterator(); it.hasNext();) {
                String name = (String) it.next();
                try {
                    Object object = pm.read(name);
                    if (object instanceof HwmcaObject) {
                        mom.add((HwmcaObject) object);
                    }
                } catch (PersistenceException | RuntimeException e) {
                    Trace.trace(TRACE_MASKF, "Cannot restore " + name, e);
                }
            }
            Trace.trace(TRACE_MASKT, "<> waitForRestore: " + names.size() + " persisted objects");
        } catch (PersistenceException e) {
            Trace.trace(TRACE_MASKF, "Cannot list the persisted objects", e);
        }
        restored = true;
    }
}
