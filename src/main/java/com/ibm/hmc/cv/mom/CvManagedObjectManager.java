/*
 * Singleton facade over the framework's shared ManagedObjectManager that forwards almost every
 * call to it, adding tracing and a few behaviours of its own. The add, remove, inventory-event and
 * property-listener methods are synchronized on this single instance, so calls made through this
 * class run one at a time. Reads, provider registration and property setters are not synchronized.
 * The wrapper adds three behaviours: get drops a referenced-object entry before lookup, the
 * console lookups require exactly one console in inventory, and getProvider maps class names to
 * provider singletons. Its own logging goes both to standard output and to HMCLogger.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.HwmcaObject;
import com.ibm.hwmca.fw.managed.HwmcaObjectProvider;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ManagedObjectTree;
import com.ibm.hwmca.fw.managed.ManagedObjectTreeListener;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.Trace;

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CvManagedObjectManager {
    private static final String TRACE_MASKT = "CVMOMGRT";

    private static final String TRACE_MASKF = "CVMOMGRF";

    private static final String TRACE_MASKD = "CMMOMGRD";

    /**
     * Created eagerly when the class loads; getManagedObjectManager hands out this same instance
     * to every caller.
     */
    private static CvManagedObjectManager sCvmom = new CvManagedObjectManager();

    /**
     * Fetched once at class load and used by every forwarding method, so all instances of this
     * wrapper share one underlying manager.
     */
    private static ManagedObjectManager sMom = ManagedObjectManager.getManagedObjectManager();

    /**
     * Despite the static-style prefix this is an instance field. It starts false and nothing in
     * this class sets it except setAllProviderAdded.
     */
    private boolean sAllProviderAdded = false;

    private CvManagedObjectManager() {
    }

    /**
     * Synchronized together with the setter, so a value written by one thread is seen by a later
     * reader on another thread.
     */
    synchronized public boolean isAllProviderAdded() {
        return this.sAllProviderAdded;
    }

    synchronized public void setAllProviderAdded(boolean value) {
        this.sAllProviderAdded = value;
    }

    /**
     * The lock is this wrapper's monitor, so it orders this call only against the other
     * synchronized methods here, not against direct use of the underlying manager.
     */
    synchronized public void add(HwmcaObject obj) {
        this.sMom.add(obj);
    }

    synchronized public void add(Collection objs) {
        this.sMom.add(objs);
    }

    /**
     * Not synchronized; the declared NullPointerException and IllegalStateException come straight
     * from the underlying manager's method.
     */
    public void addFullAccessMethod(String className, String methodName)
            throws NullPointerException, IllegalStateException {
        this.sMom.addFullAccessMethod(className, methodName);
    }

    public void addManagedObjectTreeListener(ClassId[] classIds, ManagedObjectTreeListener listener,
            boolean initialEvent) {
        this.sMom.addManagedObjectTreeListener(classIds, listener, initialEvent);
    }

    synchronized public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.sMom.addPropertyChangeListener(listener);
    }

    synchronized public void addPropertyChangeListener(PropertyChangeListener listener,
            boolean initialEvent) {
        this.sMom.addPropertyChangeListener(listener, initialEvent);
    }

    synchronized public void addPropertyChangeListener(PropertyChangeListener listener,
            boolean initialEvent, ClassId classId) {
        this.sMom.addPropertyChangeListener(listener, initialEvent, classId);
    }

    synchronized public void addPropertyChangeListener(PropertyChangeListener listener,
            boolean initialEvent, ClassId[] classIds) {
        this.sMom.addPropertyChangeListener(listener, initialEvent, classIds);
    }

    synchronized public void addPropertyChangeListener(ObjectId objectId, String propertyName,
            PropertyChangeListener listener, boolean registerObjects) {
        this.sMom.addPropertyChangeListener(objectId, propertyName, listener, registerObjects);
    }

    /**
     * Registration is forwarded as is; getProvider below does not consult providers registered
     * here.
     */
    public void addProvider(HwmcaObjectProvider provider, ClassId classId) {
        this.sMom.addProvider(provider, classId);
    }

    public void addProvider(HwmcaObjectProvider provider, Collection ids) {
        this.sMom.addProvider(provider, ids);
    }

    public void addSkipPermission(ClassId id) throws NullPointerException, IllegalStateException {
        this.sMom.addSkipPermission(id);
    }

    public void dumpInventory() {
        this.sMom.dumpInventory();
    }

    synchronized public void fireInventoryAdd(ObjectId id) {
        final String fn = "fireInventoryAdd";

        logInfo(TRACE_MASKT, fn, null, "-> id = " + id);
        this.sMom.fireInventoryAdd(id);
        logInfo(TRACE_MASKT, fn, null, "<-");
    }

    synchronized public void fireInventoryAdd(Collection ids) {
        final String fn = "fireInventoryAdd";
        int idCount = 0;

        // A null collection is still forwarded after logging a count of 0, so null handling is
        // left to the underlying manager.
        if (ids != null) {
            idCount = ids.size();
            ObjectId id = null;
            for (Iterator iter = ids.iterator(); iter.hasNext();) {
                id = (ObjectId) iter.next();

                // Each id is logged on its own line before the total; two ids give two "-> id =
                // ..." lines, then "-> idCount = 2".
                logInfo(TRACE_MASKT, fn, null, "-> id = " + (id));
            }
        }

        logInfo(TRACE_MASKT, fn, null, "-> idCount = " + idCount);
        this.sMom.fireInventoryAdd(ids);
        logInfo(TRACE_MASKT, fn, null, "<-");
    }

    synchronized public void fireInventoryRemove(ObjectId id) {
        this.sMom.fireInventoryRemove(id);
    }

    synchronized public void fireInventoryRemove(Collection ids) {
        this.sMom.fireInventoryRemove(ids);
    }

    public HwmcaObject get(ObjectId id) {
        Trace.trace(TRACE_MASKT, " <> CvManagedObjectManager.get(" + id + ")");

        // Any referenced-object entry the manager holds for this id is dropped first, so the
        // lookup that follows runs after that removal.
        this.sMom.removeReferencedObject(id);

        return this.sMom.get(id);
    }

    public CvConsole getConsoleObject() {
        final String fn = "getConsoleObject";

        CvConsole result = null;

        ClassId classId = new ClassId(com.ibm.hmc.cv.mom.CvConsole.class);

        // The inventory is fetched for the console class only, so the size check below counts
        // console objects alone.
        Set objInven = getInventory(classId);

        // Zero consoles and two or more consoles are handled the same way: an error is logged and
        // null is returned, so callers must check for null.
        if (objInven.size() != 1) {
            logException(TRACE_MASKT, fn, null, "Invalid object count for the class: " + classId,
                    null);
            return result;
        }

        // Safe to take the first element only because the set was just shown to hold exactly one;
        // the cast assumes the inventory holds CvConsole instances.
        result = (CvConsole) objInven.iterator().next();

        logInfo(TRACE_MASKT, fn, null, "<- (result=" + result + ")");

        return result;
    }

    public ObjectId getConsoleObjectId() {
        final String fn = "getConsoleObjectId";

        ObjectId result = null;

        ClassId classId = new ClassId(com.ibm.hmc.cv.mom.CvConsole.class);
        Set objIdInven = getInventoryObjectIds(classId);

        // Same exactly-one rule as getConsoleObject, applied to the object ids instead of the
        // objects.
        if (objIdInven.size() != 1) {
            logException(TRACE_MASKT, fn, null, "Invalid object Id count for the class: " + classId,
                    null);
            return result;
        }

        result = (ObjectId) objIdInven.iterator().next();

        logInfo(TRACE_MASKT, fn, null, "<- (result=" + result + ")");

        return result;
    }

    public Set getInventory() {
        return this.sMom.getInventory();
    }

    public Set getInventory(ClassId classId) {
        return this.sMom.getInventory(classId);
    }

    public Set getInventory(ClassId[] classIds) {
        return this.sMom.getInventory(classIds);
    }

    public Set getInventoryObjectIds() {
        return this.sMom.getInventoryObjectIds();
    }

    public Set getInventoryObjectIds(ClassId classId) {
        return this.sMom.getInventoryObjectIds(classId);
    }

    public Set getInventoryObjectIds(ClassId[] classIds) {
        return this.sMom.getInventoryObjectIds(classIds);
    }

    public static CvManagedObjectManager getManagedObjectManager() {
        Trace.trace(TRACE_MASKT, " <> CvManagedObjectManager.getManagedObjectManager()");

        return sCvmom;
    }

    public ManagedObjectTree getManagedObjectTree(ClassId[] classIds) {
        return this.sMom.getManagedObjectTree(classIds);
    }

    public ObjectId getObjectId() {
        return this.sMom.getObjectId();
    }

    public Object getProperty(ObjectId id, String property) {
        return this.sMom.getProperty(id, property);
    }

    public Map getProperties(ObjectId id, String[] propertyNames) {
        return this.sMom.getProperties(id, propertyNames);
    }

    public Object[] getProperties(ObjectId id, String[] properties, Object[] values) {
        return this.sMom.getProperties(id, properties, values);
    }

    public Map getProperties(List ids, String[] propertyNames) {
        return this.sMom.getProperties(ids, propertyNames);
    }

    public HwmcaObjectProvider getProvider(ClassId classId) {
        // Matching is an exact, case-sensitive comparison of the class name string. A null classId
        // throws NullPointerException here.
        String Name = classId.getClassName();
        if (Name.equals("CvFrame"))
            return CvFrameProvider.getCvFrameProvider();
        if (Name.equals("CvComputerSystem"))
            return CvComputerSystemProvider.getCvComputerSystemProvider();
        if (Name.equals("CvPartition"))
            return CvPartitionProvider.getCvPartitionProvider();
        if (Name.equals("CvSystemProfile"))
            return CvSystemProfileProvider.getCvSystemProfileProvider();
        if (Name.equals("CvLparProfile"))
            return CvLparProfileProvider.getCvLparProfileProvider();
        if (Name.equals("CvConsole"))
            return CvConsoleProvider.getCvConsoleProvider();
        if (Name.equals("CvIODrawer"))
            return CvIODrawerProvider.getCvIODrawerProvider();
        if (Name.equals("CvCage"))
            return CvCageProvider.getCvCageProvider();
        if (Name.equals("CvFederationSwitches"))
            return CvFederationSwitchesProvider.getCvFederationSwitchesProvider();

        // Any class name not listed above, for example a different letter case of a listed name,
        // falls through to null rather than asking the underlying manager.
        return null;
    }

    public HwmcaObject getReferencedObject(ObjectId id) {
        return this.sMom.getReferencedObject(id);
    }

    synchronized public void remove(ObjectId id) {
        this.sMom.remove(id);
    }

    synchronized public void remove(Collection ids) {
        this.sMom.remove(ids);
    }

    public void removeFullAccessMethod(String className, String methodName)
            throws NullPointerException, IllegalStateException {
        this.sMom.removeFullAccessMethod(className, methodName);
    }

    synchronized public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.sMom.removePropertyChangeListener(listener);
    }

    synchronized public void removePropertyChangeListener(ObjectId objectId, String propertyName,
            PropertyChangeListener listener) {
        this.sMom.removePropertyChangeListener(objectId, propertyName, listener);
    }

    public void removeManagedObjectTreeListener(ManagedObjectTreeListener listener) {
        this.sMom.removeManagedObjectTreeListener(listener);
    }

    public void removeProvider(HwmcaObjectProvider provider) {
        this.sMom.removeProvider(provider);
    }

    public void removeReferencedObject(ObjectId id) {
        this.sMom.removeReferencedObject(id);
    }

    public void removeReferencedObject(Collection ids) {
        this.sMom.removeReferencedObject(ids);
    }

    public void removeSkipPermission(ClassId id) throws NullPointerException, IllegalStateException {
        this.sMom.removeSkipPermission(id);
    }

    public void setProperty(ObjectId id, String propertyName, Object newValue) {
        this.sMom.setProperty(id, propertyName, newValue);
    }

    public void setProperties(ObjectId id, Map properties) {
        this.sMom.setProperties(id, properties);
    }

    /* Log the information message */
    private static void logInfo(String category, String meth, String uuid, String msg) {
        // The method name and message are joined as "meth() msg", for example "fireInventoryAdd()
        // <-", then printed with the category prefix and also sent to HMCLogger.info.
        String message = meth + "() " + msg;

        System.out.println(category + " :: " + message);

        HMCLogger.info(category, message);
    }

    /* log the exception with the message */
    private static void logException(String category, String meth, String uuid, String msg,
            Exception e) {
        String message = meth + "() " + msg;
        // The callers here pass null for e, so the printed line ends with "exc: null".
        System.out.println(category + " :: " + message + ", exc: " + e);

        // The exception is reported at info level together with the message, not at a separate
        // error level.
        HMCLogger.info(category, message, e);
    }
}
