package com.ibm.hwmca.base.monitor;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;

/**
 * Constants of the monitor process.
 */
public interface MonitorConstants
{
    /** Log info of the monitor's framework logs (ids 1 condition, 2 action, 3 unexpected). */
    FrameworkClassLogInfo LOG_INFO = new FrameworkClassLogInfo((byte) 85, "Monitor");
}
