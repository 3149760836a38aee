/*
 * Compares two RClientObject snapshots property by property and reports the differences, either as
 * a Hashtable of the first object's differing values or as a Vector of PropertyChangeEvents. One
 * shared instance is handed out by getInstance, and it keeps no other state. The event path runs
 * getChangedProperties, then addChangedProperty for each name, then addChangedPropertyValue when
 * both objects exist. Both paths compare arrays element by element, so two distinct arrays with
 * equal contents do not count as changed.
 */
package com.ibm.hsc.rep.client;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The Helper class
 */
public class RClientHelper 
{
    private static RClientHelper sHelper_ = null;

    // Helper is a singleton class
    private RClientHelper()
    {
    }

    /**
     * Lazy creation is synchronized so that concurrent first calls cannot build two instances.
     */
    public synchronized static RClientHelper getInstance() {
	if(sHelper_ == null) {
	    sHelper_ = new RClientHelper();
	}
	return sHelper_;
    }

    // One should not make a copy of the singleton object
    public Object clone()  throws CloneNotSupportedException  
    {
 	// Refusing copies keeps clone from producing a second instance.
 	throw new CloneNotSupportedException();
    }

    //Given two RClientObjects, collect the first object's values of the unequal properties
    public Hashtable getChangedProperties(RClientObject firstObj, RClientObject secondObj, boolean convert)
    {
	String key = null;
	Enumeration e = null;
 	Object o1, o2;
	Hashtable hash = new Hashtable();
	short sVal = 0;
	int iVal = 0;
	long lVal = 0;

	// With both objects null the result is empty; otherwise names come from the first object when
	// present. When only the second object is given, every o1 is null, so the o1 != null test
	// below rejects every key and the table still comes back empty.
	if (firstObj == null && secondObj == null)
	    return hash;
	else if (firstObj != null)
	    e = firstObj.getAllPropertyNames();
	else
	    e = secondObj.getAllPropertyNames();

        while(e.hasMoreElements())
	{
	    key = (String)e.nextElement();

	    o1 = null;
	    o2 = null;
	    if (firstObj != null)
		o1 = firstObj.getProperty(key);
	    if (secondObj != null)
		o2 = secondObj.getProperty(key);
	    // A key is kept only when the first value is non-null, is not an Error, and differs by
	    // equals and, for two Object arrays, by Arrays.equals: two separate arrays {"a"} fail
	    // equals but pass Arrays.equals, so the key is skipped. Because o1 is never null here,
	    // Hashtable.put never receives a null value.
	    if (( null != o1 || null != o2 )
		&&  !( o1 instanceof java.lang.Error)
		&&  o1 != null 
		&&  !o1.equals(o2)
		&&  !(o1 instanceof Object[] && o2 instanceof Object[] && Arrays.equals((Object[]) o1, (Object[]) o2)))
	    {
		// Each unsigned wrapper is widened to a larger signed type so its full range fits:
		// UnsignedInt8 255 becomes a Short, UnsignedInt16 65535 an Integer, UnsignedInt32
		// 4294967295 a Long; other values are stored unchanged.
		if (convert)
		{
		    if (o1 instanceof UnsignedInt8) {
			sVal = ((UnsignedInt8)o1).shortValue();
			hash.put(key, new Short(sVal));
		    }
		    else if (o1 instanceof UnsignedInt16) {
			iVal = ((UnsignedInt16)o1).intValue();
			hash.put(key, new Integer(iVal));
		    }
		    else if (o1 instanceof UnsignedInt32) {
			lVal = ((UnsignedInt32)o1).longValue();
			hash.put(key, new Long(lVal));
		    }
		    else
			hash.put(key, o1);
		}
		else
		    hash.put(key, o1);
	    }
	}

	return hash;
    }    

