package com.ibm.hwmca.base.monitor.config;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The monitor configuration: the action types by name and the monitor groups.
 */
public class MonitorsConfig
{
    private final HashMap actionTypes = new HashMap();
    private final ArrayList monitorGroups = new ArrayList();

    /**
     * @return the action types (MonitorActionTypeConfig) keyed by their names
     */
    public HashMap getActionTypes()
    {
        return actionTypes;
    }

    /**
     * @return the monitor groups (MonitorGroupConfig)
     */
    public ArrayList getMonitorGroups()
    {
        return monitorGroups;
    }
}
