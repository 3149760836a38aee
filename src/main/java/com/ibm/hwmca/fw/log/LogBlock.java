package com.ibm.hwmca.fw.log;

import com.ibm.hwmca.fw.util.ObjectDumperAttributes;

import java.io.Serializable;

/**
 * One block of data of a log: an id saying what it holds, and the data (a String, a byte[] or
 * an object that the logger dumps to text with the given attributes).
 */
public class LogBlock implements Serializable, Cloneable
{
    static final long serialVersionUID = -2361830484016880377L;

    private final byte id;
    private Object data;
    private final ObjectDumperAttributes dumpAttributes;

    public LogBlock(byte id, Object data)
    {
        this(id, data, null);
    }

    public LogBlock(byte id, Object data, ObjectDumperAttributes dumpAttributes)
    {
        this.id = id;
        this.data = data;
        this.dumpAttributes = dumpAttributes;
    }

    public byte getId()
    {
        return id;
    }

    public Object getData()
    {
        return data;
    }

    public void setData(Object data)
    {
        this.data = data;
    }

    public ObjectDumperAttributes getDumpAttributes()
    {
        return dumpAttributes;
    }

    public String toString()
    {
        return data instanceof byte[] ? new String((byte[]) data) : String.valueOf(data);
    }
}
