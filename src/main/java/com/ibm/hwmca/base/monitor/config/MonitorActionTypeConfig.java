package com.ibm.hwmca.base.monitor.config;

/**
 * A type of action: its name, the MonitorAction class that runs it, and how many times it may
 * succeed in the life of the monitor process.
 */
public class MonitorActionTypeConfig
{
    private final String name;
    private final String className;
    private final int maxSuccesses;

    public MonitorActionTypeConfig(String name, String className, int maxSuccesses)
    {
        this.name = name;
        this.className = className;
        this.maxSuccesses = maxSuccesses;
    }

    public String getName()
    {
        return name;
    }

    public String getClassName()
    {
        return className;
    }

    public int getMaxSuccesses()
    {
        return maxSuccesses;
    }

    public String toString()
    {
        return "MonitorActionTypeConfig(" + name + ", " + className + ", " + maxSuccesses + ")";
    }
}
