package com.ibm.hwmca.fw.util;

import java.io.Serializable;

/**
 * A 128-bit universally unique identifier, as made by {@link UUIDFactory}. Two UUIDs are equal
 * when all their bits are equal; the string form is the usual 8-4-4-4-12 hexadecimal one.
 */
public final class UUID implements Serializable, Comparable
{
    static final long serialVersionUID = -4856846361193249489L;

    private final long mostSignificantBits;
    private final long leastSignificantBits;

    public UUID(long mostSignificantBits, long leastSignificantBits)
    {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    /**
     * Parses the 8-4-4-4-12 string form written by {@link #toString()}.
     */
    public UUID(String uuid)
    {
        java.util.UUID parsed = java.util.UUID.fromString(uuid);
        mostSignificantBits = parsed.getMostSignificantBits();
        leastSignificantBits = parsed.getLeastSignificantBits();
    }

    public long getMostSignificantBits()
    {
        return mostSignificantBits;
    }

    public long getLeastSignificantBits()
    {
        return leastSignificantBits;
    }

    /**
     * @return the version (1 time based, 4 random) held in the identifier
     */
    public int getVersion()
    {
        return (int) ((mostSignificantBits >> 12) & 0x0f);
    }

    public String toString()
    {
        return new java.util.UUID(mostSignificantBits, leastSignificantBits).toString();
    }

    public boolean equals(Object other)
    {
        if (!(other instanceof UUID))
            return false;
        UUID that = (UUID) other;
        return mostSignificantBits == that.mostSignificantBits
            && leastSignificantBits == that.leastSignificantBits;
    }

    public int hashCode()
    {
        long bits = mostSignificantBits ^ leastSignificantBits;
        return (int) (bits >> 32) ^ (int) bits;
    }

    public int compareTo(Object other)
    {
        UUID that = (UUID) other;
        int result = Long.compare(mostSignificantBits, that.mostSignificantBits);
        return result != 0 ? result : Long.compare(leastSignificantBits, that.leastSignificantBits);
    }
}
