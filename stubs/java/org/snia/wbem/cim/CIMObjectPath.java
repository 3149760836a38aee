/*
 * Stand-in for the CIM client library's (org.snia.wbem.cim) object path: a class name in a
 * namespace with key properties, equal by those. Written from its callers.
 */
package org.snia.wbem.cim;

import java.io.Serializable;
import java.util.Objects;
import java.util.Vector;

public class CIMObjectPath implements Serializable {
    private static final long serialVersionUID = 1L;
    private String objectName;
    private String nameSpace;
    private Vector keys = new Vector();

    public CIMObjectPath() {
    }

    public CIMObjectPath(String objectName) {
        this.objectName = objectName;
    }

    public CIMObjectPath(String objectName, String nameSpace) {
        this.objectName = objectName;
        this.nameSpace = nameSpace;
    }

    public CIMObjectPath(String objectName, Vector keys) {
        this.objectName = objectName;
        if (keys != null) {
            this.keys = keys;
        }
    }

    public String getObjectName() {
        return objectName;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    /** The key properties (CIMProperty). */
    public Vector getKeys() {
        return keys;
    }

    public void setKeys(Vector keys) {
        this.keys = keys;
    }

    public void addKey(String name, CIMValue value) {
        CIMProperty prop = new CIMProperty(name, value);
        prop.setKey(true);
        keys.addElement(prop);
    }

    public boolean equals(Object o) {
        if (!(o instanceof CIMObjectPath)) {
            return false;
        }
        CIMObjectPath p = (CIMObjectPath) o;
        return objectName != null && objectName.equalsIgnoreCase(p.objectName)
            && Objects.equals(nameSpace, p.nameSpace) && keys.size() == p.keys.size() && keys.containsAll(p.keys);
    }

    public int hashCode() {
        return objectName == null ? 0 : objectName.toLowerCase().hashCode();
    }

    /** namespace:Class.key1="value1",key2=value2 */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (nameSpace != null) {
            sb.append(nameSpace).append(':');
        }
        sb.append(objectName);
        for (int i = 0; i < keys.size(); i++) {
            CIMProperty k = (CIMProperty) keys.elementAt(i);
            Object v = k.getValue() == null ? null : k.getValue().getValue();
            sb.append(i == 0 ? '.' : ',').append(k.getName()).append('=');
            sb.append(v instanceof String ? "\"" + v + "\"" : String.valueOf(v));
        }
        return sb.toString();
    }
}
