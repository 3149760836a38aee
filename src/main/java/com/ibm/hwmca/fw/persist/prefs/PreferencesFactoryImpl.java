package com.ibm.hwmca.fw.persist.prefs;

import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.Trace;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

/**
 * Implementation of a java.util.prefs.PreferencesFactory. Instances of this class
 * manage references to AbstractPreferences objects that act as roots for subtrees
 * of preferences. The implementation of these methods need to be synchronized.
 * 
 */
public class PreferencesFactoryImpl implements PreferencesFactory {

    private static final String TRACE_MASKT = "XPRFFACT"; // Preferences Factory Implementation Tracing

    /**
     * Set once by the first constructor and never cleared. It is null until a factory has been
     * built.
     */
    private static PreferencesFactoryImpl singleton = null;
    
    SoftReference systemRootRef;
    Map useridToPreferencesRoot = new HashMap();
    ReferenceQueue refsQueue = new ReferenceQueue();
    static  MyFlusher flusher = null;
    static {
    	// The flusher starts when the class is initialized, which may be before any factory
    	// instance exists.
    	flusher = new MyFlusher();
    }
    /**
     * Constructor. Only a single preferences factory may be instantiated;
     * a second instantiation throws a RuntimeException.
     */
    public PreferencesFactoryImpl() {
        // Both the check and the assignment hold the class lock, so two concurrent constructors
        // cannot both register. removeUser reads the field under the same lock.
        synchronized (PreferencesFactoryImpl.class) {
            if (singleton != null) {
                throw new RuntimeException("PreferencesFactoryImpl is supposed to be a singleton");
            }

            singleton = this;
        }
    }

    /**
     * Get the singleton instance of this class.
     * 
     * @return The singleton.
     */
    public static PreferencesFactoryImpl getPreferencesFactoryImpl() {
        return singleton;
    }

    /**
     * Return the system root preferences. This is a root for the preferences for the JVM.
     * Preferences inherited from this root will be able to be shared by the different
     * users of the JVM. The preferences are cached in a SoftReference which will be cleared
     * only when there is an extreme shortage of memory.
     */
    public synchronized Preferences systemRoot() {
        PreferencesImpl systemRoot = null;
        // A soft reference may be cleared under memory pressure. A fresh root is then created, and
        // it reads its data from persistence again on first use.
        if (systemRootRef != null) {
            systemRoot = (PreferencesImpl) systemRootRef.get();
            if (systemRoot == null) {
                Trace.trace(TRACE_MASKT, "PreferencesImpl for system root was reclaimed.");
            }
        }
        if (systemRoot == null) {
            Trace.trace(TRACE_MASKT, "Creating PreferencesImpl for system root");
            systemRoot = new PreferencesImpl("system");
            systemRootRef = new SoftReference(systemRoot);
        }

        return systemRoot;
    }

    /**
     * Return the preferences root associated with the logged on user. There shall
     * be a user context associated with the current thread. The root is cached in a SoftReference so
     * that it may be reclaimed during times of storage shortage. Type must be of type User; other types such
     * as Template are not allowed.
     */
    public Preferences userRoot() {

        // Precondition: the current thread has a UserContext of type user. Otherwise a
        // RuntimeException is thrown.
        UserContext userContext = UserContext.getCurrentUserContext();
        if (userContext == null) {
            throw new RuntimeException("No user context associated with current thread");
        }
        if (!userContext.isUser()) {
            throw new RuntimeException("UserContext associated with current thread is not of type user");
        }

        return userRoot(userContext.getUserid());
    }

    /**
     * Return the preferences root associated by the case-sensitive userid. The root is cached in a
     * SoftReference so that it may be reclaimed during times of storage shortage.
     */
    private synchronized Preferences userRoot(String lookupUserid) {

        // Attempt to find the userid among those previously cached
        reclaimReferences();
        // Cleared references are purged first so the map does not grow with dead entries.
        SoftReference prefsRef = (SoftReference) useridToPreferencesRoot.get(lookupUserid);
        if (prefsRef != null) {
            PreferencesImpl prefs = (PreferencesImpl) prefsRef.get();
            if (prefs != null) {
                Trace.trace(TRACE_MASKT, "Using cached PreferencesImpl root for userid \"" + lookupUserid + '"');
                return prefs;
            }
            // This reference was cleared but has not been polled from the queue yet, so its entry
            // is dropped here.
            useridToPreferencesRoot.remove(lookupUserid);
        }

        // Create a new PreferencesImpl to return to the client
        String canonicalUserid = lookupUserid;
        PreferencesImpl prefs = new PreferencesImpl("user." + canonicalUserid, canonicalUserid);
        // Registered with refsQueue so reclaimReferences can find the entry once it is cleared.
        // The system root reference is not queued.
        prefsRef = new SoftReference(prefs, refsQueue);
        useridToPreferencesRoot.put(canonicalUserid, prefsRef);
        if (canonicalUserid != lookupUserid) {
            useridToPreferencesRoot.put(lookupUserid, prefsRef);
        }

        return prefs;
    }

