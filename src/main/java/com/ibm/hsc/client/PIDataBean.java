package com.ibm.hsc.client;

import com.ibm.hsc.common.util.PropertyBean;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Base of the client data beans. Each value lives in the PropertyBean's table under its key, so
 * one encoded form (PropertyBean.encode()/decode(String)) carries every bean. Beans that hold
 * several records keep, per key, a Vector with one entry per record.
 */
public class PIDataBean extends PropertyBean
{
    private static final long serialVersionUID = 1L;

    /** Key of the number of records held by a multi-record bean. */
    public static final String RECORD_COUNT = "RecordCount";

    public PIDataBean()
    {
        super(new String[0]);
    }

    public PIDataBean(String[] keys)
    {
        super(keys);
    }

    /** Takes over every value that the other bean holds under its keys. */
    public void copyFrom(PropertyBean other)
    {
        String[] keys = other.getKeys();
        for (int i = 0; i < keys.length; i++)
        {
            if (other.getProperty(keys[i]) != null)
            {
                set(keys[i], other.getProperty(keys[i]));
            }
        }
    }

    /**
     * Sets each value of the table under its key. Keys in capitals with underscores take the
     * beans' form (LINK_ID becomes LinkId); other keys, such as repository property names, stay.
     */
    protected void setAll(Map values)
    {
        for (Iterator it = values.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry) it.next();
            String name = String.valueOf(e.getKey());
            if (!name.equals(name.toUpperCase()))
            {
                set(name, e.getValue());
                continue;
            }
            StringBuilder key = new StringBuilder();
            String[] words = name.toLowerCase().split("_");
            for (int i = 0; i < words.length; i++)
            {
                if (words[i].length() > 0)
                {
                    key.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
                }
            }
            set(key.toString(), e.getValue());
        }
    }

    protected Object get(String key)
    {
        return getProperty(key);
    }

    /** The value of the key, else of the bean's key that the name names in the commands' form ("state" for State). */
    public Object getProperty(String key)
    {
        Object value = super.getProperty(key);
        String[] keys = getKeys();
        for (int i = 0; value == null && i < keys.length; i++)
        {
            value = sameKey(keys[i], key) ? super.getProperty(keys[i]) : null;
        }
        return value;
    }

    protected void set(String key, Object value)
    {
        setProperty(key, value);
    }

    protected boolean flag(String key)
    {
        Object v = get(key);
        return v instanceof Boolean ? ((Boolean) v).booleanValue() : v instanceof Number && ((Number) v).intValue() != 0;
    }

    protected long num(String key)
    {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    public void setProperty(String key, Object value, int index)
    {
        Vector list = (Vector) get(key);
        if (list == null)
        {
            list = new Vector();
        }
        if (list.size() <= index)
        {
            list.setSize(index + 1);
        }
        list.set(index, value);
        set(key, list);
        if (index >= size())
        {
            set(RECORD_COUNT, Integer.valueOf(index + 1));
        }
    }

    protected Object get(String key, int index)
    {
        return getProperty(key, index);
    }

    protected void set(String key, Object value, int index)
    {
        setProperty(key, value, index);
    }

    protected boolean flag(String key, int index)
    {
        Object v = get(key, index);
        return v instanceof Boolean ? ((Boolean) v).booleanValue() : v instanceof Number && ((Number) v).intValue() != 0;
    }

    protected long num(String key, int index)
    {
        Object v = get(key, index);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    /** Adds the value to the key's list (a list value, not a record). */
    protected void add(String key, Object value)
    {
        Vector list = (Vector) get(key);
        list = list == null ? new Vector() : list;
        list.add(value);
        set(key, list);
    }

    /** Number of records of a multi-record bean: one more than the highest index set. */
    public int size()
    {
        return (int) num(RECORD_COUNT);
    }

    /** Mask with bit 1 << n set for each of the requested keys found at index n of allKeys. */
    protected static int keyMask(String[] requested, String[] allKeys)
    {
        int mask = 0;
        for (int i = 0; requested != null && i < requested.length; i++)
        {
            for (int n = 0; n < allKeys.length && n < 31; n++)
            {
                if (sameKey(allKeys[n], requested[i]))
                {
                    mask |= 1 << n;
                }
            }
        }
        return mask;
    }

    /** The keys of allKeys whose index is set in the BitSet. */
    protected static String[] keysOf(BitSet bits, String[] allKeys)
    {
        Vector keys = new Vector();
        for (int n = 0; n < allKeys.length; n++)
        {
            if (bits != null && bits.get(n))
            {
                keys.add(allKeys[n]);
            }
        }
        return (String[]) keys.toArray(new String[keys.size()]);
    }

    /** Keys match ignoring case and underscores, so "cage_info" names the key CageInfo. */
    protected static boolean sameKey(String key, String name)
    {
        return name != null && key.replace("_", "").equalsIgnoreCase(name.replace("_", ""));
    }

    /** The values of the given keys, as key=value where includeKeys, separated by delimiter. */
    public String toString(String[] formatKeys, boolean includeKeys, String delimiter)
    {
        return toString(formatKeys, includeKeys, delimiter, -1);
    }

    /** The same of the record's values (of the bean's own where record is -1). */
    public String toString(String[] formatKeys, boolean includeKeys, String delimiter, int record)
    {
        return format(formatKeys, includeKeys, delimiter, record, true);
    }

    /** The values; a list as the command line gives it where commandLine, else as Java prints it. */
    private String format(String[] formatKeys, boolean includeKeys, String delimiter, int record, boolean commandLine)
    {
        StringBuilder sb = new StringBuilder();
        String[] keys = getKeys();
        for (int i = 0; i < formatKeys.length; i++)
        {
            Object v = null;
            for (int k = 0; k < keys.length && v == null; k++)
            {
                if (sameKey(keys[k], formatKeys[i]))
                {
                    v = record < 0 || !(get(keys[k]) instanceof Vector) ? get(keys[k]) : get(keys[k], record);
                }
            }
            sb.append(i == 0 ? "" : delimiter).append(includeKeys ? formatKeys[i] + "=" : "");
            sb.append(commandLine && (v instanceof Object[] || v instanceof java.util.List) ? listValue(v, delimiter)
                    : v instanceof Object[] ? Arrays.toString((Object[]) v) : v);
        }
        return sb.toString();
    }

    /** A list's elements, separated by commas; quoted where they hold the delimiter, as the command line gives a list. */
    private static String listValue(Object v, String delimiter)
    {
        java.util.List<?> list = v instanceof Object[] ? Arrays.asList((Object[]) v) : (java.util.List<?>) v;
        String text = list.stream().map(String::valueOf).collect(java.util.stream.Collectors.joining(","));
        return text.contains(delimiter) ? "\"" + text + "\"" : text;
    }

    public String toString()
    {
        return getClass().getSimpleName() + "[" + format(getKeys(), true, ",", -1, false) + "]";
    }

    public static boolean isMaskSet(int mask, int bit)
    {
        return (mask & bit) != 0;
    }
}
