package com.ibm.hsc.common.util;

/**
 * An object that writes its own contents to the trace.
 */
public interface ITraceable {

    /**
     * Traces the contents when iTraceLevel is at most Trace.LEVEL.
     */
    void traceContents(int iTraceLevel, String strTraceMask, String strTracePrefix, TraceUtilFormat traceUtilFormat);
}
