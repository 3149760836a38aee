package com.ibm.hwmca.base.monitor;

/**
 * Holds one object that a callee hands back to its caller (a command's output, an object that
 * a monitor condition hands to the actions of its monitor).
 */
public class ObjectWrapper
{
    private Object object;

    public Object getObject()
    {
        return object;
    }

    public void setObject(Object object)
    {
        this.object = object;
    }

    public String toString()
    {
        return "ObjectWrapper(" + object + ")";
    }
}
