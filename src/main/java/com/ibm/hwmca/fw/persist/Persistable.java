package com.ibm.hwmca.fw.persist;

/**
 * An object that the {@link PersistenceManager} can store and restore.
 */
public interface Persistable {

    /**
     * @return the state to store for this object
     */
    PersistentData getPersistentData();

    /**
     * @return true if the stored data is carried over when the console is upgraded
     */
    boolean isUpgradeData();
}
