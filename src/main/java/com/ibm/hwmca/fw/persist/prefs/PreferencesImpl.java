package com.ibm.hwmca.fw.persist.prefs;

import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;

/**
 * Implementation of a {@link java.util.prefs.Preferences} object. An instance of this class
 * shall be one of two types: the root of a Preferences subtree or a node in a
 * subtree. Instances of this subclass are created on request by a
 * {@link com.ibm.hwmca.fw.persist.prefs.PreferencesFactoryImpl PreferencesFactoryImpl}
 * instance.
 * <p>
 * The key-value pairs of a node are read from persistent storage on first use
 * and kept in memory afterwards.
 * <p>
 * The roots are cached by the PreferencesFactoryImpl instance in a map that
 * holds soft references to instances of this class.
 * <p>
 * On each instance of this object, a Timer is used to write the node's
 * contents to persistent storage 60 seconds after the first unwritten change.
 * 
 */
class PreferencesImpl extends AbstractPreferences {

    // Trace variables
    private static final String TRACE_MASKT = "XPRFPRIT"; // Preferences Impl Tracing
    private static final String TRACE_MASKF = "XPRFPRIF"; // Preferences Impl Flow Tracing

    // All persistence is handled within this persistent object name space.
    // A record is written with the object name starting with PM_PREFIX. For
    // nodes, the records are written as PM_PREFIX.nodename.#prefs. 
    private static final String PM_PREFIX = "prefs";
    /**
     * Example: root "user.u1" has the name "prefs.user.u1", its child "ui" is "prefs.user.u1.ui",
     * and that child's key-value pairs are stored under "prefs.user.u1.ui.#prefs".
     */
    private static final String PM_OBJECT_NAME_SUFFIX = ".#prefs";
    private static final PersistenceManager persistenceManager = PersistenceManager.getPersistenceManager();

    // The persistent object name of a node is derived from its parent's name.
    // The userid is set in a user root and copied to its children. Finally, in
    // a node, we create timer tasks to flush-to-disk.
    private String userid; // Non-null only for user nodes. Case preserved.
    private final String pmObjectName;
    private java.util.Map prefs;
    /**
     * Set once a read of persistence succeeds, so persistence is read once per instance; after a
     * failed read the next access reads again.
     */
    private boolean restoredFromPM;
    /**
     * True from the first change until a successful write. While it is true, no new write is
     * scheduled.
     */
    private boolean unwrittenChangesExist;
    private boolean removed;
    private PrefsTimerTask timerTask;
    private Timer timerTaskControl;

    //
    // Constructors
    //

    /**
     * Create a root preferences node. The node is for the specified userid. Case
     * is preserved in the userid.
     */
    PreferencesImpl(String pmRootName, String userid) {
        this(pmRootName);
        this.userid = userid;
    }

    /**
     * Create a root preferences node that is not associated with a userid.
     */
    PreferencesImpl(String pmRootName) {
        // A null parent with an empty name marks this node as a root for AbstractPreferences.
        super(null, "");
        pmObjectName = PM_PREFIX + '.' + pmRootName;
    }

    /**
     * Create a non-root node of the preferences tree. Allow the persistence code
     * to determine whether the preferences already exist.
     */
    private PreferencesImpl(PreferencesImpl parent, String name) {
        super(parent, name);
        pmObjectName = parent.pmObjectName + '.' + name;
        userid = parent.userid;
        // Sets the inherited newNode flag, so node-added events fire only for names that have no
        // persisted children.
        interrogateNewNode();
    }

    //
    // AbstractPreferences implementation.
    //

    /**
     * Interrogate the persistence manager to determine whether this is a new node.
     */
    private void interrogateNewNode() {
        newNode = !persistenceManager.isParent(pmObjectName);
    }

    /**
     * Set the value of a string. Schedule the changes to be written out to
     * persistence at some point in the future, where "the future" is 60 seconds
     * after the first unwritten change.
     */
    protected void putSpi(String key, String value) {

        // AbstractPreferences calls the SPI methods while holding this node's lock. Stored values
        // are loaded lazily on first access.
        if (!restoredFromPM) {
            readPrefsFromPMObject();
        }

        if (prefs != null) {
            String oldValue = (String) prefs.get(key);
            // An unchanged value returns early, so no write is scheduled for it.
            if (oldValue != null && oldValue.equals(value)) {
                return;
            }
        }

        Trace.trace(TRACE_MASKT, toString() + ": setting " + key + '=' + value);
        putInternal(key, value);
        scheduleEventualWrite();
    }

    /**
     * Internal update routine.
     */
    protected void putInternal(String key, String value) {
        // The map stays null until the first put or restore. TreeMap keeps the keys sorted, so
        // keysSpi and the persisted arrays come out in key order.
        if (prefs == null) {
            prefs = new TreeMap();
        }
        prefs.put(key, value);
    }

    /**
     * Return the string values. Restore preferences from persistence, if necessary.
     */
    protected String getSpi(String key) {

        // Need to get the values from persistence, if possible.
        if (!restoredFromPM) {
            readPrefsFromPMObject();
        }

        if (prefs == null) {
            return null;
        }

        return (String) prefs.get(key);
    }

