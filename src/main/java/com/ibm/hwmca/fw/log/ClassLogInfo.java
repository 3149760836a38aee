package com.ibm.hwmca.fw.log;

import java.io.Serializable;

/**
 * Says which component and class a log entry comes from.
 */
public class ClassLogInfo implements Serializable
{
    static final long serialVersionUID = 1L;

    private final byte componentId;
    private final byte classId;
    private final String className;

    /**
     * @param componentId the component the class belongs to
     * @param classId     the class within the component
     * @param className   the name shown for the class
     */
    public ClassLogInfo(byte componentId, byte classId, String className)
    {
        this.componentId = componentId;
        this.classId = classId;
        this.className = className;
    }

    public byte getComponentId()
    {
        return componentId;
    }

    public byte getClassId()
    {
        return classId;
    }

    public String getClassName()
    {
        return className;
    }

    public String toString()
    {
        return className + "(" + componentId + "," + classId + ")";
    }
}
