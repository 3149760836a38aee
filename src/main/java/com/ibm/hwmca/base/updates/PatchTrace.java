/*
 * Sends trace text to Trace.trace under an eight-character mask and turns the traced object into
 * text first. Strings are used as they are and Throwables become their stack trace. Other objects
 * go through a reflectively loaded ObjectDumper when attributes are given, byte arrays become hex,
 * and anything else uses toString. Text with newlines is split into lines, and any line over 498
 * characters is cut into pieces marked with "...". The command methods only send a numbered
 * command message under a fixed mask.
 */
package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.util.HexString;
import com.ibm.hwmca.fw.util.ObjectDumperAttributes;
import com.ibm.hwmca.fw.util.Trace;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class PatchTrace implements UpdatesErrorIds
{
    private static Object traceGate = new Object();
    private static final int COMMAND_START = 0;
    private static final int COMMAND_CREATE = 1;
    private static final int COMMAND_DELETE = 2;
    private static final int COMMAND_FLUSH = 3;
    private static final int COMMAND_PURGE = 4;
    private static final int COMMAND_QUIT = 5;
    private static boolean isObjectDumperAvailable = false;
    private static Object objectDumper = null;
    private static Method dumpObject = null;
    private static Object[] dumpObjectArgs = new Object[2];

    private static final FrameworkClassLogInfo logInfo = 
        new FrameworkClassLogInfo(
            (byte) 2
           ,"PatchTrace"
            );

    static
    {
        traceCommand(COMMAND_START);

        try
        {
            // ObjectDumper is found by reflection, and any Throwable on the way leaves
            // isObjectDumperAvailable false. Later non-string objects are then formatted as hex or
            // with toString instead of being dumped.
            Class objectDumperClass =
                Class.forName("com.ibm.hwmca.fw.util.ObjectDumper");
            objectDumper = objectDumperClass.newInstance();
            Class[] dumpObjectArgTypes =
            {
                Object.class,
                ObjectDumperAttributes.class
            };
            dumpObject = objectDumperClass.getMethod("dumpObject", dumpObjectArgTypes);
            isObjectDumperAvailable = true;
        }
        catch (Throwable e)
        {
            //  The object dumper is NOT available.
            Trace.trace("XMCLTRCF", "   The ObjectDumper is not available.");
        }
    }
    
    /**
     * The mask must have at least 8 characters, and its eighth character, after upper-casing, must
     * be T, F, D or L. Otherwise a warning is traced and "XFRMTRCF" is used. A null trace object
     * produces no output at all.
     */
    public static void trace(String traceMask, String prefix, Object trace, ObjectDumperAttributes attribs)
    {
        if (traceMask == null || traceMask.length() < 8)
        {
            // The one-argument trace splits its text at fixed positions, so this message must
            // begin with an 8-character mask followed by ": ".
            PatchTrace.trace("XFRMTRCF: !!!!!!INVALID TRACE MASK!!!!!!!!: " + traceMask);
            traceMask = "XFRMTRCF";
        }
        else
        {
            traceMask = traceMask.toUpperCase();
            char level = traceMask.charAt(7);
            if (level != 'T' && level != 'F' && level != 'D' && level != 'L')
            {
                PatchTrace.trace("XFRMTRCF: !!!!!!INVALID TRACE LEVEL!!!!!!!!: " + traceMask);
                traceMask = "XFRMTRCF";
            }
        }

        if (trace != null)
        {
            if (prefix == null)
            {
                prefix = "";
            }

            String formattedTrace = null;
            if (trace instanceof String)
            {
                formattedTrace = (String)trace;
            }
            else if (trace instanceof Throwable)
            {
                Throwable currentTrace = (Throwable) trace;
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                currentTrace.printStackTrace(printWriter);
                formattedTrace = stringWriter.toString();
            }
            else if (attribs != null && isObjectDumperAvailable)
            {
                try
                {
                    Object[] dumpObjectArgs = { trace, attribs };

                    formattedTrace = (String) dumpObject.invoke(objectDumper, dumpObjectArgs);
                }
                catch (Exception exc)
                {
                    PatchTrace.trace("XFRMTRCF: !!!!!!OBJECT DUMP ERROR!!!!!!!!: " + exc);
                    formattedTrace = trace.toString();
                }
            }

            // This catches a null or empty result, for example from an empty String or from an
            // object with no matching branch. A byte[] then becomes hex and anything else uses
            // toString.
            if (formattedTrace == null || formattedTrace.length() == 0)
            {
                if (trace instanceof byte[])
                {
                    formattedTrace = HexString.toHex((byte[]) trace, 4, 16, true);
                }
                else
                {
                    formattedTrace = trace.toString();
                }
            }

            // The mask is rebuilt as its first 8 characters plus ": ", because the one-argument
            // trace later takes the mask from characters 0-7 and the text from character 10 on.
            prefix = new StringBuffer(traceMask.substring(0, 8)).append(": ")
                                                                .append(prefix).toString();
            // Single-line text of 498 characters or less is traced in one call.
            if (formattedTrace.indexOf('\n') == -1 && formattedTrace.length() <= 498)
            {
                trace(prefix.concat(formattedTrace));
            }
            else
            {
                //  Parse it using the \n as a delimiter
                StringTokenizer tokenizer = new StringTokenizer(formattedTrace, "\n");
                while (tokenizer.hasMoreTokens())
                {
                    String line = tokenizer.nextToken();

                    // For a 1200-character line, the first 498 characters go out with a trailing
                    // "...". The remaining 702 exceed 495, so 495 go out with "..." on both ends.
                    // The last 207 go out with a leading "...".
                    if (line.length() > 498)
                    {
                        trace(prefix + line.substring(0, 498) + "...");
                        line = line.substring(498);
                        while (line.length() > 495)
                        {
                            trace(prefix + "..." + line.substring(0, 495) + "...");
                            line = line.substring(495);
                        }
                        trace(prefix +  "..." + line);
                    }
                    else
                    {
                        trace(prefix.concat(line));
                    }

                }
            }
        }
    }

    public static void trace(String traceMask, String prefix, Object trace)
    {
        trace(traceMask, prefix, trace, null);
    }

    public static void trace(String traceMask, Object trace, ObjectDumperAttributes attribs)
    {
        trace(traceMask, "", trace, attribs);
    }

    public static void trace(String traceMask, Object trace)
    {
        trace(traceMask, "", trace, null);
    }

    public static void createTraceFile()
    {
        traceCommand(COMMAND_CREATE);
    }

    public static void deleteTraceFile()
    {
        traceCommand(COMMAND_DELETE);
    }

    public static void flushBuffer()
    {
        traceCommand(COMMAND_FLUSH);
    }

    public static void purgeBuffer()
    {
        traceCommand(COMMAND_PURGE);
    }

    public static void doneTracing()
    {
        traceCommand(COMMAND_QUIT);
    }

    //  The text starts with an 8 character mask followed by ": ".
    private static void trace(String trace)
    {
        // Needs text of at least 10 characters: the mask is at 0-7 and ": " at 8-9.
        Trace.trace(trace.substring(0,8),trace.substring(10));
    }

    private static void traceCommand(int cmd)
    {
        // Each command only sends its number (0 start to 5 quit) under the XPATTRCT mask.
        Trace.trace("XPATTRCT","PatchTrace Command=" + cmd);
    }
}
