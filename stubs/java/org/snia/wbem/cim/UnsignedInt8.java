/*
 * Stand-in for the CIM client library's (org.snia.wbem.cim) unsigned 8-bit number:
 * range-checked, serializable and equal by value. Written from its callers.
 */
package org.snia.wbem.cim;

public class UnsignedInt8 extends Number {
    private static final long serialVersionUID = 1L;
    public static final short MAX_VALUE = 255;
    public static final short MIN_VALUE = 0;
    private final short value;

    /** A byte's value cast to short (-128 to -1, as callers pass (short) (byte) x) is taken as that byte unsigned. */
    public UnsignedInt8(short value) {
        this.value = check(value < 0 && value >= Byte.MIN_VALUE ? value & 0xFF : value);
    }

    public UnsignedInt8(String value) {
        this(check(Long.parseLong(value.trim())));
    }

    private static short check(long value) {
        if (value < MIN_VALUE || value > MAX_VALUE) {
            throw new NumberFormatException("value out of range for uint8: " + value);
        }
        return (short) value;
    }

    public byte byteValue() { return (byte) value; }
    public short shortValue() { return value; }
    public int intValue() { return (int) value; }
    public long longValue() { return value; }
    public float floatValue() { return value; }
    public double doubleValue() { return value; }

    public boolean equals(Object o) { return o instanceof UnsignedInt8 && ((UnsignedInt8) o).value == value; }
    public int hashCode() { return Long.hashCode(value); }
    public String toString() { return String.valueOf(value); }
}
