package com.ibm.dpsm.api.runtime.impl;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.rep.client.RClientObject;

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
 * This is the singleton helper class for resource retrieval
 * <p>
 * 
 * 
 */
public class CRRClientHelper {
    /**
     * Created lazily under the class lock in getInstance and never replaced afterwards.
     */
    private static CRRClientHelper sHelper_ = null;

    private CRRClientHelper() {
    }

    /**
     * Gets the singleton instance of CRRClientHelper.
     * <p>
     * 
     * @return the instance
     */
    public static synchronized CRRClientHelper getInstance() {
        if (sHelper_ == null) {
            sHelper_ = new CRRClientHelper();
        }
        return sHelper_;
    }

    /**
     * Clones this CRRClientHelper from the singleton instance.
     * <p>
     * 
     * Clone is not supported for this singleton.
     * 
     * @return the clone
     * 
     * @throws CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException(); // To help enforce this singleton class.
    }

    /**
     * Return a Hashtable containing changed properties between the two passed objects.
     * 
     * @param firstObj
     *            RClientObject to evaluate
     * @param secondObj
     *            RClientObject to evaluate
     * @param convert
     *            boolean flag where true means to convert the UnsignedInts into the wrapper classes and false means to leave the object as its
     *            present
     * 
     * @return Hashtable -- always non-null; Return value keys are the property names and the values are taken from firstObj, an empty
     *         Hashtable if both RClientObjects passed in are null
     */
    @SuppressWarnings("unchecked")
    public Hashtable getChangedProperties(RClientObject firstObj, RClientObject secondObj, boolean convert) {
        // The result is keyed by property name, and each value comes from firstObj, never from
        // secondObj.
        Hashtable hash = new Hashtable();

        if (firstObj == null && secondObj == null) {
            return hash;
        }

        // Names are taken from firstObj when present. A property that exists only on secondObj is
        // never examined.
        Enumeration e = null;
        if (firstObj != null) {
            e = firstObj.getAllPropertyNames();
        } else {
            e = secondObj.getAllPropertyNames();
        }

        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            Object o1 = null;
            Object o2 = null;

            if (firstObj != null) {
                o1 = firstObj.getProperty(key);
            }

            if (secondObj != null) {
                o2 = secondObj.getProperty(key);
            }

            if (null == o1 && null == o2) {
                continue; // do nothing as they are both null
            } else if (o1 instanceof Error) { // skip Error objects
                continue;
            } else if (o1 == null) { // do nothing as first null does not change
                continue;
            } else if (!o1.equals(o2) && !(o1 instanceof Object[] && o2 instanceof Object[] && Arrays.equals((Object[]) o1, (Object[]) o2))) {
                // Unsigned CIM values are widened to the next larger signed Java type, because the
                // top half of their range does not fit the same-width type. For example,
                // UnsignedInt8 255 becomes Short 255, and UnsignedInt32 4294967295 becomes Long.
                if (convert) {
                    if (o1 instanceof UnsignedInt8) {
                        short sVal = ((UnsignedInt8) o1).shortValue();
                        hash.put(key, new Short(sVal));
                    } else if (o1 instanceof UnsignedInt16) {
                        int iVal = ((UnsignedInt16) o1).intValue();
                        hash.put(key, new Integer(iVal));
                    } else if (o1 instanceof UnsignedInt32) {
                        long lVal = ((UnsignedInt32) o1).longValue();
                        hash.put(key, new Long(lVal));
                    } else {
                        hash.put(key, o1);
                    }
                } else {
                    hash.put(key, o1);
                }
            }
        }

