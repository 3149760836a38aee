package com.ibm.hsc.common.util;

/**
 * One extended error returned by a command: its error code (the first four bytes, big-endian)
 * and the error parameters that follow.
 */
public class CmdExtendedError
{
    private byte[] data;

    public CmdExtendedError(byte[] data)
    {
        this.data = data == null ? new byte[0] : data;
    }

    public long extractErrorCode()
    {
        long code = 0;
        for (int i = 0; i < 4 && i < data.length; i++)
        {
            code = (code << 8) | (data[i] & 0xFF);
        }
        return code;
    }

    public byte[] getErrorParms()
    {
        if (data.length <= 4)
        {
            return null;
        }
        byte[] parms = new byte[data.length - 4];
        System.arraycopy(data, 4, parms, 0, parms.length);
        return parms;
    }
}
