package com.ibm.hmc.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The program's log. Lines go to HMCLogger.log in the console's log folder, /var/hsc/log/, or
 * the folder that the system property HMC_LOG_DIR names; where that file cannot be written,
 * to standard error. Each line carries the time, the thread, and the category of the thread's
 * LoggingContext or the one given.
 */
public class HMCLogger
{
    public static final String LOG_DIR = "/var/hsc/log/";
    public static final String LOG_FILE = "HMCLogger.log";

    private static PrintStream out;
    private static File outFile;
    private static LoggerHook hook;

    public static void setLoggerHook(LoggerHook loggerHook)
    {
        hook = loggerHook;
    }

    /** @return the log file */
    public static File getLogFile()
    {
        return new File(System.getProperty("HMC_LOG_DIR", LOG_DIR), LOG_FILE);
    }

    public static void log(String msg)
    {
        write(null, msg);
    }

    public static void log(Throwable t)
    {
        write(null, stackTrace(t));
        callHook(t, null);
    }

    public static void log(Object o)
    {
        if (o instanceof Throwable)
        {
            log((Throwable) o);
        }
        else
        {
            write(null, String.valueOf(o));
        }
    }

    public static void info(String category, String msg)
    {
        write(category, msg);
    }

    public static void info(String category, String msg, String detail)
    {
        write(category, msg + " " + detail);
    }

    /** Logs the message and the object; an exception with its stack trace. */
    public static void info(String category, String msg, Object o)
    {
        if (o instanceof Throwable)
        {
            write(category, msg + " " + stackTrace((Throwable) o));
            callHook((Throwable) o, msg);
        }
        else
        {
            write(category, msg + " " + o);
        }
    }

    private static void callHook(Throwable t, String msg)
    {
        LoggerHook h = hook;
        if (h == null)
        {
            return;
        }
        StackTraceElement[] st = t.getStackTrace();
        String cls = st.length > 0 ? st[0].getClassName() : "";
        String method = st.length > 0 ? st[0].getMethodName() : "";
        h.processException(cls, method, msg != null ? msg : t.getMessage(), stackTrace(t), null);
    }

    private static String stackTrace(Throwable t)
    {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    private static synchronized void write(String category, String msg)
    {
        if (category == null)
        {
            LoggingContext ctx = LoggingContext.getCurrent();
            category = ctx == null ? "" : ctx.getCategoryName();
        }
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " ["
                + Thread.currentThread().getName() + "] " + category + " " + msg;
        stream().println(line);
    }

    private static PrintStream stream()
    {
        File file = getLogFile();
        if (out == null || !file.equals(outFile) || !file.exists())
        {
            outFile = file;
            if (out != null && out != System.err)
            {
                out.close();
            }
            try
            {
                file.getParentFile().mkdirs();
                out = new PrintStream(new FileOutputStream(file, true), true);
            }
            catch (Exception e)
            {
                out = System.err;
            }
        }
        return out;
    }
}