        return hash;
    }

    /**
     * Gets the changed properties between two R5 client objects.
     * <p>
     * 
     * This method returns an empty vector if both the old and new objects are null. In the
     * case of owning object being null, only indicate an attribute add or delete.
     * <p>
     * 
     * @param propertyNames
     *            the property names to compare, or null to compare all properties
     * @param oldObject
     *            the old object
     * @param newObject
     *            the new object
     * 
     * @return the changed properties
     */
    public Vector getChangedProperties(Set propertyNames, RClientObject oldObject, RClientObject newObject) {
        // Always non-null. Each entry is one PropertyChangeEvent whose source is the object ID.
        Vector result = new Vector();

        if (!haveSameObjectId(oldObject, newObject)) {
            return result;
        } 
        // With both objects null, there is no object to take names or an ID from, so the result is
        // empty.
        if(oldObject==null && newObject==null){
        	return result;
        }

        Object source = null;
        if (oldObject != null) {
            source = oldObject.getObjectId();
        } else if (newObject != null) {
            source = newObject.getObjectId();
        } else {
            source = "UNKNOWN";
        }

        // A non-null set limits the comparison to those names, and an empty set yields no events.
        // Only a null set compares every property of whichever object exists.
        if (propertyNames != null) {
            /* Use the property names in the propertyNames set to get the property values */
            Iterator iterator = propertyNames.iterator();
            String propName = null;

            while (iterator.hasNext()) {
                propName = (String) iterator.next();

                if (propertyNames.contains(propName)) {
                    addChangedProperty(source, propName, oldObject, newObject, result);
                }
            }
        } else { /*
                  * The propertyNames set is null. Get the property names from the oldObject
                  * or newObject.
                  */
            Enumeration enuNames = null;
            // The old object is preferred as the name source, so a property present only on the
            // new object is not compared in this branch.
            if (oldObject != null) {
                enuNames = oldObject.getAllPropertyNames();
            } else {
                enuNames = newObject.getAllPropertyNames();
            }

            String propName = null;

            while (enuNames.hasMoreElements()) {
                propName = (String) enuNames.nextElement();
                addChangedProperty(source, propName, oldObject, newObject, result);
            }
        }

        return result;
    }

    /**
     * Adds the changed property.
     * <p>
     * 
     * @param source
     *            the source
     * @param propName
     *            the prop name
     * @param oldObject
     *            the old object
     * @param newObject
     *            the new object
     * @param changedProperties
     *            the changed properties
     */
    private void addChangedProperty(Object source, String propName, RClientObject oldObject, RClientObject newObject, Vector changedProperties) {
        Object oldPropValue = null;
        Object newPropValue = null;
        PropertyChangeEvent event = null;

        // With no old object, each non-null new value is reported as an addition with a null old
        // value.
        if (oldObject == null) {
            newPropValue = newObject.getProperty(propName);
            if (newPropValue != null) {
                event = new PropertyChangeEvent(source, propName, oldPropValue, newPropValue);
                HMCLogger.log("UI_EVENT EVENT_PROPS: ChangedProperty: ADD ATTRIBUTE"+ propName);
                changedProperties.add(event);               
            }
        } else if (newObject == null) {
            oldPropValue = oldObject.getProperty(propName);
            if (oldPropValue != null) {
                event = new PropertyChangeEvent(source, propName, oldPropValue, newPropValue);
                HMCLogger.log("UI_EVENT EVENT_PROPS: ChangedProperty: DELETE ATTRIBUTE"+ propName);
                changedProperties.add(event);
            }
        } else {
            /*
             * Both objects exist; compare the old and new values of the property.
             */
            oldPropValue = oldObject.getProperty(propName);
            newPropValue = newObject.getProperty(propName);

            addChangedPropertyValue(source, propName, oldPropValue, newPropValue, changedProperties);
        }
    }

    /**
     * Adds the changed property value.
     * <p>
     * 
     * @param source
     *            the source
     * @param propName
     *            the prop name
     * @param oldPropValue
     *            the old prop value
     * @param newPropValue
     *            the new prop value
     * @param changedProperties
     *            the changed properties
     */
    private void addChangedPropertyValue(Object source, String propName, Object oldPropValue, Object newPropValue, Vector changedProperties) {
        PropertyChangeEvent event = null;

        // Both values null counts as unchanged.
        if (oldPropValue == null && newPropValue == null) {
            return;
        } else if (oldPropValue == null && newPropValue != null || oldPropValue != null && newPropValue == null) {
            event = new PropertyChangeEvent(source, propName, oldPropValue, newPropValue);
            HMCLogger.log("UI_EVENT EVENT_PROPS: ChangedProperty: ADD/DELETE ATTRIBUTE"+ propName);
            changedProperties.add(event);
        } else {
            if (!oldPropValue.equals(newPropValue)) {
                /*
                 * This is for arrays, as the Array equality will be confused
                 */
                if ((oldPropValue instanceof Object[]) && (newPropValue instanceof Object[])) {
                    List oldPropList = Arrays.asList((Object[]) oldPropValue);
                    List newPropList = Arrays.asList((Object[]) newPropValue);

                    if (oldPropList.equals(newPropList)) {
                        return;
                    }
                }
                event = new PropertyChangeEvent(source, propName, oldPropValue, newPropValue);
                HMCLogger.log("UI_EVENT EVENT_PROPS: ChangedProperty: CHANGE"+ propName+"old value: "+oldPropValue+" and new value: "+newPropValue);
                changedProperties.add(event);
            }
        }
    }

    /**
     * Reports whether the specified objects have the same object ID; currently always treats them as the same.
     * <p>
     * 
     * @param oldValue
     *            the old value
     * @param newValue
     *            the new value
     * 
     * @return always true
     */
    private boolean haveSameObjectId(RClientObject oldValue, RClientObject newValue) {
        return true;
    }

}
