/*
 * Marks change management as permanently disabled by appending a message to a data file and
 * logging an error. isDisabled then treats the existence of that file as the flag, and the file's
 * content is never read. The file location is worked out on every call, using BaseFileControl
 * first and a fixed path if that lookup fails.
 */
package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.util.Trace;

import java.io.FileWriter;
import java.io.IOException;

public class PermanentDisabling implements UpdatesErrorIds
{
    private static final String
         TRACE_MASKT = "XMCLHOZT"
        ,TRACE_MASKF = "XMCLHOZF"
        ,TRACE_MASKD = "XMCLHOZD"
        ,TRACE_CLASS = "PermanentDisabling"
        ,TRACE_IN = "-> "
        ,TRACE_OUT = "<- "
        ,TRACE_INOUT = "<> "
        ,TRACE_OTHER = "   ";

    private static final FrameworkClassLogInfo logInfo =
        new FrameworkClassLogInfo(
            (byte) 2
           ,"XMCL-HOZD"
            );

    private static final String LINE_END = System.getProperty("line.separator");
    
    public static final String DATA_FILE = "iqzmhozd.dat";

    public PermanentDisabling()
    {
        String TRACE_METHOD = ".()";
        Trace.trace(TRACE_MASKT,TRACE_INOUT + TRACE_CLASS + TRACE_METHOD);
    }

    /**
     * Write and close failures are only logged, never thrown. So the -6726 "permanently disabled"
     * error is logged even when the file could not be written.
     */
    public static synchronized void disable(String msg)
    {
        String TRACE_METHOD = ".disable()";
        Trace.trace(TRACE_MASKT,TRACE_IN + TRACE_CLASS + TRACE_METHOD
            + " - msg is: " + msg);

        String fileName = getFileName();
        FileWriter out = null;
        try
        {
            // Append mode keeps earlier messages, so repeated calls add to the file and never
            // replace it.
            out = new FileWriter(
                fileName   //  name of the file we are writing to
               ,true       //  append mode
                );
            // A separator before and after the message keeps each appended message on its own
            // line, whatever the file ended with.
            out.write(LINE_END + msg + LINE_END);
        }
        catch (IOException ioe)
        {
            logError("Error writing " + msg + " to " + fileName, (short) -6728, ioe);
        }
        finally
        {
            try
            {
                // Closing in finally frees the file handle even when write throws.
                if (out != null) out.close();
            }
            catch (IOException ioe)
            {
                logError("Error closing " + fileName, (short) -6727, ioe);
            }
        }

        //  Log that change management is now permanently disabled.
        String errMsg = "A failure has occurred that requires change management to be permanently disabled.";
        HException he = new HException(errMsg);
        logError(errMsg, (short) -6726, he);
        Trace.trace(TRACE_MASKT,TRACE_OUT + TRACE_CLASS + TRACE_METHOD);
    }

    public static boolean isDisabled()
    {
        String TRACE_METHOD = ".isDisabled()";
        Trace.trace(TRACE_MASKT,TRACE_IN + TRACE_CLASS + TRACE_METHOD);
        String fileName = getFileName();
        // Only existence is checked, so an empty file still counts as disabled.
        PatchFile test = new PatchFile(fileName);
        boolean result = test.exists();
        Trace.trace(TRACE_MASKT,TRACE_OUT + TRACE_CLASS + TRACE_METHOD
        + " returns " + result);
        return result;
    }

    private static String getFileName()
    {
        String TRACE_METHOD = ".getFileName()";
        Trace.trace(TRACE_MASKT,TRACE_IN + TRACE_CLASS + TRACE_METHOD);
        String fileName = "";
        try
        {
            // The path comes from BaseFileControl. If that throws HException, the name falls back
            // to "/console/data/iqzmhozd.dat".
            fileName = BaseFileControl.getFilePath(DATA_FILE)
                + DATA_FILE;
        }
        catch (HException hexc)
        {
            fileName = "/console/data/" + DATA_FILE;
        }
        Trace.trace(TRACE_MASKT,TRACE_OUT + TRACE_CLASS + TRACE_METHOD +
            " - HOZD file is [" + fileName + "]");
        return fileName;
    }

    /**
     * Traces the text under the F mask, then logs the given exception with the short error id
     * through FrameworkLog.
     */
    private static void logError(String errorString, short errorId, Exception hexc)
    {
        String TRACE_METHOD = ".logError()";
        Trace.trace(TRACE_MASKF,TRACE_INOUT + TRACE_CLASS + TRACE_METHOD +
            " - " + errorString);
        FrameworkLog log =
            new FrameworkLog(logInfo,errorId,hexc);
        log.log();
    }
}
