package com.ibm.hwmca.base.monitor.config;

/**
 * A condition of a monitor: the MonitorCondition class that checks it and its argument.
 */
public class MonitorConditionConfig
{
    private final String className;
    private final String arg;

    public MonitorConditionConfig(String className, String arg)
    {
        this.className = className;
        this.arg = arg;
    }

    public String getClassName()
    {
        return className;
    }

    public String getArg()
    {
        return arg;
    }

    public String toString()
    {
        return "MonitorConditionConfig(" + className + ", " + arg + ")";
    }
}
