package com.ibm.hwmca.base.monitor.config;

import java.util.ArrayList;

/**
 * A group of monitors that are checked together, the given number of minutes after the
 * monitor process starts.
 */
public class MonitorGroupConfig
{
    private final long everyXMinutes;
    private final ArrayList monitors = new ArrayList();

    public MonitorGroupConfig(long everyXMinutes)
    {
        this.everyXMinutes = everyXMinutes;
    }

    public long getEveryXMinutes()
    {
        return everyXMinutes;
    }

    /**
     * @return the monitors (MonitorConfig) of the group
     */
    public ArrayList getMonitors()
    {
        return monitors;
    }

    public String toString()
    {
        return "MonitorGroupConfig(" + everyXMinutes + ", " + monitors + ")";
    }
}
