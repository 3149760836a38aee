package com.ibm.hwmca.fw.util;

import java.io.Serializable;

/**
 * The base of type-safe numeric constants: each constant of a subclass wraps an int, and two
 * constants of the same class are equal when their ints are.
 */
public class NumericConstant implements Serializable {

    static final long serialVersionUID = 1L;

    private final int value;

    protected NumericConstant(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public boolean equals(Object object) {
        return object != null && object.getClass() == getClass() && ((NumericConstant) object).value == value;
    }

    public int hashCode() {
        return value;
    }

    public String toString() {
        return Integer.toString(value);
    }
}
