package com.ibm.hwmca.fw.persist;

import java.io.Serializable;

/**
 * The serializable state of a {@link Persistable}, as the {@link PersistenceManager} stores it.
 * On read the manager hands it back to the Persistable's class through its constructor
 * <code>(PersistentData, String key)</code> or <code>(PersistentData)</code>, unless the data
 * is the Persistable itself.
 */
public interface PersistentData extends Serializable {
}
