package com.ibm.hwmca.fw.log;

import java.io.Serializable;

/**
 * Names who writes a framework log: the component (the log class) and the class name.
 */
public class FrameworkClassLogInfo implements Serializable
{
    static final long serialVersionUID = 3911468263005370712L;

    private final byte componentId;
    private final String className;

    public FrameworkClassLogInfo(byte componentId, String className)
    {
        this.componentId = componentId;
        this.className = className;
    }

    public byte getComponentId()
    {
        return componentId;
    }

    public String getClassName()
    {
        return className;
    }

    public String toString()
    {
        return className + "(" + componentId + ")";
    }
}
