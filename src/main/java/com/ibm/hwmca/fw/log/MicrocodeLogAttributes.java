package com.ibm.hwmca.fw.log;

/**
 * Attributes of a log written by the console's own code: besides the error flag and the
 * trace buffers, whether the problem is reported for service, whether the operator is shown
 * an error page, whether the trace is kept, and the severity.
 */
public class MicrocodeLogAttributes extends LogAttributes
{
    static final long serialVersionUID = -1806466513390389101L;

    private final boolean reportProblem;
    private final boolean notifyOperator;
    private final boolean keepTrace;
    private final byte severity;

    public MicrocodeLogAttributes(boolean error, boolean reportProblem, boolean notifyOperator,
                                  boolean keepTrace, byte severity, int[] traceBufferIds)
    {
        super(error, traceBufferIds);
        this.reportProblem = reportProblem;
        this.notifyOperator = notifyOperator;
        this.keepTrace = keepTrace;
        this.severity = severity;
    }
}
