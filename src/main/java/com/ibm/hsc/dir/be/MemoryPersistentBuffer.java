package com.ibm.hsc.dir.be;

/**
 * A persistent buffer kept in memory.
 */
public interface MemoryPersistentBuffer extends PersistentBuffer {
}
