package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.base.logon.Logon;
import com.ibm.hwmca.base.util.BaseMessageText;
import com.ibm.hwmca.base.util.BaseMessageTitle;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.managed.AlreadyBusyException;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Task;
import com.ibm.hwmca.fw.msgpanel.CommonMsgApp;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.tasklet.PanelTask;
import com.ibm.hwmca.fw.tasklet.PanelTaskletResponse;
import com.ibm.hwmca.fw.tasklet.PanelTaskletResponseListener;
import com.ibm.hwmca.fw.tasklet.xport.AbnormalTaskletTerminationWithDetailsException;
import com.ibm.hwmca.fw.tasklet.xport.TaskletControlException;
import com.ibm.hwmca.fw.util.HThreadGroup;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.ui.framework.UserTaskManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspException;

/**
 * This class launches a PresentationTask object on a separate thread.  It's
 * main API is a static method to launch a task and return the task.
 * <br>
 * The task parms may carry a taskId -- optional ObjectId of the target Task
 * object instance whose start and stop hooks are called if LocationUnified=true.
 *
 */
public class TaskLauncher implements Runnable, TaskErrorIds, PanelTaskletResponseListener {

    private static final String      TRACE_MASKT       = "XFRMTLHT";
    private static final String      TRACE_MASKF       = "XFRMTLHF";
    private static final String      TRACE_MASKD       = "XFRMTLHD";
    private static final FrameworkClassLogInfo classLogInfo = new FrameworkClassLogInfo((byte)'U', "TaskLauncher");

    /**
     * Maps task id (Long) to running PresentationTask. It is read and written, and nextTaskId is
     * advanced, only under tasksMapLock.
     */
    private static HashMap tasks = new HashMap();
    private static Object tasksMapLock = new Object();
    private static long   nextTaskId = 0;

    /**
     * Set by the static block when the class loads. Each instanceof check below is guarded by
     * these flags, so the servlet and JSP types are touched only when present.
     */
    private static boolean areServletClassesAvailable = false;
    private static boolean areJSPClassesAvailable = false;

    private PresentationTask task;
    private boolean gotResponse = false;
    private ClientUserContext context = null;
    private Task momTask = null;
    /**
     * Guarded by this launcher's monitor. It is true only after startHook returned true and is
     * reset once stopHook has run, so stopHook runs at most once per start.
     */
    private boolean callStopHook = false;
    private boolean unbusyTask = false; // set this only if we busy'ed the task
    /**
     * HookInstance value captured right after startHook. It is restored before stopHook so the
     * stop hook sees the same value the start hook left.
     */
    private Object hookData = null;

        
    static {
        try {
            Class.forName("javax.servlet.ServletException");
            areServletClassesAvailable = true;
        }
        catch (ClassNotFoundException exc) {}

        try {
            Class.forName("javax.servlet.jsp.JspException");
            areJSPClassesAvailable = true;
        }
        catch (ClassNotFoundException exc) {}
    }


    /**
     * Builds the task reflectively. The task class needs a public constructor whose parameter type
     * is exactly parms.getClass(); a constructor taking a superclass of it is not found.
     */
    private TaskLauncher(PresentationTaskParms parms, String className, HMCSession hmcSession, ClientUserContext context)
        throws ClassNotFoundException,
               NoSuchMethodException,
               InstantiationException,
               IllegalAccessException,
               InvocationTargetException
    {
        Trace.trace(TRACE_MASKT,"-> TaskLauncher.ctor");

        Class[] aClass = { parms.getClass() };
        Class ptClass = Class.forName(className);
        Constructor ctor = ptClass.getConstructor(aClass);

        Object[] args = { parms };
        task = (PresentationTask)ctor.newInstance(args);

        // Ids are unique per JVM, starting at 0. They are assigned here, but the task enters the
        // map only when run() starts.
        synchronized (tasksMapLock) {
            task.setTaskId(nextTaskId++);
        }

        // Associate this task with the specified HMCSession
        if (hmcSession != null) {
            task.setHMCSession(hmcSession);
        }

        // The portal gets the same id as a string so portal and map refer to the same task.
        PanelModelTaskPortal portal = task.getPanelModelTaskPortal();
        if (portal != null) {
                portal.setTaskId(Long.toString(task.getTaskId()));
            }

        this.context = context;

        Trace.trace(TRACE_MASKT, "ClientUserContext is: [" + context + "]");
        if (context != null) {
            Trace.trace(TRACE_MASKT, "   user name is: [" + context.getUserName() + "]");
        }

        Trace.trace(TRACE_MASKT,"<- TaskLauncher.ctor");
    }


