package com.ibm.hwmca.fw.log;

import com.ibm.hwmca.fw.util.Trace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * A log entry: its class (the component that writes it), its type, the user it belongs to,
 * its time, the id of the log it goes to, and its data blocks. {@link #log(LogAttributes)}
 * hands it to the {@link Logger}; where the logger cannot take it (no native logger and no
 * hook), its text goes to the trace so that nothing is lost.
 */
public class Log implements Serializable, Cloneable
{
    static final long serialVersionUID = -6045305937591004546L;

    /** Type of a log that records a problem. */
    public static final byte ERROR_TYPE = 1;
    /** Type of a log that records an event for the operator. */
    public static final byte EVENT_TYPE = 2;

    /** Id of a block of free text. */
    public static final byte TEXT_BLOCK = 0;

    private static final String TRACE_MASKF = "XFRMLOGF";

    private byte logClass;
    private byte logType;
    private short user;
    private Date time = new Date();
    private String logId;

    /** The data blocks (LogBlock) of this log; the Logger rewrites them on a clone. */
    List dataBlocks = new ArrayList();

    /** Handle of the native copy of the data blocks of a retrieved log; 0 for none. */
    int jniDataBlocks;

    public Log(byte logClass, byte logType, short user, String logId)
    {
        this.logClass = logClass;
        this.logType = logType;
        this.user = user;
        this.logId = logId;
    }

    public byte getLogClass()
    {
        return logClass;
    }

    public byte getLogType()
    {
        return logType;
    }

    public short getUser()
    {
        return user;
    }

    public Date getTime()
    {
        return time;
    }

    public String getLogId()
    {
        return logId;
    }

    public void add(LogBlock block)
    {
        dataBlocks.add(block);
    }

    /**
     * Adds a block of free text.
     */
    public void add(String text)
    {
        add(new LogBlock(TEXT_BLOCK, text));
    }

    public LogBlock[] getLogBlocks()
    {
        return (LogBlock[]) dataBlocks.toArray(new LogBlock[dataBlocks.size()]);
    }

    /**
     * Logs this entry.
     *
     * @return the id of the new entry; null where nothing was logged
     */
    public LogEntryId log(LogAttributes attributes)
    {
        try
        {
            return Logger.getLogger().log(this, attributes);
        }
        catch (Throwable t)
        {
            Trace.trace(TRACE_MASKF, "Log not logged (" + t.getMessage() + "): " + this);
            return null;
        }
    }

    public Object clone()
    {
        try
        {
            Log copy = (Log) super.clone();
            copy.dataBlocks = new ArrayList();
            for (Iterator it = dataBlocks.iterator(); it.hasNext();)
            {
                LogBlock block = (LogBlock) it.next();
                copy.dataBlocks.add(new LogBlock(block.getId(), block.getData(), block.getDumpAttributes()));
            }
            return copy;
        }
        catch (CloneNotSupportedException exc)
        {
            throw new InternalError(exc.toString());
        }
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Log[id=").append(logId).append(", class=").append(logClass).append(", type=").append(logType)
          .append(", time=").append(time).append("]");
        for (Iterator it = dataBlocks.iterator(); it.hasNext();)
        {
            sb.append(" ").append(it.next());
        }
        return sb.toString();
    }
}
