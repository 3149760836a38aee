package com.ibm.hsc.common.util;

/**
 * How TraceUtil and ITraceable objects lay out a trace: everything in one trace line, or one
 * trace line per element.
 */
public enum TraceUtilFormat {
    SINGLE_LINE,
    MULTI_LINE
}
