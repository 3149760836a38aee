package com.ibm.hwmca.fw.managed;

import java.util.Map;
import java.util.Set;

/**
 * Supplies the managed objects of some classes to the {@link ManagedObjectManager} on demand,
 * instead of having them added to its inventory. A provider is registered with
 * {@link ManagedObjectManager#addProvider(HwmcaObjectProvider, ClassId)}.
 */
public interface HwmcaObjectProvider {

    /**
     * @return the object with the id, or null if the provider has none
     */
    HwmcaObject get(ObjectId id);

    Set getInventory(ClassId classId);

    /**
     * @return the provider's objects of the classes
     */
    Set getInventory(ClassId[] classIds);

    /**
     * @return the ids of all the provider's objects
     */
    Set getInventoryObjectIds();

    Set getInventoryObjectIds(ClassId classId);

    /**
     * @return the ids of the provider's objects of the classes
     */
    Set getInventoryObjectIds(ClassId[] classIds);

    Object getProperty(ObjectId id, String property);

    Map getProperties(ObjectId id, String[] properties);

    void setProperty(ObjectId id, String property, Object value);

    void setProperties(ObjectId id, Map propertyValues);
}
