/*
 * Stand-in for the CIM client library's (org.snia.wbem.cim) unsigned 32-bit number:
 * range-checked, serializable and equal by value. Written from its callers.
 */
package org.snia.wbem.cim;

public class UnsignedInt32 extends Number {
    private static final long serialVersionUID = 1L;
    public static final long MAX_VALUE = 4294967295L;
    public static final long MIN_VALUE = 0;
    private final long value;

    /** A negative value of int range is its unsigned 32 bits (-1: all ones, "unchanged" to the hardware). */
    public UnsignedInt32(long value) {
        this.value = check(value < 0 && value >= Integer.MIN_VALUE ? value & MAX_VALUE : value);
    }

    public UnsignedInt32(String value) {
        this(check(Long.parseLong(value.trim())));
    }

    private static long check(long value) {
        if (value < MIN_VALUE || value > MAX_VALUE) {
            throw new NumberFormatException("value out of range for uint32: " + value);
        }
        return value;
    }

    public byte byteValue() { return (byte) value; }
    public short shortValue() { return (short) value; }
    public int intValue() { return (int) value; }
    public long longValue() { return value; }
    public float floatValue() { return value; }
    public double doubleValue() { return value; }

    public boolean equals(Object o) { return o instanceof UnsignedInt32 && ((UnsignedInt32) o).value == value; }
    public int hashCode() { return Long.hashCode(value); }
    public String toString() { return String.valueOf(value); }
}
