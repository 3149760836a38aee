package com.ibm.hsc.common.util;

import java.io.Serializable;

/**
 * Deserialising creates new instances, so compare with equals, which checks the int value, not
 * with ==.
 */
public class RemoveableMediaType implements Serializable {

    public static final RemoveableMediaType FLOPPY = new RemoveableMediaType(0);

    public static final RemoveableMediaType DVD = new RemoveableMediaType(1);

    private final int value;

    /** Private constructor; only the constants above are created. */
    private RemoveableMediaType(int value) {

        this.value = value;
    }

    /**
     * Returns <code>true</code> if the specified object is equal to this enum.
     * This method presents no surprises and is specified only so that its
     * JavaDoc will show up in the documentation.<p>
     */
    public boolean equals(Object other) {
        if (!(other instanceof RemoveableMediaType))
            return false;
        return value == ((RemoveableMediaType) other).value;
    }

    /**
     * Returns the hashcode for this enum. This method presents no surprises and
     * is specified only so that its JavaDoc will show up in the documentation.
     */
    public int hashCode() {
        return value;
    }

    /**
     * Returns a string representation of the enum constant, which is its
     * numeric value.
     */
    public String toString() {
        // Gives "0" for FLOPPY and "1" for DVD.
        return String.valueOf(value);
    }

}
