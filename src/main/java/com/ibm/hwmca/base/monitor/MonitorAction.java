package com.ibm.hwmca.base.monitor;

import com.ibm.hwmca.fw.HException;

/**
 * What a monitor does when all its conditions are true; its class is named by the action type
 * in the monitor configuration and made through its public constructor without arguments.
 */
public interface MonitorAction
{
    /**
     * @param arg the argument of the action in the configuration, key=value pairs separated by
     *            semicolons; null or empty for none
     */
    void init(String arg) throws HException;

    MonitorActionResult runAction(Object token);

    void terminate();
}
