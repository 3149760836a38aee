package com.ibm.hsc.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;
import java.util.HashMap;

/**
 * A set of named values that travels between the layers. encode() gives the one string form of
 * any bean (its Java serialization in Base64) and decode(String) rebuilds the bean of the class
 * that was encoded; a string that is not such a form gives IllegalArgumentException.
 */
public class PropertyBean implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String[] keys;
    private final HashMap values = new HashMap();

    public PropertyBean(String[] keys)
    {
        this.keys = keys == null ? new String[0] : keys;
    }

    public String[] getKeys()
    {
        return keys;
    }

    public Object getProperty(String key)
    {
        return values.get(key);
    }

    /** Value of record index of a multi-record bean, or null where it was never set. */
    public Object getProperty(String key, int index)
    {
        java.util.Vector list = (java.util.Vector) getProperty(key);
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public void setProperty(String key, Object value)
    {
        if (value == null)
        {
            values.remove(key);
        }
        else
        {
            values.put(key, value);
        }
    }

    public String encode()
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        }
        catch (IOException e)
        {
            throw new IllegalStateException("cannot encode " + getClass().getName() + ": " + e);
        }
    }

    public static Object decode(String encoded)
    {
        if (encoded == null)
        {
            return null;
        }
        try
        {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(encoded)));
            return in.readObject();
        }
        catch (IOException | ClassNotFoundException | IllegalArgumentException e)
        {
            throw new IllegalArgumentException("not an encoded bean: " + e);
        }
    }
}
