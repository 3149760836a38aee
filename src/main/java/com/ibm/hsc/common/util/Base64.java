package com.ibm.hsc.common.util;

/**
 * Base64 (RFC 4648) of byte arrays, as ASCII bytes.
 */
public class Base64
{
    public static byte[] encode(byte[] data)
    {
        return java.util.Base64.getEncoder().encode(data);
    }

    public static byte[] decode(byte[] data)
    {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