    /**
     * To minimize growth when there are many reclaimed SoftReference(s) in the user root
     * map, check the queue and throw the corresponding map entry away, if present.
     */
    private synchronized void reclaimReferences() {
        
        // For each reclaimed reference, remove the map entries that refer to it.
        Reference ref;
        // poll never blocks. Entries are matched by reference identity, and the whole map is
        // scanned because one reference may sit under several keys.
        while ((ref = refsQueue.poll()) != null) {
            for (Iterator iterator = useridToPreferencesRoot.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (entry.getValue() == ref) {
                    Trace.trace(TRACE_MASKT, "PreferencesImpl root for userid \"" + entry.getKey() + "\" was reclaimed.");
                    iterator.remove();
                }
            }
        }

        return;
    }

    /**
     * Flush out all of the cached preferences.
     */
    public synchronized void flushAllPreferences() {
        // Cleared references are skipped. A flush failure is only traced, so one failing node does
        // not stop the rest from being flushed.
        if (systemRootRef != null) {
            PreferencesImpl systemRoot = (PreferencesImpl) systemRootRef.get();
            if (systemRoot != null) {
                try {
                    systemRoot.flush();
                } catch (BackingStoreException e) {
                    Trace.trace(TRACE_MASKT, "Ignoring exception flushing system root prior to shutdown", e);
                }
            }
        }
        
        for (Iterator iterator = useridToPreferencesRoot.values().iterator(); iterator.hasNext();) {
            SoftReference ref = (SoftReference) iterator.next();
            PreferencesImpl prefs = (PreferencesImpl) ref.get();
            if (prefs == null) {
                continue;
            }
            try {
                prefs.flush();
            } catch (BackingStoreException e) {
                Trace.trace(TRACE_MASKT, "Ignoring exception flushing " + prefs + " prior to shutdown", e);
            }
        }
    }

    /**
     * Remove all of the preferences associated with the specified userid.  Allow the
     * specification of whether to be case sensitive.
     */
    private void removeUserPreferences(String userid, boolean caseSensitive) {
        
        // Clear all preferences for the userid
        Preferences prefs = userRoot(userid);
        // userRoot creates and caches a root when none exists, so an unknown userid still gets a
        // node to clear. That cache entry is removed below.
        try {
            // The children are removed first. The root's own record is then deleted through
            // removeNodeSpi, because AbstractPreferences.removeNode rejects a root with
            // UnsupportedOperationException.
            String[] children = prefs.childrenNames();
            for (int i = 0; i < children.length; i++) {
                Preferences child = prefs.node(children[i]);
                try {
                    child.removeNode();
                } catch (BackingStoreException e) {
                    Trace.trace(TRACE_MASKT, "Ignoring exception removing " + child + " prior to deleting user definition.", e);
                }
            }
            ((PreferencesImpl) prefs).removeNodeSpi();

        } catch (BackingStoreException e) {
            Trace.trace(TRACE_MASKT, "Ignoring exception removing " + prefs + " prior to deleting user definition.", e);
        }

        // Remove any reference to the PreferencesImpl root
        synchronized (this) {
            // With caseSensitive false, the keys "Admin" and "ADMIN" are both dropped for userid
            // "admin".
            for (Iterator iterator = useridToPreferencesRoot.keySet().iterator(); iterator.hasNext();) {
                String candidateUserid = (String) iterator.next();
                if (!candidateUserid.equals(userid) && (caseSensitive || !candidateUserid.equalsIgnoreCase(userid))) {
                    continue;
                }
                Trace.trace(TRACE_MASKT, "Removing cached Preferences reference for userid \"" + candidateUserid + '"');
                iterator.remove();
            }
        }
        
        return;
    }

    /**
     * Utility method to remove preferences associated with a userid. Does nothing if
     * no factory has been instantiated.
     */
    public static void removeUser(String userid, boolean caseSensitive) {
        
        PreferencesFactoryImpl factory = null;
        
        // Read under the class lock, which is the lock the constructor uses to write it.
        synchronized (PreferencesFactoryImpl.class) {
            factory = singleton;
        }
        
        if (factory != null) {
            factory.removeUserPreferences(userid, caseSensitive);
        }
        
        return;
    }
    /**
     * Thread that flushes all cached preferences every 10 seconds.
     */
    static class MyFlusher extends Thread {
    	/**
    	 * Holds the context class loader of the thread that first loaded this class. The flusher
    	 * thread installs it as its own.
    	 */
    	ClassLoader ldr = null;
    	public MyFlusher() {
    		ldr = Thread.currentThread().getContextClassLoader();
    		this.start();
    	}
    	public void run() {
    		Thread.currentThread().setContextClassLoader(ldr);
    		// The loop never ends. Any exception is swallowed, including the NullPointerException
    		// raised while no factory exists, and the thread sleeps another 10 seconds.
    		while (true) {
    			try {
    				sleep(10000);
              		PreferencesFactoryImpl.getPreferencesFactoryImpl().flushAllPreferences();
              		
    			} catch (Exception e) {
    				continue;
    			}
    		}
    	}
    }
}
