package com.ibm.psw.wcl.core.cell;

/**
 * What a cell shows: the value of the model at its place.
 */
public class CellInfo
{
    private final Object value;

    public CellInfo(Object value)
    {
        this.value = value;
    }

    public Object getValue()
    {
        return value;
    }
}
