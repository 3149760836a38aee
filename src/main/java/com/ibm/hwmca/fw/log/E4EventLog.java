package com.ibm.hwmca.fw.log;

import com.ibm.hwmca.fw.util.LocalizableText;

/**
 * An event of the console written to its second event log (E4EVENTS), besides the
 * SystemEventLog: the event's id and its text.
 */
public class E4EventLog extends Log
{
    static final long serialVersionUID = 1L;

    /** Id of the log. */
    public static final String LOG_ID = "E4EVENTS";

    public E4EventLog(LocalizableText eventText, String eventId)
    {
        super((byte) 0, EVENT_TYPE, (short) 0, LOG_ID);
        add(new LogBlock(SystemEventLog.EVENT_ID_BLOCK, eventId));
        add(new LogBlock(SystemEventLog.EVENT_TEXT_BLOCK, eventText.toString()));
    }

    public LogEntryId log()
    {
        return log(LogAttributes.INFO_LOG);
    }
}
