package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hwmca.fw.log.LogEntryId;
import com.ibm.hwmca.fw.log.SystemEventLog;

/**
 * An entry of the console's event log, which the operator reads: the event's text and the
 * name it is logged under. writeEntry() logs it and writes it to the program's log too.
 */
public class AusSystemEventLog extends SystemEventLog
{
    public AusSystemEventLog(AusEventText eventText, String eventName)
    {
        super(eventText, eventName);
    }

    public LogEntryId writeEntry()
    {
        HMCLogger.info("SYSTEM_EVENT", getEventId() + " " + getEventText().getKey() + ": " + getEventText());
        return log();
    }
}
