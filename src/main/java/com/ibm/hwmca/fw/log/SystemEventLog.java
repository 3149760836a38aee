package com.ibm.hwmca.fw.log;

import com.ibm.hwmca.fw.util.LocalizableText;

/**
 * An entry of the console's event log, which the operator reads: the event's id and its text.
 */
public class SystemEventLog extends Log
{
    static final long serialVersionUID = 5105127302812993632L;

    /** Id of the event log. */
    public static final String LOG_ID = "EVENTS";

    public static final byte EVENT_ID_BLOCK = 1;
    public static final byte EVENT_TEXT_BLOCK = 2;

    private final LocalizableText eventText;
    private final String eventId;

    public SystemEventLog(LocalizableText eventText, String eventId)
    {
        super((byte) 0, EVENT_TYPE, (short) 0, LOG_ID);
        this.eventText = eventText;
        this.eventId = eventId;
        add(new LogBlock(EVENT_ID_BLOCK, eventId));
        add(new LogBlock(EVENT_TEXT_BLOCK, eventText.toString()));
    }

    public LocalizableText getEventText()
    {
        return eventText;
    }

    public String getEventId()
    {
        return eventId;
    }

    public LogEntryId log()
    {
        return log(LogAttributes.INFO_LOG);
    }
}
