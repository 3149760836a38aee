package com.ibm.hwmca.fw.util;

import java.security.SecureRandom;

/**
 * Generates {@link UUID}s. Version 1 identifiers are time based (100 ns ticks since
 * 1582-10-15, a clock sequence and a random node id); version 4 identifiers are random.
 */
public class UUIDFactory
{
    /** Offset between 1582-10-15 and 1970-01-01 in 100 ns ticks. */
    private static final long GREGORIAN_OFFSET = 0x01B21DD213814000L;

    private static final SecureRandom random = new SecureRandom();
    private static final long node = (random.nextLong() & 0xFFFFFFFFFFFFL) | 0x010000000000L;
    private static int clockSequence = random.nextInt() & 0x3FFF;
    private static long lastTime = 0;

    private UUIDFactory()
    {
    }

    /**
     * @return a new time based (version 1) UUID
     */
    public static UUID generate()
    {
        return generate(1);
    }

    /**
     * @param version 1 for a time based UUID, 4 for a random one
     * @return a new UUID of that version
     */
    public static UUID generate(int version)
    {
        if (version == 4)
        {
            java.util.UUID uuid = java.util.UUID.randomUUID();
            return new UUID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
        }
        if (version != 1)
        {
            throw new IllegalArgumentException("Unsupported UUID version " + version);
        }
        long time;
        int sequence;
        synchronized (UUIDFactory.class)
        {
            time = System.currentTimeMillis() * 10000 + GREGORIAN_OFFSET;
            if (time <= lastTime)
            {
                // Same or earlier tick: a new clock sequence keeps the identifier unique.
                clockSequence = (clockSequence + 1) & 0x3FFF;
            }
            lastTime = time;
            sequence = clockSequence;
        }
        long msb = (time << 32)                        // time_low
                 | ((time >>> 16) & 0xFFFF0000L)       // time_mid
                 | 0x1000L                             // version 1
                 | ((time >>> 48) & 0x0FFFL);          // time_hi
        long lsb = ((long) (sequence | 0x8000) << 48) | node;
        return new UUID(msb, lsb);
    }
}
