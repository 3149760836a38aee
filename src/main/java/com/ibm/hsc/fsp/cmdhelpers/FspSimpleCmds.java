package com.ibm.hsc.fsp.cmdhelpers;

/**
 * Conversions the service processor commands share.
 */
public class FspSimpleCmds {

    /**
     * @return the string as the service processor holds it: its ASCII bytes and a terminating 0
     */
    public static byte[] javaToFSPString(String str) {
        byte[] chars = (str == null) ? new byte[0] : str.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        byte[] fspString = new byte[chars.length + 1];
        System.arraycopy(chars, 0, fspString, 0, chars.length);
        return fspString;
    }
}