    /**
     * Remove a key-value pair from the preferences. Schedule the change to be
     * written out to persistence.
     */
    protected void removeSpi(String key) {

        if (!restoredFromPM) {
            readPrefsFromPMObject();
        }

        // Nothing was restored and nothing was set, so there is no key to remove and no write to
        // schedule.
        if (prefs == null) {
            return;
        }

        Trace.trace(TRACE_MASKT, toString() + ": removing key " + key);
        prefs.remove(key);
        scheduleEventualWrite();
    }

    /**
     * Remove this node from persistence. The in-core copy is kept.
     */
    protected void removeNodeSpi() throws BackingStoreException {

        // Marking the node dirty forces writePrefsToPMObject to perform the deletion now. The
        // in-memory map is kept.
        removed = true;
        unwrittenChangesExist = true;
        writePrefsToPMObject();

        return;
    }

    /**
     * Return an array of keys currently in the preferences.
     */
    protected String[] keysSpi() throws BackingStoreException {

        if (!restoredFromPM) {
            readPrefsFromPMObject();
        }

        if (prefs == null) {
            return new String[0];
        }

        String[] result = new String[prefs.size()];
        return (String[]) prefs.keySet().toArray(result);
    }

    /**
     * Return an array of children of the preferences.
     */
    protected String[] childrenNamesSpi() throws BackingStoreException {

        try {
            List fullChildNames = persistenceManager.readParentNames(pmObjectName);
            String[] result = new String[fullChildNames.size()];
            int i = 0;
            for (Iterator iterator = fullChildNames.iterator(); iterator.hasNext();) {
                String fullChildName = (String) iterator.next();
                // The child name is the text after the last dot. For example, "prefs.user.u1.ui"
                // gives "ui".
                int dotIndex = fullChildName.lastIndexOf('.');
                if (dotIndex == -1) {
                    result[i] = fullChildName;
                } else {
                    result[i] = fullChildName.substring(dotIndex + 1);
                }
                i += 1;
            }

            return result;

        } catch (PersistenceException e) {
            throw new BackingStoreException(e);
        }
    }

    /**
     * Create a child of the parent preferences. The child asks the
     * persistence manager whether it exists already.
     */
    protected AbstractPreferences childSpi(String name) {
        return new PreferencesImpl(this, name);
    }

    //
    // Utility methods
    //

    /**
     * Return true if this node belongs to a user preferences tree, else false.
     */
    public boolean isUserNode() {
        return userid != null;
    }

    /**
     * Return a string representation of the object, used in tracing.
     */
    public String toString() {
        return (isUserNode() ? "User \"" + userid + "\"" : "System") + " Preference Node: " + absolutePath();
    }

    /**
     * Synchronize an object by writing pending changes out to the persistence.
     */
    protected void syncSpi() throws BackingStoreException {
        flushSpi();
    }

    /**
     * Flush an object, forcing changes to be written out to the persistence.
     */
    protected void flushSpi() throws BackingStoreException {
        Trace.trace(TRACE_MASKT, "Flushing " + toString());
        writePrefsToPMObject();
    }

    /**
     * Schedule a "write later" operation. We know that something has changed
     * that requires persisting the data later on, but we don't want to
     * write it now. If a write is already pending, nothing is done; otherwise
     * a timer is started to write the data in 60 seconds.
     */
    private void scheduleEventualWrite() {

        // Only the first change after a write starts a timer. Later changes are saved by that same
        // write.
        if (unwrittenChangesExist) {
            return;
        }

        if (timerTask == null) {
            timerTask = new PrefsTimerTask();
        }

        unwrittenChangesExist = true;

        Trace.trace(TRACE_MASKT, "Scheduling write in 60 seconds for " + toString());

        PrefsTimerTask timeoutTask = new PrefsTimerTask();
        // A daemon Timer does not keep the JVM alive. Each scheduled write gets its own Timer
        // thread, which is cancelled when its write runs or a flush writes first.
        timerTaskControl = new Timer("Command Timer", true);
        timerTaskControl.schedule(timeoutTask, 60000);

        return;
    }

    /**
     * Process the scheduled write of the preferences data.
     */
    private void processScheduledWrite() {

        // This is the AbstractPreferences node lock, the same lock SPI callers hold. The timer
        // thread therefore cannot interleave with a put or remove.
        synchronized (lock) {

            Trace.trace(TRACE_MASKT, "Processing scheduled write for " + toString());

            // Stop the timer thread and drop the pointer; its task is running now.
            if (timerTaskControl != null) {
                timerTaskControl.cancel();
            }
            timerTaskControl = null;

            // Do not persist preferences that have been removed from the preferences tree.
            if (!removed) {
                try {
                    writePrefsToPMObject();
                } catch (BackingStoreException e) {
                    Trace.trace(TRACE_MASKT, "Ignoring exception writing preferences node: " + toString(), e);
                    // The node is still dirty, so schedule another attempt.
                    unwrittenChangesExist = false;
                    scheduleEventualWrite();
                }
            }
        }

        return;
    }

