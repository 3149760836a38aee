package com.ibm.hsc.common.util;

/**
 * Text form of a byte buffer for logs: sixteen bytes a line in hex, each line led by its
 * offset and, where asked, followed by the printable characters.
 */
public class HexDump
{
    private final byte[] data;
    private final boolean ascii;

    public HexDump(byte[] data)
    {
        this(data, true);
    }

    public HexDump(byte[] data, boolean ascii)
    {
        this.data = data == null ? new byte[0] : data;
        this.ascii = ascii;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (int line = 0; line < data.length; line += 16)
        {
            sb.append(ByteUtilities.toHexString(Integer.valueOf(line), 8)).append(' ');
            StringBuffer chars = new StringBuffer();
            for (int i = line; i < line + 16; i++)
            {
                if (i < data.length)
                {
                    sb.append(' ').append(ByteUtilities.toHexString(Byte.valueOf(data[i]), 2));
                    chars.append(data[i] >= 0x20 && data[i] < 0x7F ? (char) data[i] : '.');
                }
                else
                {
                    sb.append("   ");
                }
            }
            if (ascii)
            {
                sb.append("  ").append(chars);
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
