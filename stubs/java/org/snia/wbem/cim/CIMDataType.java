/*
 * Stand-in for the CIM client library's (org.snia.wbem.cim) data type. Scalar codes are 1..14,
 * an array type is its element's code plus 20, and 41 is a reference (object path), as the
 * repository's RCimUtils and the providers use them. Written from its callers.
 */
package org.snia.wbem.cim;

import java.io.Serializable;
import java.util.Vector;

public class CIMDataType implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int NULL = 0;
    public static final int UINT8 = 1;
    public static final int SINT8 = 2;
    public static final int UINT16 = 3;
    public static final int SINT16 = 4;
    public static final int UINT32 = 5;
    public static final int SINT32 = 6;
    public static final int UINT64 = 7;
    public static final int SINT64 = 8;
    public static final int STRING = 9;
    public static final int BOOLEAN = 10;
    public static final int REAL32 = 11;
    public static final int REAL64 = 12;
    public static final int DATETIME = 13;
    public static final int CHAR16 = 14;
    public static final int ARRAY_BASE = 20;
    public static final int REFERENCE = 41;

    private static final String[] NAMES = {"null", "uint8", "sint8", "uint16", "sint16", "uint32",
        "sint32", "uint64", "sint64", "string", "boolean", "real32", "real64", "datetime", "char16"};

    private final int type;

    public CIMDataType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isArrayType() {
        return type > ARRAY_BASE && type <= ARRAY_BASE + CHAR16;
    }

    public static CIMDataType getPredefinedType(int type) {
        return new CIMDataType(type);
    }

    /** The scalar code of a value's Java class; NULL for a class with no CIM type. */
    public static int findType(Object o) {
        if (o instanceof UnsignedInt8) return UINT8;
        if (o instanceof Byte) return SINT8;
        if (o instanceof UnsignedInt16) return UINT16;
        if (o instanceof Short) return SINT16;
        if (o instanceof UnsignedInt32) return UINT32;
        if (o instanceof Integer) return SINT32;
        if (o instanceof UnsignedInt64) return UINT64;
        if (o instanceof Long) return SINT64;
        if (o instanceof String) return STRING;
        if (o instanceof Boolean) return BOOLEAN;
        if (o instanceof Float) return REAL32;
        if (o instanceof Double) return REAL64;
        if (o instanceof Character) return CHAR16;
        if (o instanceof CIMObjectPath) return REFERENCE;
        return NULL;
    }

    /** The type of a value: arrays and vectors take their first element's code plus 20. */
    static CIMDataType typeOf(Object o) {
        Object first = o;
        if (o instanceof Vector) {
            first = ((Vector) o).isEmpty() ? null : ((Vector) o).elementAt(0);
        } else if (o instanceof Object[]) {
            first = ((Object[]) o).length == 0 ? null : ((Object[]) o)[0];
        } else {
            return new CIMDataType(findType(o));
        }
        return new CIMDataType(first == null ? ARRAY_BASE : ARRAY_BASE + findType(first));
    }

    public boolean equals(Object o) {
        return o instanceof CIMDataType && ((CIMDataType) o).type == type;
    }

    public int hashCode() {
        return type;
    }

    public String toString() {
        if (type == REFERENCE) return "reference";
        if (type >= 0 && type < NAMES.length) return NAMES[type];
        if (isArrayType()) return NAMES[type - ARRAY_BASE] + "[]";
        return "type" + type;
    }
}
