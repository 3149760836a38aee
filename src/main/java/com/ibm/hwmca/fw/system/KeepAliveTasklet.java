package com.ibm.hwmca.fw.system;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.task.TaskErrorIds;
import com.ibm.hwmca.fw.tasklet.Tasklet;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.tasklet.TaskletRequest;
import com.ibm.hwmca.fw.tasklet.TaskletResponse;
import com.ibm.hwmca.fw.util.Trace;

/*
 * This Tasklet is used by the local client to keep it alive.  It holds the
 * initial request open until a shutdown is requested, then returns the exit status.
 */

public class KeepAliveTasklet extends Tasklet implements TaskErrorIds
{
    private static final String TRACE_MASKT = "XFRMLCTT";
    private static final String TRACE_MASKF = "XFRMLCTF";
    private static final String TRACE_MASKD = "XFRMLCTD";

    private static final FrameworkClassLogInfo classLogInfo =
        new FrameworkClassLogInfo((byte) 85, "KeepAlvTlet");

    /*
     * Lock used to signal the shutdown notification.
     */
    private static Object shutdownLock = new Object();
    /**
     * Each construction overwrites this static reference, so it always holds the most recently
     * created instance.
     */
    public static Tasklet  tasklet = null;

    /* shutdown flag */
    private static boolean shutdownReceived = false;

    /* System exit status */
    private static int  exitStatus = 0;

    /**
     * Default constructor
     *
     */
    public KeepAliveTasklet()
    {
        Trace.trace(TRACE_MASKT, "<> KeepAliveTasklet ctor");
        tasklet = this;
    }

    /**
     * Called by the tasklet engine to initialize the tasklet.
     *
     * @param  o Object with Tasklet initialization parms
     */
    @Override
    public void init(Object o)
    {
        Trace.trace(TRACE_MASKT, "<> KeepAliveTasklet.init(o)");
    }

    /**
     * Tasklet service method
     *
     * @param request  TaskletRequest from tasklet handler
     * @param response TaskletResponse to return
     * @exception      TaskletException if any errors are encountered
     */
    public void service(TaskletRequest  request,
                        TaskletResponse response) throws TaskletException
    {
        Trace.trace(TRACE_MASKT, "-> KeepAliveTasklet.service()");

        try {
            // Only the initial request blocks. Any other request returns at once without setting
            // the RC data.
            if (request.isInitialRequest()) {
                Trace.trace(TRACE_MASKF, "it is the initial request");
                waitForShutdown(response);
            }
        }
        catch (Exception exc) {
           logException(exc);
        }
        Trace.trace(TRACE_MASKT, "<- KeepAliveTasklet.service()");
    }

    /* log exceptions */
    @Override
    public  void     logException(Throwable exc)
    {
        Trace.trace(TRACE_MASKT, "-> KeepAliveTasklet.logException()");
        Trace.trace(TRACE_MASKT, "processing exception: " + exc);
        new FrameworkLog(classLogInfo,
                         (short) 61,
                         exc).log();
        Trace.trace(TRACE_MASKT, "<- KeepAliveTasklet.logException()");
    }

    /**
     * Wait for shutdown
     */
    private void waitForShutdown(TaskletResponse response)
    {
        Trace.trace(TRACE_MASKF, "-> KeepAliveTasklet.waitForShutdown()");
        synchronized(shutdownLock) {
            // The flag is cleared on entry. A shutdown signalled before the wait begins is
            // therefore discarded, and only one signalled after this point releases the wait.
            shutdownReceived = false;
            // The loop re-checks the flag after every wakeup, so spurious wakeups and interrupts
            // never end the wait; only shutdownLocalClient does.
            while (!shutdownReceived) {
                try {
                    shutdownLock.wait();
                }
                catch (InterruptedException ex) {
                  // Interrupted; keep waiting until a shutdown is received.
                }
            }
            Trace.trace(TRACE_MASKF, "KeepAliveTasklet: shutdown request received");
            // exitStatus is read under the same lock it was written under, so the waiter sees the
            // code that was set together with the flag.
            response.setData("RC", new Integer(exitStatus));
            response.noAction();
        } // end synchronized(shutdownLock)

        Trace.trace(TRACE_MASKF, "<- KeepAliveTasklet.waitForShutdown()");
        return;
    }

    /**
     * Method to force the client to shutdown
     */
    public static void shutdownLocalClient(int shutdownType, int exitCode)
    {
        Trace.trace(TRACE_MASKF, "-> KeepAliveTasklet.shutdownLocalClient()");
        synchronized(shutdownLock) {
            // The flag and the exit code are set together under the lock before notifyAll. Every
            // waiting service call is released and returns the same exitCode; shutdownType is not
            // used.
            shutdownReceived = true;
            exitStatus = exitCode;
            shutdownLock.notifyAll();
        }

        Trace.trace(TRACE_MASKF, "<- KeepAliveTasklet.shutdownLocalClient()");
        return;
    }

} /* KeepAliveTasklet */
