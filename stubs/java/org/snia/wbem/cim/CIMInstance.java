/*
 * Stand-in for the CIM client library's (org.snia.wbem.cim) instance: a class name and its
 * properties with values. Written from its callers.
 */
package org.snia.wbem.cim;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

public class CIMInstance implements Serializable {
    private static final long serialVersionUID = 1L;
    private String className;
    private Vector properties = new Vector();

    public CIMInstance() {
    }

    public CIMInstance(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    /** The properties (CIMProperty). */
    public Vector getProperties() {
        return properties;
    }

    public CIMProperty getProperty(String name) {
        return find(properties, name);
    }

    /** Sets the value of the named property, adding the property when the instance lacks it. */
    public void setProperty(String name, CIMValue value) {
        CIMProperty prop = getProperty(name);
        if (prop == null) {
            properties.addElement(new CIMProperty(name, value));
        } else {
            prop.setValue(value);
        }
    }

    /** The key properties. */
    public Vector getKeyValuePairs() {
        Vector keys = new Vector();
        for (int i = 0; i < properties.size(); i++) {
            CIMProperty prop = (CIMProperty) properties.elementAt(i);
            if (prop.isKey()) {
                keys.addElement(prop);
            }
        }
        return keys;
    }

    /** A copy holding the named properties, or all of them when propertyList is null. */
    public CIMInstance filterProperties(String[] propertyList, boolean includeQualifiers,
                                        boolean includeClassOrigin) {
        CIMInstance copy = new CIMInstance(className);
        for (int i = 0; i < properties.size(); i++) {
            CIMProperty prop = (CIMProperty) properties.elementAt(i);
            if (propertyList == null || Arrays.stream(propertyList).anyMatch(prop.getName()::equalsIgnoreCase)) {
                copy.properties.addElement(prop.clone());
            }
        }
        return copy;
    }

    static CIMProperty find(Vector props, String name) {
        for (int i = 0; i < props.size(); i++) {
            CIMProperty prop = (CIMProperty) props.elementAt(i);
            if (prop.getName().equalsIgnoreCase(name)) {
                return prop;
            }
        }
        return null;
    }

    public String toString() {
        return "instance of " + className + " " + properties;
    }
}
