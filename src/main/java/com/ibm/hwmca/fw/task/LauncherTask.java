/*
 * Runs a panel task whose initiating tasklet is fixed by the package-visible LAUNCHER_TASKLET
 * name. It adds two things to PanelTask: construction with an id, and logging of failures through
 * the framework log.
 */
package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.tasklet.PanelTask;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.util.Trace;

/**
 *  This Task runs the LauncherTasklet, passing it the given id as the
 *  TASK_ID initial data.
 */

public class LauncherTask
    extends PanelTask
    implements TaskErrorIds
{
    private static final String TRACE_MASKT = "XFRMLTKT";
    private static final String TRACE_MASKF = "XFRMLTKF";
    private static final String TRACE_MASKD = "XFRMLTKD";

    private static final FrameworkClassLogInfo classLogInfo = new FrameworkClassLogInfo((byte) 85, "LauncherTask");

    // the initiating tasklet of every launcher task
    static String LAUNCHER_TASKLET = "com.ibm.hwmca.fw.task.LauncherTasklet";

    public LauncherTask(PresentationTaskParms parms, long id) throws TaskletException {
        super(parms, LAUNCHER_TASKLET);
        // The id is boxed into a Long because initial data values are objects, so any reader of
        // TASK_ID gets a Long back.
        setInitialData("TASK_ID", new Long(id));
    }

    public void logException(Throwable throwable) {
        Trace.trace(TRACE_MASKT, "-> LauncherTask.logException()");
        Trace.trace(TRACE_MASKT, "processing exception: "+throwable);
        // Besides the trace, the throwable is recorded through FrameworkLog under this class's log
        // info with code 54.
        FrameworkLog log = new FrameworkLog(classLogInfo, (short) 54, throwable);
        log.log();
        Trace.trace(TRACE_MASKT, "<- LauncherTask.logException()");
    }

}
