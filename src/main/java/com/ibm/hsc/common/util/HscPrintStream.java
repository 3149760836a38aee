package com.ibm.hsc.common.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * The output of a server process: its debug file where one is named (appended to), standard
 * output otherwise. Whether tracing is on is asked through isTraceActive().
 */
public class HscPrintStream extends PrintStream
{
    private static boolean traceActive = false;

    private HscPrintStream(PrintStream out)
    {
        super(out, true);
    }

    public static HscPrintStream createInstance(boolean traceOn, String dbgFile)
    {
        traceActive = traceOn;
        PrintStream out = System.out;
        if (dbgFile != null)
        {
            try
            {
                out = new PrintStream(new FileOutputStream(dbgFile, true), true);
            }
            catch (IOException e)
            {
                System.err.println("Cannot open " + dbgFile + ": " + e.getMessage());
            }
        }
        return new HscPrintStream(out);
    }

    public static boolean isTraceActive()
    {
        return traceActive;
    }
}
