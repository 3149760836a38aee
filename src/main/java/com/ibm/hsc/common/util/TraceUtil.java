package com.ibm.hsc.common.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Traces collections and arrays: in one line, or one line per element, ITraceable elements
 * tracing themselves.
 */
public class TraceUtil {

    private static final TraceUtil TRACE_UTIL = new TraceUtil();

    private TraceUtil() {
    }

    public static TraceUtil getTraceUtil() {
        return TRACE_UTIL;
    }

    /**
     * @param strName name put before the value, may be null
     * @param obj a Collection, an Object[] or any object
     */
    public void trace(int iTraceLevel, String strTraceMask, String strTracePrefix, String strName,
            TraceUtilFormat traceUtilFormat, Object obj) {
        if (iTraceLevel > Trace.LEVEL) {
            return;
        }
        String prefix = strTracePrefix + (strName != null ? strName + "=" : "");
        Collection elements = (obj instanceof Object[]) ? Arrays.asList((Object[]) obj)
                : (obj instanceof Collection) ? (Collection) obj : null;
        if (elements == null || traceUtilFormat == TraceUtilFormat.SINGLE_LINE) {
            Trace.trace(strTraceMask, prefix + (elements != null ? elements.toString() : String.valueOf(obj)));
            return;
        }
        int index = 0;
        for (Iterator it = elements.iterator(); it.hasNext(); index++) {
            Object element = it.next();
            if (element instanceof ITraceable) {
                ((ITraceable) element).traceContents(iTraceLevel, strTraceMask, prefix + "[" + index + "]=",
                        TraceUtilFormat.SINGLE_LINE);
            } else {
                Trace.trace(strTraceMask, prefix + "[" + index + "]=" + element);
            }
        }
    }
}
