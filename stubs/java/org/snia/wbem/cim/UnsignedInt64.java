/*
 * Stand-in for the CIM client library's (org.snia.wbem.cim) unsigned 64-bit number:
 * a BigInteger limited to 0 .. 2^64-1, serializable and equal by value. Written from its callers.
 */
package org.snia.wbem.cim;

import java.math.BigInteger;

public class UnsignedInt64 extends BigInteger {
    private static final long serialVersionUID = 1L;
    public static final BigInteger MAX_VALUE = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);
    public static final BigInteger MIN_VALUE = BigInteger.ZERO;

    public UnsignedInt64(BigInteger value) {
        super(check(value).toByteArray());
    }

    public UnsignedInt64(String value) {
        this(new BigInteger(value.trim()));
    }

    private static BigInteger check(BigInteger value) {
        if (value.signum() < 0 || value.compareTo(MAX_VALUE) > 0) {
            throw new NumberFormatException("value out of range for uint64: " + value);
        }
        return value;
    }

}
