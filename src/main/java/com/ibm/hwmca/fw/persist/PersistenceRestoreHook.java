package com.ibm.hwmca.fw.persist;

/**
 * Implementations receive the restored Persistable together with its original.
 */
public interface PersistenceRestoreHook {

    /**
     * Called to restore a Persistable.
     * 
     * @param obj The Persistable
     * @param originalObj The original Persistable
     */
    public void restore(Persistable obj, Persistable originalObj);
}
