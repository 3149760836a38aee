package com.ibm.hwmca.fw.util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A map that holds its values weakly: a value that nothing else refers to may be collected, and
 * its key then maps to null.
 */
public class WeakValueHashMap {

    private final HashMap map = new HashMap();

    public WeakValueHashMap() {
    }

    public synchronized Object put(Object key, Object value) {
        WeakReference old = (WeakReference) map.put(key, new WeakReference(value));
        return (old == null) ? null : old.get();
    }

    public synchronized Object get(Object key) {
        WeakReference ref = (WeakReference) map.get(key);
        return (ref == null) ? null : ref.get();
    }

    public synchronized Object remove(Object key) {
        WeakReference old = (WeakReference) map.remove(key);
        return (old == null) ? null : old.get();
    }

    /**
     * Drops the keys whose values have been collected.
     */
    public synchronized void clearRefs() {
        for (Iterator it = map.values().iterator(); it.hasNext();) {
            if (((WeakReference) it.next()).get() == null) {
                it.remove();
            }
        }
    }
}
