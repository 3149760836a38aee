package com.ibm.hwmca.fw.log;

/**
 * Names who writes a framework log: the component (the log class) and the class name.
 */
public class FrameworkClassLogInfo extends ClassLogInfo
{
    static final long serialVersionUID = 3911468263005370712L;

    public FrameworkClassLogInfo(byte componentId, String className)
    {
        super(componentId, (byte) 0, className);
    }
}