    //Given two RClientObjects, collect change events for the unequal properties
    public Vector getChangedProperties(Set propertyNames, RClientObject oldObject, RClientObject newObject)
    {
	Vector result = new Vector();
	Object source = null;
	String propName = null;
 	
	if (!haveSameObjectId(oldObject, newObject))
	    return result;

	// The event source is the old object's id, or the new object's id when the old object is null.
	if (oldObject == null && newObject == null)
	    return result;
	else if (oldObject != null) 
	    source = oldObject.getObjectId();
	else if (newObject != null)
	    source = newObject.getObjectId();
	else
	    source = "UNKNOWN";

	// A non-null set restricts the comparison to exactly those names.
	if (propertyNames != null) { // Property names are given
	    Iterator iterator = propertyNames.iterator();
	    while (iterator.hasNext()) {
		propName = (String) iterator.next();
		if (propertyNames.contains(propName))
		    addChangedProperty(source, propName, oldObject, newObject, result);
	    }
	} else { // In case the property name is not specified
            // If the old object is null, take the names from the new object
	    Enumeration enuNames = null;
	    // Without a name set, the names of the old object are visited, or those of the new object
	    // if the old one is null, so a name present only in the new object is skipped while the
	    // old object exists.
	    if (oldObject != null)
		enuNames = oldObject.getAllPropertyNames();
	    else
		enuNames = newObject.getAllPropertyNames();
	    while(enuNames.hasMoreElements()) {
		propName = (String) enuNames.nextElement();
		addChangedProperty(source, propName, oldObject, newObject, result);
	    }
	}
	
	return result;
    }

    /**
     * A missing old object yields a null-to-value event for each non-null new value, and a missing
     * new object a value-to-null event for each non-null old value. Both present defers to
     * addChangedPropertyValue. getChangedProperties returns early when both are null.
     */
    private void addChangedProperty(Object source, String propName, RClientObject oldObject, RClientObject newObject, Vector changedProperties) {
	Object oldPropValue = null;
	Object newPropValue = null;
	PropertyChangeEvent event = null;

	if (oldObject == null) { // The old object is null
	    newPropValue = newObject.getProperty(propName);
 	    if(newPropValue != null) {
		event = new PropertyChangeEvent(source, propName, oldPropValue, newPropValue);
		changedProperties.add(event);
	    }
	} else if (newObject == null) { // The new object is null
	    oldPropValue = oldObject.getProperty(propName);
 	    if(oldPropValue != null) {
		event = new PropertyChangeEvent(source, propName, oldPropValue, newPropValue);
		changedProperties.add(event);
	    }
	} else {  // Both old and new object are not null
	    oldPropValue = oldObject.getProperty(propName);
	    newPropValue = newObject.getProperty(propName);
	    addChangedPropertyValue(source, propName, oldPropValue, newPropValue, changedProperties);
	}
    }

    /**
     * Emits at most one event per property. A null on exactly one side always counts as a change;
     * two non-null values count only if equals fails and, for two Object arrays, their element
     * lists differ too, so separate arrays {1, 2} and {1, 2} give no event while {1, 2} and {2, 1}
     * do.
     */
    private void addChangedPropertyValue(Object source, String propName, Object oldPropValue, Object newPropValue, Vector changedProperties) {
	if (oldPropValue == null && newPropValue == null) {
	    return;
	}

	if (oldPropValue == null && newPropValue != null || oldPropValue != null && newPropValue == null) {
	    // Variable for event object
	    PropertyChangeEvent event = new PropertyChangeEvent(source, propName, oldPropValue, newPropValue);
	    changedProperties.add(event);
	} else {
	    if (!oldPropValue.equals(newPropValue)) {
		// If both property values are arrays, compare their elements as lists
		if (oldPropValue instanceof Object[] && newPropValue instanceof Object[]) {
		    List oldPropList = Arrays.asList((Object[]) oldPropValue);
		    List newPropList = Arrays.asList((Object[]) newPropValue);
		    if (oldPropList.equals(newPropList))
			return;
		}
		// Variable for event object
		PropertyChangeEvent event = new PropertyChangeEvent(source, propName, oldPropValue, newPropValue);
		changedProperties.add(event);
	    }
	}
    }

    private boolean haveSameObjectId(RClientObject oldValue, RClientObject newValue) {
	// Object ids are not compared
	return true;
    }
}
