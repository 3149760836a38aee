package com.ibm.hsc.common.util;

import java.util.BitSet;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Conversions between numbers, byte arrays (big-endian), bit sets and hex strings. A bit set
 * made from bytes is the bit set of the big-endian number they hold: bit 0 is the lowest bit
 * of the last byte.
 */
public class ByteUtilities
{
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** @return two hex digits a byte of a byte array, the hex of a number, the elements of an array in turn */
    public static String toHexString(Object o)
    {
        if (o == null)
        {
            return "";
        }
        if (o instanceof byte[])
        {
            byte[] b = (byte[]) o;
            StringBuffer sb = new StringBuffer(b.length * 2);
            for (int i = 0; i < b.length; i++)
            {
                sb.append(HEX[(b[i] >> 4) & 0xF]).append(HEX[b[i] & 0xF]);
            }
            return sb.toString();
        }
        if (o instanceof Object[])
        {
            StringBuffer sb = new StringBuffer();
            Object[] a = (Object[]) o;
            for (int i = 0; i < a.length; i++)
            {
                sb.append(toHexString(a[i]));
            }
            return sb.toString();
        }
        if (o instanceof int[])
        {
            StringBuffer sb = new StringBuffer();
            int[] a = (int[]) o;
            for (int i = 0; i < a.length; i++)
            {
                sb.append(toHexString(Integer.valueOf(a[i]), 8));
            }
            return sb.toString();
        }
        if (o instanceof Byte || o instanceof UnsignedInt8)
        {
            return toHexString(o, 2);
        }
        if (o instanceof Short || o instanceof UnsignedInt16)
        {
            return toHexString(o, 4);
        }
        if (o instanceof Number)
        {
            return Long.toHexString(((Number) o).longValue()).toUpperCase();
        }
        return toHexString(o.toString().getBytes());
    }

    /** @return the number in hex, its lowest digits only, padded with zeros to the width */
    public static String toHexString(Object number, int width)
    {
        long v = ((Number) number).longValue();
        StringBuffer sb = new StringBuffer();
        for (int i = width - 1; i >= 0; i--)
        {
            sb.append(HEX[(int) ((v >>> (4 * i)) & 0xF)]);
        }
        return sb.toString();
    }

    public static byte[] hexStringToByteArray(String hex)
    {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++)
        {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    public static BitSet byteArrayToBitSet(byte[] bytes)
    {
        BitSet bits = new BitSet(bytes.length * 8);
        for (int i = 0; i < bytes.length * 8; i++)
        {
            if ((bytes[bytes.length - 1 - i / 8] & (1 << (i % 8))) != 0)
            {
                bits.set(i);
            }
        }
        return bits;
    }

    public static UnsignedInt16 bitSetToUnsignedInt16(BitSet bits)
    {
        int v = 0;
        for (int i = 0; i < 16; i++)
        {
            if (bits.get(i))
            {
                v |= 1 << i;
            }
        }
        return new UnsignedInt16(v);
    }

    /** @return the bits as bytes with bit 0 in the highest bit of the first byte */
    public static UnsignedInt8[] convertBitSetToReverseBitOrderUInt8Array(BitSet bits)
    {
        int[] b = new int[(bits.length() + 7) / 8];
        for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1))
        {
            b[i / 8] |= 0x80 >> (i % 8);
        }
        UnsignedInt8[] out = new UnsignedInt8[b.length];
        for (int i = 0; i < b.length; i++)
        {
            out[i] = new UnsignedInt8((short) b[i]);
        }
        return out;
    }

    public static byte[] shortToByteArray(short v)
    {
        return new byte[] { (byte) (v >> 8), (byte) v };
    }

    public static byte[] intToByteArray(int v)
    {
        return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
    }

    public static short byteArrayToShort(byte[] b)
    {
        return byteArrayToShort(b, 0);
    }

    public static short byteArrayToShort(byte[] b, int offset)
    {
        return (short) (((b[offset] & 0xFF) << 8) | (b[offset + 1] & 0xFF));
    }

    public static int byteArrayToInt(byte[] b)
    {
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    /** @return the low byte of each number */
    public static byte[] numberArrayToByteArray(Number[] numbers)
    {
        byte[] b = new byte[numbers.length];
        for (int i = 0; i < b.length; i++)
        {
            b[i] = numbers[i].byteValue();
        }
        return b;
    }

    /** @return the eight bits of the byte, highest first, as '0' and '1' */
    public static String getBitsFromByte(int b)
    {
        StringBuffer sb = new StringBuffer(8);
        for (int i = 7; i >= 0; i--)
        {
            sb.append((b >> i) & 1);
        }
        return sb.toString();
    }

    public static byte[] byteCat(byte[] a, byte[] b)
    {
        if (a == null)
        {
            return b;
        }
        if (b == null)
        {
            return a;
        }
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
