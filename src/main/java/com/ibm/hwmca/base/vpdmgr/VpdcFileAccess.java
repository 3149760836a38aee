package com.ibm.hwmca.base.vpdmgr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads and writes a VPD cache file: one VpdFileRecord a line, its FRU location and the hex of
 * its FRU feature bytes, separated by a tab.
 */
public class VpdcFileAccess
{
    public static List readVpdc(File file) throws IOException
    {
        List records = new ArrayList();
        try (BufferedReader in = new BufferedReader(new FileReader(file)))
        {
            for (String line; (line = in.readLine()) != null;)
            {
                int tab = line.indexOf('\t');
                VpdFileRecord record = new VpdFileRecord();
                record.setFruLocation(tab < 0 ? line : line.substring(0, tab));
                String hex = tab < 0 ? "" : line.substring(tab + 1);
                byte[] bytes = new byte[hex.length() / 2];
                for (int ix = 0; ix < bytes.length; ix++)
                {
                    bytes[ix] = (byte) Integer.parseInt(hex.substring(2 * ix, 2 * ix + 2), 16);
                }
                record.setFruFeatureBytes(bytes);
                records.add(record);
            }
        }
        return records;
    }

    public static void writeVpdc(File file, List records) throws IOException
    {
        try (PrintWriter out = new PrintWriter(new FileWriter(file)))
        {
            for (Iterator it = records.iterator(); it.hasNext();)
            {
                VpdFileRecord record = (VpdFileRecord) it.next();
                StringBuilder line = new StringBuilder(record.getFruLocation()).append('\t');
                byte[] bytes = record.getFruFileData().getFruFeatureBytes();
                for (int ix = 0; ix < bytes.length; ix++)
                {
                    line.append(String.format("%02x", bytes[ix] & 0xff));
                }
                out.println(line);
            }
        }
    }
}
