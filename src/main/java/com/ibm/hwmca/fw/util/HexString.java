package com.ibm.hwmca.fw.util;

/**
 * Hexadecimal renderings of numbers and byte arrays for traces.
 */
public class HexString
{
    private HexString()
    {
    }

    /**
     * @param value the number
     * @param pad   true to give all eight digits, leading zeros included
     */
    public static String toHex(int value, boolean pad)
    {
        String hex = Integer.toHexString(value).toUpperCase();
        if (pad)
            hex = "00000000".substring(hex.length()) + hex;
        return hex;
    }

    /**
     * @param data        the bytes
     * @param groupSize   bytes written together before a blank
     * @param lineLength  bytes on one line
     * @param withOffsets true to start each line with the offset of its first byte
     */
    public static String toHex(byte[] data, int groupSize, int lineLength, boolean withOffsets)
    {
        StringBuffer sb = new StringBuffer();
        for (int ix = 0; ix < data.length; ix++)
        {
            if (ix % lineLength == 0)
            {
                if (ix > 0)
                    sb.append('\n');
                if (withOffsets)
                    sb.append(toHex(ix, true)).append(": ");
            }
            else if (ix % groupSize == 0)
            {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(Character.forDigit((data[ix] >> 4) & 0x0f, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(data[ix] & 0x0f, 16)));
        }
        return sb.toString();
    }
}
