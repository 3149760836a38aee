/*
 * Stand-in for the CIM client library's (org.snia.wbem.cim) class definition: a name and its
 * typed properties, some of them keys. Written from its callers.
 */
package org.snia.wbem.cim;

import java.io.Serializable;
import java.util.Vector;

public class CIMClass implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private Vector properties = new Vector();

    public CIMClass() {
    }

    public CIMClass(String name) {
        this.name = name;
    }

    /** The property definitions (CIMProperty). */
    public Vector getProperties() {
        return properties;
    }

    public void addProperty(CIMProperty prop) {
        properties.addElement(prop);
    }

    /** A new instance with a copy of each property definition, without values. */
    public CIMInstance newInstance() {
        CIMInstance inst = new CIMInstance(name);
        for (int i = 0; i < properties.size(); i++) {
            CIMProperty prop = ((CIMProperty) properties.elementAt(i)).clone();
            prop.setValue(null);
            inst.getProperties().addElement(prop);
        }
        return inst;
    }

    public String toString() {
        return "class " + name + " " + properties;
    }
}
