package com.ibm.hwmca.fw.tasklet.impl;

import com.ibm.hwmca.fw.system.CommonSystem;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

/** This class provides static utility functions.
 */
public final class XFrameUtils {
    
    /** The maskd component traces a framework implementation centric view
        of the system from an eye catcher standpoint.
     */
    public static final String TRACE_MASKD_EYECATCHER = "XTSK---F";

    /** Cache the argument StringBuffer per thread so that we do not get
        significant String concatentation overhead in the trace.
     */
    public static final ThreadLocal localTraceArgumentStringBuffer = new ThreadLocal();
    /**
     * Returns this thread's single buffer, emptied. Each call on a thread hands back the same
     * instance, so a caller must finish with the text before calling again on that thread.
     */
    public static StringBuffer getTraceArgSB() {

        StringBuffer result = (StringBuffer) localTraceArgumentStringBuffer.get();

        if (result == null) {
            result = new StringBuffer(128);
            localTraceArgumentStringBuffer.set(result);
        } else {
            // Clearing the length keeps the capacity the buffer has already grown to, so it is not
            // reallocated on each trace call.
            result.setLength(0);
        }

        return result;
    }

    /**
     * Return the stacktrace as a string 
     * for the passed throwable, and if HTML is supported, include any root cause information.
     * 
     * @param exc The exception
     */
    public static String getStackTrace(Throwable exc) {
        String result = "";

        if (exc != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);

            // Print out exception
            exc.printStackTrace(printWriter);

            // Only print root cause on platforms where we are using HTML
            if (CommonSystem.getCommonSystem().isUsingHTML())
                // Now printout root cause
                while (exc != null) {
                    try {
                        // The method is looked up by name on the runtime class. Any throwable with
                        // a public no-argument getRootCause is followed, and a missing method or
                        // failed call ends the chain.
                        Method getRootCause = exc.getClass().getMethod("getRootCause", (Class[]) null);
                        exc = (Throwable) getRootCause.invoke(exc, (Object[]) null);
                    } catch (Exception e) {
                        // Must not have enclosed exception or getRootCause gone
                        exc = null;
                    }

                    if (exc == null)
                        break;

                    printWriter.println();
                    printWriter.println("Caused by:");
                    exc.printStackTrace(printWriter);
                }

            // Flush so that everything printed has reached the StringWriter before it is read.
            printWriter.flush();
            result = stringWriter.toString();
        }

        return result;
    }
    
    /** Prevent instantiation of this class.
     */
    private XFrameUtils() {
    }
}
