package com.ibm.hwmca.base.monitor.config;

import java.util.ArrayList;

/**
 * A monitor: its conditions and the actions run when they all are true.
 */
public class MonitorConfig
{
    private final ArrayList conditions = new ArrayList();
    private final ArrayList actions = new ArrayList();

    /**
     * @return the conditions (MonitorConditionConfig)
     */
    public ArrayList getConditions()
    {
        return conditions;
    }

    /**
     * @return the actions (MonitorActionConfig)
     */
    public ArrayList getActions()
    {
        return actions;
    }

    public String toString()
    {
        return "MonitorConfig(" + conditions + ", " + actions + ")";
    }
}
