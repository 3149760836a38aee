package com.ibm.hwmca.base.monitor;

import com.ibm.hwmca.fw.HException;

/**
 * A check of a monitor; its class is named in the monitor configuration and made through its
 * public constructor without arguments.
 */
public interface MonitorCondition
{
    /**
     * @param arg the argument of the condition in the configuration, key=value pairs separated
     *            by semicolons; null or empty for none
     */
    void init(String arg) throws HException;

    MonitorConditionResult checkCondition(ObjectWrapper token);

    void terminate();
}
