package com.ibm.hwmca.fw.util;

import java.io.Serializable;

/**
 * Says how deep {@link ObjectDumper} descends into the fields of an object and whether it
 * includes static fields.
 */
public class ObjectDumperAttributes implements Serializable
{
    static final long serialVersionUID = -1417052563227935082L;

    private int depth;
    private boolean includeStatics;

    public ObjectDumperAttributes()
    {
        this(1, false);
    }

    public ObjectDumperAttributes(int depth, boolean includeStatics)
    {
        this.depth = depth;
        this.includeStatics = includeStatics;
    }

    public int getDepth()
    {
        return depth;
    }

    public boolean isIncludeStatics()
    {
        return includeStatics;
    }
}
