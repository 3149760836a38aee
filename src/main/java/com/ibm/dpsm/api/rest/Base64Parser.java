package com.ibm.dpsm.api.rest;

/**
 * <pre>
 * Utility class to support reading into and out of Base64 streams.
 * </pre>
 */
public class Base64Parser {
    /**
     * The mapping between encoded values and ASCII values.
     */
    private static byte[] Base64EncodeMapping = {
        (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F',
        (byte)'G', (byte)'H', (byte)'I', (byte)'J', (byte)'K', (byte)'L',
        (byte)'M', (byte)'N', (byte)'O', (byte)'P', (byte)'Q', (byte)'R',
        (byte)'S', (byte)'T', (byte)'U', (byte)'V', (byte)'W', (byte)'X',
        (byte)'Y', (byte)'Z', (byte)'a', (byte)'b', (byte)'c', (byte)'d',
        (byte)'e', (byte)'f', (byte)'g', (byte)'h', (byte)'i', (byte)'j',
        (byte)'k', (byte)'l', (byte)'m', (byte)'n', (byte)'o', (byte)'p',
        (byte)'q', (byte)'r', (byte)'s', (byte)'t', (byte)'u', (byte)'v',
        (byte)'w', (byte)'x', (byte)'y', (byte)'z', (byte)'0', (byte)'1',
        (byte)'2', (byte)'3', (byte)'4', (byte)'5', (byte)'6', (byte)'7',
        (byte)'8', (byte)'9', (byte)'+', (byte)'/'
    };

    /**
     * The mapping between ASCII values and encoded values. Unmapped characters map to 0.
     */
    private static byte[] Base64DecodeMapping = new byte[128];

    /**
     * Static initialization of the decode mapping.
     */
    static {
        // Each character indexes the table by its ASCII value, so its slot holds the 6-bit value
        // it encodes.
        for (int i = 0; i < Base64EncodeMapping.length; i++) {
            Base64DecodeMapping[Base64EncodeMapping[i]] = (byte) i;
        }
    }

    /**
     * Encode an array of raw data into a Base64 type snipplet.
     *
     * @param input The data to encode.
     *
     * @return The Base64 encoded data.
     */
    public static final byte[] encode(byte[] input) {
        if(input == null) {
            return null;
        }

        // Rounds up to whole 4-character groups: 4 input bytes give (4 + 2) / 3 * 4 = 8 output
        // bytes.
        byte result[] = new byte[(input.length + 2) / 3 * 4];

        int i = 0, j = 0;
        // The loop runs only while three full bytes remain; the masks strip the sign bits a
        // negative byte gets when promoted to int.
        for(i = 0; i < input.length - 2; ) {
            result[j++] = Base64EncodeMapping[(input[i] >>> 2) & 0x3F];
            // Relies on left-to-right evaluation: input[i++] reads the current byte and input[i]
            // the next one.
            result[j++] = Base64EncodeMapping[((input[i++] << 4) & 0x3F) | ((input[i] >>> 4) & 0x0F)];
            result[j++] = Base64EncodeMapping[((input[i++] << 2) & 0x3F) | ((input[i] >>> 6) & 0x03)];
            result[j++] = Base64EncodeMapping[input[i++] & 0x3F];
        }

        // Fill last 4-bytes
        if (i < input.length) {
            result[j++] = Base64EncodeMapping[(input[i] >>> 2) & 0x3F];
            if (i < input.length - 1) {
                result[j++] = Base64EncodeMapping[((input[i++] << 4) & 0x3F) | ((input[i] >>> 4) & 0x0F)];
                result[j++] = Base64EncodeMapping[(input[i] << 2) & 0x3F];
            } else {
                result[j++] = Base64EncodeMapping[(input[i] << 4) & 0x3F];
            }
        }

        // Fills the rest of the last group with '=': one leftover byte gives two characters plus
        // "==".
        while (j < result.length) {
            result[j++] = (byte)'=';
        }

        return result;
    }

    /**
     * Encode an array of raw data into a Base64 type snipplet.
     *
     * @param s The data to encode.
     *
     * @return The Base64 encoded data.
     */
    public static final String encode(String s) {
        if(s == null) {
            return null;
        }

        // getBytes() uses the platform default charset, so the encoded bytes depend on that
        // setting.
        byte input[] = s.getBytes();

        return new String(encode(input));
    }

    /**
     * Decode an array of raw Base64 encoded data.
     *
     * @param input The data to decode.
     *
     * @return The Base64 decoded data.
     */
    public static final byte[] decode(byte[] input) {
        if(input == null) {
            return null;
        }

        // Skip trailing padding bytes to compute the decoded length.
        int length;
        for(length = input.length; length > 0 && input[length - 1] == (byte)'='; --length) {
            ;
        }
        // One byte is removed per 4-character group: "QUI=" has 3 characters before padding,
        // giving 3 - 1 = 2 bytes.
        byte result[] = new byte[length - (input.length / 4)];

        for(int i = 0; i < input.length; ++i) {
            // The caller's array is overwritten in place with 6-bit values.
            input[i] = Base64DecodeMapping[input[i]];
        }

        int j = 0, i;
        for(i = 0; i < result.length - 2;) {
            result[i++] = (byte)((input[j] << 2) & 0xFF | ((input[j + 1] >>> 4) & 0x03));
            result[i++] = (byte)((input[j + 1] << 4) & 0xFF | ((input[j + 2] >>> 2) & 0x0F));
            result[i++] = (byte)((input[j + 2] << 6) & 0xFF | (input[j + 3] & 0x3F));
            j += 4;
        }

        // Decode the rest bytes.
        if (i < result.length) {
            result[i] = (byte)((input[j] << 2) & 0xFF | ((input[j + 1] >>> 4) & 0x03));
        }
        // Incremented unconditionally so a second leftover byte goes into the next slot.
        i++;
        if (i < result.length) {
            result[i] = (byte)((input[j + 1] << 4) & 0xFF | ((input[j + 2] >>> 2) & 0x0F));
        }

        return result;
    }

    /**
     * Convert a Base64 encoded string to a decoded one.
     *
     * @param s The data to decode.
     *
     * @return The Base64 decoded data.
     */
    public static final String decode(String s) {
        if(s == null) {
            return null;
        }

        byte input[] = s.getBytes();

        return new String(decode(input));
    }
}
