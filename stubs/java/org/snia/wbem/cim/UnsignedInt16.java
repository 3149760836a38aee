/*
 * Stand-in for the CIM client library's (org.snia.wbem.cim) unsigned 16-bit number:
 * range-checked, serializable and equal by value. Written from its callers.
 */
package org.snia.wbem.cim;

public class UnsignedInt16 extends Number {
    private static final long serialVersionUID = 1L;
    public static final int MAX_VALUE = 65535;
    public static final int MIN_VALUE = 0;
    private final int value;

    public UnsignedInt16(int value) {
        // as for UnsignedInt32, callers write 0xFFFF as -1
        this.value = check(value < 0 && value >= Short.MIN_VALUE ? value & MAX_VALUE : value);
    }

    public UnsignedInt16(String value) {
        this(check(Long.parseLong(value.trim())));
    }

    private static int check(long value) {
        if (value < MIN_VALUE || value > MAX_VALUE) {
            throw new NumberFormatException("value out of range for uint16: " + value);
        }
        return (int) value;
    }

    public byte byteValue() { return (byte) value; }
    public short shortValue() { return (short) value; }
    public int intValue() { return value; }
    public long longValue() { return value; }
    public float floatValue() { return value; }
    public double doubleValue() { return value; }

    public boolean equals(Object o) { return o instanceof UnsignedInt16 && ((UnsignedInt16) o).value == value; }
    public int hashCode() { return Long.hashCode(value); }
    public String toString() { return String.valueOf(value); }
}