    /**
     * Read preferences from the persistent object associated with this node. If there
     * is no previous copy of the persistent object, nothing is restored. The caller
     * must be holding synchronization at the time the read is performed.
     */
    private void readPrefsFromPMObject() {

        try {
            PersistedData data = (PersistedData) persistenceManager.read(pmObjectName + PM_OBJECT_NAME_SUFFIX);
            restoredFromPM = true;
            // A null result means nothing is stored yet, and the node starts empty.
            if (data == null) {
                return;
            }

            Trace.trace(TRACE_MASKT, "Restoring keys for " + this.toString());
            data.restorePrefs(this);

        } catch (PersistenceException e) {
            // Not marked restored: the next access reads again, so a later write keeps the stored
            // pairs instead of replacing the record with what is in memory.
            Trace.trace(TRACE_MASKT, "Ignoring exception restoring preferences node: " + this.toString(), e);
        }

        return;
    }

    /**
     * Write preferences to the persistent object associated with this node. The caller
     * must be holding synchronization at the time the write is performed.
     */
    private void writePrefsToPMObject() throws BackingStoreException {

        // Nothing to write, so we're done.
        if (!unwrittenChangesExist) {
            // A clean node makes flush and sync no-ops.
            return;
        }

        // Calculate the string associated with the object
        String pmPrefsObjectName = pmObjectName + PM_OBJECT_NAME_SUFFIX;

        // Remove the preferences tree, if requested to do so
        if (removed) {
            Trace.trace(TRACE_MASKT, "Removing " + this.toString());
            // The key-value record is deleted first, then the node record. If isParent is still
            // true, for example because children remain, the method throws, and the dirty flag
            // stays set so a later flush tries again.
            persistenceManager.delete(pmPrefsObjectName);
            persistenceManager.delete(pmObjectName);
            if (persistenceManager.isParent(pmObjectName)) {
                throw new BackingStoreException("Failed to remove Preference node: " + this.toString());
            }

        } else {
            try {
                Trace.trace(TRACE_MASKT, "Writing " + this.toString());
                persistenceManager.write(pmPrefsObjectName, (Persistable) new PersistedData(this));

            } catch (PersistenceException e) {
                // On failure the dirty flag stays true, so a later flush retries the write.
                throw new BackingStoreException(e);
            }
        }

        // Indicate that all changes have been written out
        unwrittenChangesExist = false;
        // Cancelling stops the pending timer task after an explicit flush. When the timer itself
        // triggered the write, this field is already null.
        if (timerTaskControl != null) {
            timerTaskControl.cancel();
            timerTaskControl.purge();
            timerTaskControl = null;
        }
    }

    /**
     * Persisted instance data for the Preferences class.
     * 
     */
    private static class PersistedData implements Persistable, PersistentData {
        
        private static final long serialVersionUID = 1L;

        // The two strings shall be null if there are no keys as is the case
        // with an empty map.
        String[] keys;
        /**
         * These are parallel arrays of equal length, where keys[i] maps to values[i].
         */
        String[] values;

        /**
         * Persisted data.
         * 
         * @param dataToRestore Upgrade version
         */
        PersistedData(PersistentData dataToRestore) {
            // The cast requires the stored data to be a PersistedData.
            PersistedData restored = (PersistedData) dataToRestore;
            this.keys = restored.keys;
            this.values = restored.values;
        }

        /**
         * Persisted data.
         * 
         * @param impl From preferences implementation
         */
        PersistedData(PreferencesImpl impl) {
            if (impl.prefs != null && impl.prefs.size() > 0) {
                keys = new String[impl.prefs.size()];
                values = new String[keys.length];

                int i = 0;
                for (Iterator iterator = impl.prefs.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    keys[i] = (String) entry.getKey();
                    values[i] = (String) entry.getValue();
                    i += 1;
                }
            }
        }

        /**
         * @see com.ibm.hwmca.fw.persist.Persistable#getPersistentData()
         */
        public PersistentData getPersistentData() {
            return this;
        }

        /**
         * @see com.ibm.hwmca.fw.persist.PersistentData#isUpgradeData()
         */
        public boolean isUpgradeData() {
            return true;
        }

        /**
         * Restore the preferences into the PreferencesImpl instance.
         */
        void restorePrefs(PreferencesImpl impl) {
            // Null keys mean the stored node had no pairs.
            if (keys == null) {
                return;
            }
            for (int i = 0; i < keys.length; i++) {
                // putInternal schedules no write, so restoring leaves the node clean. A key put
                // while the stored record could not be read keeps its newer value.
                if (impl.prefs == null || !impl.prefs.containsKey(keys[i])) {
                    impl.putInternal(keys[i], values[i]);
                }
            }
        }
    }

    /**
     * Timer task implementation for this Preferences instance.
     */
    private class PrefsTimerTask extends TimerTask {

        /**
         * Run the task by processing the scheduled writes.
         */
        public void run() {
            processScheduledWrite();
        }
    }
}
