package com.ibm.hwmca.fw.util;

/**
 * The framework's thread group. All framework threads are created through it, so that they
 * share one group and an uncaught exception in any of them is traced.
 */
public class HThreadGroup extends ThreadGroup
{
    private static final String TRACE_MASKF = "XFRMHTGF";

    private static HThreadGroup defaultGroup = null;

    public HThreadGroup(String name)
    {
        super(name);
    }

    public HThreadGroup(ThreadGroup parent, String name)
    {
        super(parent, name);
    }

    /**
     * @return the default framework thread group, created on first use
     */
    public static synchronized HThreadGroup defaultThreadGroup()
    {
        if (defaultGroup == null)
        {
            defaultGroup = new HThreadGroup("HThreadGroup");
        }
        return defaultGroup;
    }

    /**
     * Creates (but does not start) a thread of this group.
     */
    public Thread createThread(Runnable runnable, String name)
    {
        return new Thread(this, runnable, name);
    }

    public void uncaughtException(Thread thread, Throwable throwable)
    {
        Trace.trace(TRACE_MASKF, "Uncaught exception in thread " + thread.getName());
        Trace.trace(TRACE_MASKF, throwable);
        super.uncaughtException(thread, throwable);
    }
}
