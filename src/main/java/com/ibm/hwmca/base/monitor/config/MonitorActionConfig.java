package com.ibm.hwmca.base.monitor.config;

/**
 * An action of a monitor: its type, its argument, and its mark (actions of the same mark run
 * once in one check of a monitor group; none for null).
 */
public class MonitorActionConfig
{
    private final MonitorActionTypeConfig configType;
    private final String arg;
    private final String mark;

    public MonitorActionConfig(MonitorActionTypeConfig configType, String arg, String mark)
    {
        this.configType = configType;
        this.arg = arg;
        this.mark = mark;
    }

    public MonitorActionTypeConfig getConfigType()
    {
        return configType;
    }

    public String getArg()
    {
        return arg;
    }

    public String getMark()
    {
        return mark;
    }

    public String toString()
    {
        return "MonitorActionConfig(" + configType.getName() + ", " + arg + ", " + mark + ")";
    }
}
