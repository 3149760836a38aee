package com.ibm.hwmca.fw.managed;

/**
 * Told when a {@link ManagedObjectTree} changes: objects of its classes were added to or removed
 * from the inventory, or the children of one of them changed.
 */
public interface ManagedObjectTreeListener {

    void treeChanged(ManagedObjectTree tree);
}
