package com.ibm.hwmca.fw.util;

/**
 * Reads numbers from big-endian byte arrays, as data from the hardware holds them.
 */
public class BinaryNumber {

    private BinaryNumber() {
    }

    /**
     * @return the unsigned big-endian value of the bytes (at most four)
     */
    public static int toInt(byte[] bytes) {
        return (int) toLong(bytes);
    }

    /**
     * @return the unsigned big-endian value of the bytes (at most eight)
     */
    public static long toLong(byte[] bytes) {
        long result = 0;
        for (int i = 0; i < bytes.length; i++) {
            result = (result << 8) | (bytes[i] & 0xFF);
        }
        return result;
    }
}
