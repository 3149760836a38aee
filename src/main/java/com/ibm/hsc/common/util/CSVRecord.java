package com.ibm.hsc.common.util;

import java.util.ArrayList;

/**
 * One record of comma (or other delimiter) separated values. With quotes on, a value in double
 * quotes may hold the delimiter: the quotes are taken off when a line is read and put round
 * such values when the record is written.
 */
public class CSVRecord extends ArrayList
{
    private boolean quotes;
    private String delimiter = ",";

    public CSVRecord()
    {
    }

    public CSVRecord(boolean quotes)
    {
        this.quotes = quotes;
    }

    public CSVRecord(String line)
    {
        this(line, true, ",");
    }

    public CSVRecord(String line, boolean quotes, String delimiter)
    {
        this.quotes = quotes;
        this.delimiter = delimiter;
        if (line == null)
        {
            return;
        }
        StringBuffer value = new StringBuffer();
        boolean inQuotes = false;
        for (int i = 0; i < line.length(); i++)
        {
            char c = line.charAt(i);
            if (quotes && c == '"')
            {
                inQuotes = !inQuotes;
            }
            else if (!inQuotes && line.startsWith(delimiter, i))
            {
                add(value.toString());
                value.setLength(0);
                i += delimiter.length() - 1;
            }
            else
            {
                value.append(c);
            }
        }
        add(value.toString());
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size(); i++)
        {
            if (i > 0)
            {
                sb.append(delimiter);
            }
            String v = String.valueOf(get(i));
            if (quotes && v.indexOf(delimiter) >= 0)
            {
                sb.append('"').append(v).append('"');
            }
            else
            {
                sb.append(v);
            }
        }
        return sb.toString();
    }
}
