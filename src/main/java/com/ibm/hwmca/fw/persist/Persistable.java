package com.ibm.hwmca.fw.persist;

/**
 * An object that the persistence manager can save: it gives the data to save, from which an
 * equal object can be made again.
 */
public interface Persistable
{
    /**
     * @return the data to save for this object
     */
    PersistentData getPersistentData();

    /**
     * @return true where the saved data is of an older form and must be upgraded
     */
    boolean isUpgradeData();
}
