package com.ibm.hwmca.fw.util;

/**
 * Formats numbers and byte arrays as hexadecimal text for trace and log output.
 */
public class HexString {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexString() {
    }

    /**
     * Returns the hexadecimal text of an int.
     * 
     * @param value the value
     * @param leadingZeros true to pad the text to all eight digits
     */
    public static String toHex(int value, boolean leadingZeros) {
        String hex = Integer.toHexString(value).toUpperCase();
        if (!leadingZeros) {
            return hex;
        }
        return "00000000".substring(hex.length()) + hex;
    }

    /**
     * Returns a hex dump of the bytes, one line per bytesPerLine bytes, with a blank between
     * groups of bytesPerGroup bytes.
     * 
     * @param data the bytes to dump
     * @param bytesPerGroup bytes written together without a blank
     * @param bytesPerLine bytes on one line
     * @param withOffset true to start each line with the offset of its first byte
     */
    public static String toHex(byte[] data, int bytesPerGroup, int bytesPerLine, boolean withOffset) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            if (i % bytesPerLine == 0) {
                if (i > 0) {
                    out.append('\n');
                }
                if (withOffset) {
                    out.append(toHex(i, true)).append(": ");
                }
            } else if (i % bytesPerGroup == 0) {
                out.append(' ');
            }
            out.append(DIGITS[(data[i] >> 4) & 0x0F]).append(DIGITS[data[i] & 0x0F]);
        }
        return out.toString();
    }
}
