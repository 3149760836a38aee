package com.ibm.hwmca.fw.log;

import java.io.Serializable;

/**
 * Identifies a log once it has been logged: the id of the log it went to and its entry number
 * there.
 */
public class LogEntryId implements Serializable
{
    static final long serialVersionUID = 2270961040337287233L;

    private final String logId;
    private final long entry;

    public LogEntryId(String logId, long entry)
    {
        this.logId = logId;
        this.entry = entry;
    }

    public String getLogId()
    {
        return logId;
    }

    public long getEntry()
    {
        return entry;
    }

    public boolean equals(Object other)
    {
        return other instanceof LogEntryId && ((LogEntryId) other).entry == entry
            && String.valueOf(logId).equals(String.valueOf(((LogEntryId) other).logId));
    }

    public int hashCode()
    {
        return String.valueOf(logId).hashCode() ^ (int) entry;
    }

    public String toString()
    {
        return logId + "#" + entry;
    }
}
