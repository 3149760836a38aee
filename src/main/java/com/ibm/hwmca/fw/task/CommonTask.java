package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.Task;
import com.ibm.hwmca.fw.tasklet.PanelTask;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.util.Trace;

import java.util.List;

/**
 *  This is the class that is used by common task definitions to launch.
 *  Tasks with an associated tasklet would use this class.
 */

public class CommonTask
    extends PanelTask
    implements TaskErrorIds
{
    private static final String TRACE_MASKT = "XFRMCOTT";
    private static final String TRACE_MASKF = "XFRMCOTF";
    private static final String TRACE_MASKD = "XFRMCOTD";

    private static final FrameworkClassLogInfo classLogInfo 
        = new FrameworkClassLogInfo((byte) 85, "CommonTask");

    /**
     * The initiating tasklet is the first tasklet associated with the Task object for the task id.
     * Failing that, it is the "Name" key property of the task id.
     */
    public CommonTask(PresentationTaskParms parms) throws TaskletException
    {
        super(parms,"");

        Trace.trace(TRACE_MASKT, "-> CommonTask constructor");

        String taskletName = null;

        //
        // Get the Task object so we can figure out the initiating tasklet name;
        // fall back to the Name key property of the task id.

        try {
            ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
            // Any exception here, such as a failed cast or a null tasklet list, is only traced.
            // taskletName stays null and the fallback below is used.
            Task task = (Task)mom.get(parms.getTaskId());
            List taskletNames = null;
            if (task != null)
            {
                taskletNames = task.getAssociatedTasklets();
                if (!taskletNames.isEmpty())
                {
                    // just grab the first one
                    taskletName = (String)taskletNames.get(0);
                    Trace.trace(TRACE_MASKF, "using  first associated tasklet: " + taskletName);
                }
            }
        } catch (Exception e) {
            Trace.trace(TRACE_MASKF, "Exception trying to get tasklet name from the Task object");
            Trace.trace(TRACE_MASKF, e);
        }
        
        // Reached both when no Task object was found and when it has no associated tasklets.
        if (taskletName == null) 
            taskletName = (String) parms.getTaskId().getKeyProperty("Name");

        Trace.trace(TRACE_MASKF, "using tasklet: "+taskletName);
        setInitiatingTaskletName(taskletName);

        Trace.trace(TRACE_MASKT, "<- CommonTask constructor");
    }

    /**
      * Log exceptions, but do nothing else.
     */
    public void logException(Throwable throwable) {
        Trace.trace(TRACE_MASKT, "-> CommonTask.logException()");
        Trace.trace(TRACE_MASKT, "processing exception: "+throwable);
        // Unlike AsyncTask, the exception is written to the framework log with message id 73.
        FrameworkLog log = new FrameworkLog(classLogInfo, (short) 73, throwable);
        log.log();
        Trace.trace(TRACE_MASKT, "<- CommonTask.logException()");
    }
}
