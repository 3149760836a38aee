package com.ibm.hwmca.fw.log;

import java.io.Serializable;

/**
 * Says how a log is processed: whether it records an error, and which trace buffers (see
 * the Logger trace constants) are saved with it.
 */
public class LogAttributes implements Serializable
{
    static final long serialVersionUID = 8837561045213590386L;

    /** A log that only informs; no trace is saved with it. */
    public static final LogAttributes INFO_LOG = new LogAttributes(false, null);

    /** A log of an error; the trace of the process is saved with it. */
    public static final LogAttributes ERROR_LOG = new LogAttributes(true, new int[] { Logger.PROCESS_TRACE });

    private final boolean error;
    private final int[] traceBufferIds;

    public LogAttributes(boolean error, int[] traceBufferIds)
    {
        this.error = error;
        this.traceBufferIds = traceBufferIds;
    }

    public boolean isError()
    {
        return error;
    }
}
