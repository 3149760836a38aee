package com.ibm.hwmca.fw.ui;

import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * This is a MultiObject class that MUST be implemented by any 
 * resource that provides the properties for a destination, such as
 * capacity, overview, etc.
 */
public interface UIProperties {
    /**
     * @return The list of all supported UI property names
     */
    Set<String> getPropertyNames();
    
    /**
     * Returns a Set of names of the UI properties referenced by the named
     * property. For example, if propertyName is CAPACITY, this may return
     * ENTITLED, ALLOCATED, USED, and maybe AVAILBLE.
     * 
     * Return an empty Set if the specified UI property does not reference other UI properties.
     * 
     * @param propertyName the name of the UI property
     * @return a Set containing zero or more names of dependent UI properties.
     */
    Set<String> getDependentUIPropertyNames(String propertyName);
    
    /**
     * Returns a Set containing all of the MOM property names required to compute the
     * value of the named UI property.
     * 
     * @param propertyName the name of UI property
     * @return a Set containing all of the MOM property names required to compute the
     * value of the named UI property.
     */
    Set<String> getRequiredMOMPropertyNames(String propertyName);
    
    /**
     * Returns true if the named UI property is mutable, and false if the named UI
     * property is immutable.
     * 
     * @param propertyName the name of the UI property
     * @return true if the the named UI property is mutable, and false if the named UI
     * property is immutable
     * 
     * @throws IllegalArgumentException if the specified UI property is not supported
     * by this portlet.
     */
    boolean isMutable(String propertyName)
            throws IllegalArgumentException;
    
    /**
     * Returns the translated label for the UI property name.
     * @param propertyName
     * @return the translated label for the UI property name.
     */
    LocalizableText getPropertyNameLabel(String propertyName);

    /**
     * Returns a Map of the currently configured value of the specified set of UI properties in the specified
     * set of objects. The return value is a Map keyed by ObjectId. Each value is a Map
     * containing the property values, keyed by the property name.
     * 
     * @param ids
     * @param properties Strings specifying the property labels to obtain
     * @return The properties for all objects
     */
    Map<ObjectId,Map<String,Object>> getProperties(Collection<ObjectId> ids, Collection<String> properties);
    
    /**
     * Returns a Map of the currently configured value of all UI properties in the specified set of
     * objects. The return value is a Map keyed by ObjectId. Each value is a Map containing 
     * the property values, keyed by the property name.
     * 
     * @param ids
     * @return The properties for all objects
     */
    Map<ObjectId,Map<String,Object>> getProperties(Collection<ObjectId> ids);
    
    /**
     * Returns a property value.
     * 
     * @param propertyName the name of the property
     * @param id the id of the object
     * @param momProperties the properties of that object defined by this object
     * @return property value
     */
    public Object getUIPropertyValue(String propertyName, ObjectId id, Map<String,Object> momProperties);
}
