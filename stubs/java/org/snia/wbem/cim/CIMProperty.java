/*
 * Stand-in for the CIM client library's (org.snia.wbem.cim) property: a name, a data type, a
 * value and whether it is a key. Written from its callers.
 */
package org.snia.wbem.cim;

import java.io.Serializable;
import java.util.Objects;

public class CIMProperty implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private String name;
    private CIMDataType type;
    private CIMValue value;
    private boolean key;

    public CIMProperty() {
    }

    public CIMProperty(String name) {
        this.name = name;
    }

    public CIMProperty(String name, CIMValue value) {
        this.name = name;
        setValue(value);
    }

    public String getName() {
        return name;
    }

    public CIMDataType getType() {
        return type;
    }

    public void setType(CIMDataType type) {
        this.type = type;
    }

    public CIMValue getValue() {
        return value;
    }

    /** A property without a declared type takes the type of its first value. */
    public void setValue(CIMValue value) {
        this.value = value;
        if (type == null && value != null) {
            type = value.getType();
        }
    }

    public boolean isKey() {
        return key;
    }

    public void setKey(boolean key) {
        this.key = key;
    }

    public CIMProperty clone() {
        try {
            return (CIMProperty) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }

    public boolean equals(Object o) {
        return o instanceof CIMProperty && name != null && name.equalsIgnoreCase(((CIMProperty) o).name)
            && Objects.equals(value, ((CIMProperty) o).value);
    }

    public int hashCode() {
        return name == null ? 0 : name.toLowerCase().hashCode();
    }

    public String toString() {
        return type + " " + name + " = " + value;
    }
}