    /**
     * Do not wait for task to respond.
     * @param parms task parameters
     * @param className class name for the PresentationTask
     * @exception HException
     * @exception IllegalArgumentException
     */
    public static PresentationTask startTask(PresentationTaskParms parms, String className)
        throws HException, IllegalArgumentException
    {        
        Trace.trace(TRACE_MASKT, "<> TaskLauncher.startTask() #1");
        
        // No HMCSession is given here, so this fails in HTML mode
        return startTask(parms, className, null, false);
    }


    /**
     * Allow the user to associate an HMCSession with this taskLauncher task.
     * @param parms task parameters
     * @param className class name for the PresentationTask
     * @param hmcSession the HMCSession to associate to this task
     * @param delay specifies whether to wait for the task to respond (required if a busy cursor will be displayed).
     * @exception HException
     * @exception IllegalArgumentException
     */
    public static PresentationTask startTask(PresentationTaskParms parms, String className, HMCSession hmcSession, boolean delay)
        throws HException, IllegalArgumentException
    {        
        Trace.trace(TRACE_MASKT, "<> TaskLauncher.startTask() #2");
        return startTask(parms, className, hmcSession, delay, null);
    }


    /**
     * Allow the user to associate an HMCSession with this taskLauncher task.
     * @param parms task parameters
     * @param className class name for the PresentationTask
     * @param hmcSession the HMCSession to associate to this task
     * @param delay specifies whether to wait for the task to respond (required if a busy cursor will be displayed).
     * @param context ClientUserContext of client that launched this tasklet. No exception is raised if this parm is null.
     * @exception HException
     * @exception IllegalArgumentException
     */
    public static PresentationTask startTask(PresentationTaskParms parms, String className, HMCSession hmcSession, boolean delay, ClientUserContext context)
        throws HException, IllegalArgumentException
    {
        Trace.trace(TRACE_MASKT, "-> TaskLauncher.startTask() #3");

        // These argument checks sit outside the try below, so they reach the caller unwrapped.
        if (parms == null) throw new IllegalArgumentException("null parms specified");

        // For HTML, we need an HMCSession
        if (hmcSession == null && CommonSystem.getCommonSystem().isUsingHTML()) {
            throw new IllegalArgumentException("An HMCSession must be specified when using the HTML user interface.");
        }

        // Set the technology type for the user interface.
        parms.setTechnologyType(UserTaskManager.getTechnologyType());

        try {
            Trace.trace(TRACE_MASKT, "ClientUserContext is: [" + context + "]");
            if (context != null) {
                Trace.trace(TRACE_MASKT, "   user name is: [" + context.getUserName() + "]");
            }

            TaskLauncher launcher = new TaskLauncher(parms, className, hmcSession, context);

            // The thread is named "Task_" plus the class name, e.g.
            // "Task_com.ibm.hwmca.fw.task.PanelDisplayer".
            Thread thd = HThreadGroup.defaultThreadGroup().createThread(launcher, "Task_" + className);
            // The thread is started while holding the launcher's monitor. response() needs that
            // monitor, so it cannot notify before wait() releases it, and no response is lost.
            boolean interrupted = false;
            synchronized (launcher) {
                thd.start();
                // Loops to survive spurious wakeups. Interrupts are remembered and restored after
                // the wait, which continues, so with delay only response() or the end of run()
                // ends it. Without delay the task is returned possibly before it has started.
                while (delay && !launcher.gotResponse) {
                    Trace.trace(TRACE_MASKF, "waiting for a response from the task");
                    try {
                        launcher.wait();
                    }
                    catch (InterruptedException exc) {
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }

            Trace.trace(TRACE_MASKT,"<- TaskLauncher.startTask() #3");
            return launcher.task;
        } catch (Throwable e) {
            // Any Throwable, including reflection failures, is logged and rethrown as HException.
            Trace.trace( TRACE_MASKF, "Exception [" + e + "] caught trying to contruct TaskLauncher thread");
            HException ex = new HException(e);
            FrameworkLog flog = new FrameworkLog(classLogInfo, (short)'0', ex);
            flog.log();
            throw ex;
        }
    }

    
    /**
     * Returns a copy taken under the lock; later starts or ends do not change it.
     */
    public static PresentationTask[] getActiveTasks()
    {
        PresentationTask[] activeTasks;
        
        synchronized (tasksMapLock) {
            Collection theTasks = tasks.values();

            activeTasks = new PresentationTask[theTasks.size()];
            activeTasks = (PresentationTask[])theTasks.toArray(activeTasks);
        }

        return activeTasks;
    }

    
    public static PresentationTask getActiveTask(long id)
    {
        Trace.trace(TRACE_MASKT, "-> TaskLauncher.getActiveTask()");

        PresentationTask activeTask = null;        
        
        Trace.trace(TRACE_MASKF, "looking for task: " + id + ".");
        synchronized (tasksMapLock)
        {
            Long lid = new Long(id);
            activeTask = (PresentationTask)tasks.get(lid);
        }
        
        Trace.trace(TRACE_MASKT, "<- TaskLauncher.getActiveTask()");
        return activeTask;
    }
    
    
    /**
     * Ends the portal and tells its session before removing the task from the map.
     */
    private static void taskEnded(PresentationTask task)
    {
        Trace.trace(TRACE_MASKT, "-> TaskLauncher.taskEnded()");
        
        PanelModelTaskPortal portal = task.getPanelModelTaskPortal();
        if (portal != null) {
            portal.terminateTask();
            portal.getHMCSession().taskEnded(portal);
        }
  
        synchronized (tasksMapLock)
        {
            tasks.remove(new Long(task.getTaskId()));
        }
        Trace.trace(TRACE_MASKT, "<- TaskLauncher.taskEnded()");
    }

    /**
     * Undoes whatever the last run() set up: the stop hook under the monitor, then busy state.
     * Both flags are cleared, so a second call does nothing.
     */
    void cleanupTask()
    {
        synchronized (this) {
            if (momTask != null && callStopHook) {
                HookInstance.getHookInstance().set(hookData);
                momTask.stopHook();
                callStopHook = false;
            }
        }
        
        // Busy is cleared only when this launcher set it. An AlreadyBusyException here is ignored.
        if (momTask != null && unbusyTask) {
            try {
                momTask.setBusy(false);
            }
            catch (AlreadyBusyException exc1) {} // ignore

            unbusyTask = false;
        }
    }

    /**
     * Run the task to completion.
     */
    public void run() {
        // The user context comes from the HMC session in HTML mode. Otherwise it comes from the
        // given context, falling back to the logon's context when none was given.
        Trace.trace(TRACE_MASKT, "-> TaskLauncher.run()");

        // Establish client context for tasklet; this needs to happen before
        // we call startHook on a Task or do anything else

        if (CommonSystem.getCommonSystem().isUsingHTML()) {
            (task.getHMCSession().getUserContext()).attachToThread(true);
        } 
        else {
            Trace.trace(TRACE_MASKT, "ClientUserContext is: [" + context + "]");
            if (context != null) {
                Trace.trace(TRACE_MASKT, "   user name is: [" + context.getUserName() + "]");
            }

            if (context != null) {
                context.attachToThread(true);
            } else {
                ((Logon)Logon.getLogon()).getClientUserContext().attachToThread(true);
            }
        }

        // run the task
        try {
            long taskId = task.getTaskId();
            
            // From here until taskEnded, getActiveTask(id) finds this task.
            synchronized(tasksMapLock) {
                tasks.put(new Long(taskId), task);
                Trace.trace(TRACE_MASKF, "starting task: " + taskId + ".");
            }

            PanelModelTaskPortal portal = task.getPanelModelTaskPortal();
            if (portal != null) {
                portal.taskStarted();
                portal.getHMCSession().addTask(portal);
            }

            // allow the target task to provide pre-task initialization if this is an MOM-supported task
            momTask = null;
            // Reset before the hook logic so cleanupTask acts only on state set by this run.
            boolean doit = true;
            unbusyTask = false;
            synchronized (this) {
                callStopHook = false;
            }

            try {
                ObjectId momTaskId = task.getParms().getTaskId();
                // Hooks and busy handling apply only when the parms carry a Task object id and
                // location is unified.
                if (momTaskId != null && CommonSystem.getCommonSystem().isLocationUnified()) {

                    momTask = (Task)ManagedObjectManager.getManagedObjectManager().get(momTaskId);
                    if (momTask != null) {
                        if (momTask.busyTask()) { // see if it supports busy cursors
                            try {
                                momTask.setBusy(true);
                                // Recorded only on success, so an already-busy task keeps the busy
                                // state another launcher set.
                                unbusyTask = true;
                            }
                            catch (AlreadyBusyException exc) {
                                //
                                // The task is already busy -- show a message
                                // and do not run the task!
                                //
                                doit = false;
                                // Newlines in the task name become spaces so the name fits on one
                                // line of the message.
                                Object[] subst = { momTask.getUIInfo().getName().replace('\n', ' ') };
                                CommonMsgApp.showMessageBox(null,
                                                            new BaseMessageTitle("task.error.title"),
                                                            new BaseMessageText("TSK0016", subst));
                            }
                        }

                        // callStopHook follows the start hook's result, so stopHook is called only
                        // after startHook returned true. A false result also skips initTask.
                        if (doit) {
                            synchronized (this) {
                                doit = momTask.startHook();
                                hookData = HookInstance.getHookInstance().get();
                                callStopHook = doit;
                            }
                        }
                    }
                }

                if (doit) {
                    task.initTask(this);
                }
                else {
                    Trace.trace(TRACE_MASKF, "start hook return false; not starting the task");
                }
            }
            finally {
                // Hooks and busy state are undone even when initTask throws, and before taskEnded
                // runs.
                cleanupTask();
            }
        }
        catch (Exception e) {
            // Exceptions are logged and not rethrown; the thread then ends normally.
            HException ex = new HException(e);
            FrameworkLog flog = new FrameworkLog(classLogInfo, (short)'7', ex);
            flog.log();
        }
        finally {
            // Always releases a waiting starter, then removes the task from the map and ends its
            // portal, whatever happened above.
            response(null, null);
            taskEnded(task);
        }

        Trace.trace(TRACE_MASKT, "<- TaskLauncher.run()");
    }
    

    /**
     * TaskletControlException shows TSK0003 and anything else TSK0004. Choosing the details button
     * shows a second box with the stack trace, or the supplied details.
     */
    static void displayInternalErrorMessage(Throwable exception) {

        BaseMessageText msg;
        if (exception instanceof TaskletControlException) {
            msg = new BaseMessageText("TSK0003");
        }
        else {
            msg = new BaseMessageText("TSK0004");
        }
        BaseMessageTitle title = new BaseMessageTitle("task.error.title");
        BaseMessageTitle details = null;
        details = new BaseMessageTitle("task.details.text");

        try {
            LocalizableText[] options;

            if (details != null) {
                options = new LocalizableText[] {CommonMsgApp.OK_BUTTON, details};
            }
            else {
                options = new LocalizableText[] {CommonMsgApp.OK_BUTTON};
            }

            LocalizableText answer = CommonMsgApp.showMessageBox(null, title, msg, msg.getMsgType(), options);
            // The answer is matched by identity against the details option object.
            if (details != null && answer == details) {

                String detailsMessage;

                if (! (exception instanceof AbnormalTaskletTerminationWithDetailsException)) {
                    //
                    // Display a message containing the stack of the exception
                    // and of its servlet/JSP root causes.
                    //
                    Throwable exc = exception;
                    StringWriter buffer = new StringWriter();
                    PrintWriter stack = new PrintWriter(buffer);
                    exc.printStackTrace(stack);

                    // Follows root causes only through servlet and JSP exceptions. Each one adds a
                    // "Caused by:" trace, and the walk stops at the first other type or null
                    // cause.
                    while (exc != null) {
                        if (areServletClassesAvailable && (exc instanceof ServletException)) {
                            exc = ((ServletException)exc).getRootCause();
                        }
                        else if (areJSPClassesAvailable && (exc instanceof JspException)){
                            exc = ((JspException)exc).getRootCause();
                        }
                        else {
                            break;
                        }

                        if (exc != null) {
                            stack.println();
                            stack.println("Caused by:");
                            exc.printStackTrace(stack);
                        }
                    }
                    stack.flush();
                    detailsMessage = buffer.toString();
                }
                else {
                    //
                    // Get the details string
                    //
                    detailsMessage = ((AbnormalTaskletTerminationWithDetailsException)exception).getDetails();
                    if (exception.getMessage() != null) {
                        // Message "A" with details "B\nC" gives "A\nB\nC".
                        detailsMessage = exception.getMessage() + '\n' + detailsMessage;
                    }
                }

                // Each line becomes "<br>" plus the line. StringTokenizer skips empty lines, so
                // "a\n\nb" gives "<br>a<br>b".
                StringTokenizer tokens = new StringTokenizer(detailsMessage, "\n");

                StringBuffer buf = new StringBuffer();
                while (tokens.hasMoreTokens()) {
                    buf.append("<br>");
                    buf.append(tokens.nextToken());
                }

                BaseMessageText detailsmsg = new BaseMessageText("TSK0005", new String[] {buf.toString()});
                CommonMsgApp.showMessageBox(null, title, detailsmsg);
            }
        }
        catch (Exception exc) {}
    }

    
    public static void dumpActiveTasks()
    {
        Trace.trace(TRACE_MASKF, "dumping the active tasks...");
        PresentationTask[] activeTasks = TaskLauncher.getActiveTasks();
        for (int i = 0; i < activeTasks.length; i++)
            Trace.trace(TRACE_MASKF, "  taskId is: " + activeTasks[i].getTaskId() + ", task objectId is [" + activeTasks[i].getParms().getTaskId() + "]");
        Trace.trace(TRACE_MASKF, "end dumping the active tasks.");
    }

    /**
     * For response implementation of ResponseListener interface
     */
    public void response(PanelTask task, PanelTaskletResponse response) {

        // Only the first response sets gotResponse and wakes startTask; later responses change
        // nothing.
        Trace.trace(TRACE_MASKF, "-> TaskLauncher.response()");

        synchronized(this) {
            if (!gotResponse) {
                gotResponse = true;
                this.notifyAll();
            }
        }

        Trace.trace(TRACE_MASKF, "<- TaskLauncher.response()");
    }
    
    /**
     * The context passed to startTask, possibly null, even when run() attached a different one.
     */
    ClientUserContext getUserContext()
    {
        return context;
    }
    
    /**
     * Null unless run() found a Task object for the parms' task id.
     */
    Task getTask()
    {
        return momTask;
    }
}
