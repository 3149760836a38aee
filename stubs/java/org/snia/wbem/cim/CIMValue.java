/*
 * Stand-in for the CIM client library's (org.snia.wbem.cim) value: an object with its data type,
 * equal by value. Written from its callers.
 */
package org.snia.wbem.cim;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class CIMValue implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Object value;
    private final CIMDataType type;

    public CIMValue(Object value) {
        this(value, value == null ? null : CIMDataType.typeOf(value));
    }

    public CIMValue(Object value, CIMDataType type) {
        this.value = value;
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public CIMDataType getType() {
        return type;
    }

    public boolean equals(Object o) {
        if (!(o instanceof CIMValue)) {
            return false;
        }
        Object other = ((CIMValue) o).value;
        if (value instanceof Object[] && other instanceof Object[]) {
            return Arrays.equals((Object[]) value, (Object[]) other);
        }
        return Objects.equals(value, other);
    }

    public int hashCode() {
        return value instanceof Object[] ? Arrays.hashCode((Object[]) value) : Objects.hashCode(value);
    }

    public String toString() {
        return value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value);
    }
}
