package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.KeepAliveTasklet;
import com.ibm.hwmca.fw.tasklet.PanelTask;
import com.ibm.hwmca.fw.tasklet.Tasklet;
import com.ibm.hwmca.fw.tasklet.TaskletClientExitInterface;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;

/**
 * <P>
 *  This task provides a simple way to spawn another task from inside of a
 *  task or tasklet. The spawned task is asynchronous to the current task.
 * </P>
 */
public class AsyncTask
        extends PanelTask
        implements TaskErrorIds {

    private static final String TRACE_MASKT = "XFRMASTT";
    private static final String TRACE_MASKF = "XFRMASTF";
    private static final String TRACE_MASKD = "XFRMASTD";

    private static final FrameworkClassLogInfo classLogInfo 
        = new FrameworkClassLogInfo((byte) 85, "AsyncTask");

    /**
     * Selects the branch taken in AsyncTaskExit.exit(). Any other value makes exit() return an
     * IllegalArgumentException.
     */
    private static final int TYPE_LOCAL      = 1;
    private static final int TYPE_TASKLET    = 2;
    private static final int TYPE_ALLSESSIONS= 3;
     

    /**
     * Key under which the caller's optional object is stored as initial data of the spawned
     * tasklet.
     */
    public final static String ASYNC_TASK_OBJECT_KEY = "Async_Task_Object_Key";
    
    /**
     * Starts an asynchronous task on the local (appliance) system.
     * There must be an active local connection in order for the new task to be started.
     * @param taskletClassName the name, in String form, of the tasklet class to be initially run.
     * @param title the localizable title of the new task.
     * @param object an optional initial object for sending to the tasklet
     * @throws IllegalStateException if there is no active local connection.
     * @throws HException if there is some other error in starting the new task.
     */
    public static void startLocalTask(String taskletClassName, LocalizableText title, Object object)
     throws IllegalStateException, HException
    {
        Trace.trace(TRACE_MASKT, "-> AsyncTask.startLocalTask()");

        // The keep alive tasklet is only the carrier that runs the exit on the client. While it is
        // null no exit can be sent, so IllegalStateException is thrown.
        Tasklet keepalive = KeepAliveTasklet.tasklet;
        if (keepalive != null)
        {
            AsyncTaskExit exit = new AsyncTaskExit(TYPE_LOCAL, taskletClassName, title, object);
            // The exit reports failure by returning a Throwable rather than throwing it. A null
            // return means the task was started.
            Object retVal = keepalive.invokeExitOnClient(exit);
            if (retVal != null)
            {
                Trace.trace(TRACE_MASKF, "return value from exit: "+retVal);
                // IllegalStateException is rethrown unchanged to match the documented contract.
                // Any other Throwable is wrapped in HException. A non-Throwable return value is
                // only traced.
                if (retVal instanceof IllegalStateException)
                    throw (IllegalStateException)retVal;
                else if (retVal instanceof Throwable)
                    throw new HException((Throwable)retVal);
            }
        }
        else {
            throw new IllegalStateException("Keep alive tasklet not initialized yet; to early for this call");
        }
 
        Trace.trace(TRACE_MASKT, "<- AsyncTask.startLocalTask()");
    }

    /**
     * Starts an asynchronous task in the session of the given tasklet.
     * The tasklet invokes an exit on the client, which starts the new task
     * in the session of the current panel model task portal.
     * @param tasklet from which the task will be started
     * @param taskletClassName the name, in String form, of the tasklet class to be initially run.
     * @param title the localizable title of the new task.
     * @param object an optional initial object for sending to the tasklet
     * @throws HException if there is some other error in starting the new task.
     */
    public static void startAsyncTask(Tasklet tasklet, String taskletClassName, LocalizableText title, Object object)
     throws HException
    {
        Trace.trace(TRACE_MASKT, "-> AsyncTask.startAsyncTask(tasklet)");

        // The tasklet is used without a null check, so a null tasklet fails with
        // NullPointerException here.
        AsyncTaskExit exit = new AsyncTaskExit(TYPE_TASKLET, taskletClassName, title, object);
        // The exit looks up the session through the thread-local panel model task portal. It fails
        // with IllegalStateException when the exit runs on a thread without one.
        Object retVal = tasklet.invokeExitOnClient(exit);
        if (retVal != null)
        {
            Trace.trace(TRACE_MASKF, "return value from exit: "+retVal);
            if (retVal instanceof IllegalStateException)
                throw (IllegalStateException)retVal;
            else if (retVal instanceof Throwable)
                throw new HException((Throwable)retVal);
        }

        Trace.trace(TRACE_MASKT, "<- AsyncTask.startAsyncTask(tasklet)");
    }
    

    /**
     * Starts an asynchronous task in every existing session.
     * @param taskletClassName the, in String form, of the tasklet class for the new task.
     * @param title the localizable title of the new task.
     * @param object an optional initial object for sending to the tasklet
     * @throws IllegalStateException if the keep alive tasklet is not initialized yet.
     * @throws HException if there's some other error in starting the new tasks.
     */
    public static void startAsyncTasks(String taskletClassName, LocalizableText title, Object object)
     throws HException
    {
        Trace.trace(TRACE_MASKT, "-> AsyncTask.startAsyncTasks()");

        Tasklet keepalive = KeepAliveTasklet.tasklet;
        if (keepalive != null)
        {
            AsyncTaskExit exit = new AsyncTaskExit(TYPE_ALLSESSIONS, taskletClassName, title, object);
            // Same error contract as startLocalTask: IllegalStateException passes through, other
            // Throwables become HException.
            Object retVal =keepalive.invokeExitOnClient(exit);
            if (retVal != null)
            {
                Trace.trace(TRACE_MASKF, "return value from exit: "+retVal);
                if (retVal instanceof IllegalStateException)
                    throw (IllegalStateException)retVal;
                else if (retVal instanceof Throwable)
                    throw new HException((Throwable)retVal);
            }
        }
        else {
            throw new IllegalStateException("Keep alive tasklet not initialized yet; to early for this call");
        }
 
        Trace.trace(TRACE_MASKT, "<- AsyncTask.startAsyncTasks()");
    }

    /**
      * Start the AsyncTask...
      * Note: For loading user specific settings for nls reasons,
      *  we get the user context off of the associated session.
      * @param session The HMCSession for the task to operate against.
      * @param taskletClassName the, in String form, of the tasklet class for the new task.
      * @param title the localizable title of the new task.
      * @param object an optional initial object for sending to the tasklet
      */
    public static void startAsyncTask(HMCSession session, String taskletClassName, LocalizableText title, Object object)
     throws HException
    {
        Trace.trace(TRACE_MASKT, "-> AsyncTask.startAsyncTask(session)");

        // A null session raises NullPointerException, not IllegalStateException.
        if (session != null)
        {
            TaskLauncher.startTask(new AsyncTaskParms(taskletClassName, title, object),
                AsyncTask.class.getName(), session, false, session.getUserContext());
            Trace.trace(TRACE_MASKF, "task successfully started");
        }
        else {
            Trace.trace(TRACE_MASKF, "session is null");
            throw new NullPointerException("Session is null");
        }

        Trace.trace(TRACE_MASKT, "<- AsyncTask.startAsyncTask(session)");
    }


    /**
     * The empty initiating tasklet name given to super is replaced right after by the one from the
     * parms.
     */
    public AsyncTask(AsyncTaskParms parms) throws TaskletException
    {
        super(parms,"");

        Trace.trace(TRACE_MASKF, "-> AsyncTask constructor");

        Trace.trace(TRACE_MASKF, "using tasklet: "+parms.taskletClassName);
        setInitiatingTaskletName(parms.taskletClassName);
        // The initial object may be null; it is stored under ASYNC_TASK_OBJECT_KEY either way.
        setInitialData(ASYNC_TASK_OBJECT_KEY, parms.initialObject);

        Trace.trace(TRACE_MASKF, "<- AsyncTask constructor");
    }

    /**
     * Only traces the exception; nothing goes to the framework log, unlike CommonTask and
     * LauncherTask.
     */
    public void logException(Throwable throwable) {
        Trace.trace(TRACE_MASKF, "-> AsyncTask.logException()");
        Trace.trace(TRACE_MASKF, "processing exception: "+throwable);
        Trace.trace(TRACE_MASKF, "<- AsyncTask.logException()");
    }


    /**
     * Carries the tasklet class name and initial object into the AsyncTask constructor. The title
     * becomes the UI info, with empty second text.
     */
    private static class AsyncTaskParms extends PresentationTaskParms {

        private static final long serialVersionUID = -8826439290232656886L;

        private String taskletClassName = null;
        private Object initialObject = null;
 
        private AsyncTaskParms (String taskletClassName, LocalizableText title, Object object) {
            this.taskletClassName = taskletClassName;
            this.initialObject = object;
            this.setUIInfo(new UIInfo(title, new LocalizableText("")));
        }
    }

    /**
     * Sent through invokeExitOnClient and run by exit(). It never lets an Exception escape:
     * failures are stored in exitReturn and returned.
     */
    private static class AsyncTaskExit implements TaskletClientExitInterface
    {
        private static final long serialVersionUID = 1345876834062069944L;

        private int type;
        private String taskletClassName;
        private Object exitReturn = null;
        private LocalizableText title;
        private Object initialObject = null;

        private AsyncTaskExit(int type, String taskletClassName, LocalizableText title, Object object)
        {
            this.type = type;
            this.taskletClassName = taskletClassName;
            this.title = title;
            this.initialObject = object;
            Trace.trace(TRACE_MASKF, "<> AsyncTaskExit.ctor()");
        }

        public Object exit()
        {
            Trace.trace(TRACE_MASKF, "-> AsyncTaskExit.exit()");
            // Reset so that a reused exit object does not report the result of an earlier run.
            exitReturn = null;

            try
            {
                HMCSession session = null;
                PanelModelTaskPortal portal = null;
                Collection allSessions = null;

                switch (type)
                {
                    case TYPE_LOCAL:
                        Trace.trace(TRACE_MASKF, "handling local type");
                        allSessions = HMCSession.getAllSessions();
                        if (allSessions != null)
                        {
                            Iterator i = allSessions.iterator();
                            // Stops at the first session that is connected and has a local user
                            // context. Which one wins depends on the iteration order of
                            // getAllSessions().
                            while (i.hasNext() && session == null)
                            {
                                HMCSession tmpSession = (HMCSession)i.next();
                                if (tmpSession != null && !tmpSession.isDisconnected())
                                {
                                    ClientUserContext userContext = tmpSession.getUserContext();
                                    try
                                    {
                                    // An UnknownHostException from isLocalContext only skips that
                                    // session; the search goes on with the next one.
                                    if (userContext != null && userContext.isLocalContext())
                                    {
                                        session = tmpSession;
                                    }
                                }
                                catch (UnknownHostException e)
                                {
                                    // just ignore the session and move on
                                    Trace.trace(TRACE_MASKF, "ignoring the following exception");
                                    Trace.trace(TRACE_MASKF, e);
                                }
                            }
                        }
                    }
                    else
                    {
                        // A null collection leaves session null, so the branch below returns
                        // IllegalStateException.
                        Trace.trace(TRACE_MASKF, "session collection is null");
                    }

                    if (session != null)
                    {
                        Trace.trace(TRACE_MASKF, "found local session; starting task");
                        TaskLauncher.startTask(new AsyncTaskParms(taskletClassName, title, initialObject),
                            AsyncTask.class.getName(), session, false, session.getUserContext());
                        Trace.trace(TRACE_MASKF, "task successfully started");
                    }
                    else
                    {
                        Trace.trace(TRACE_MASKF, "local session not found");
                        // Returned, not thrown; startLocalTask rethrows it as is.
                        this.exitReturn = new java.lang.IllegalStateException("Invalid state; no local session or local session disconnected");
                    }

                    break;

                case TYPE_TASKLET:
                    // The portal is read from the current thread, so this branch depends on the
                    // thread the exit runs on.
                    portal = PanelModel.getThreadLocalPanelModelTaskPortal();
                    if (portal != null)
                    {
                        session = portal.getHMCSession();
                        if (session != null)
                        {
                            Trace.trace(TRACE_MASKF, "found tasklet session; starting task");
                            TaskLauncher.startTask(new AsyncTaskParms(taskletClassName, title, initialObject),
                                AsyncTask.class.getName(), session, false, session.getUserContext());
                            Trace.trace(TRACE_MASKF, "task successfully started");
                        }
                        else
                        {
                            Trace.trace(TRACE_MASKF, "tasklet session not found");
                            this.exitReturn = new java.lang.IllegalStateException("Invalid state; tasklet session not found");
                        }
                    }
                    else
                    {
                        Trace.trace(TRACE_MASKF, "tasklet portal not found");
                        this.exitReturn =  new java.lang.IllegalStateException("Invalid state; tasklet portal not found");
                    }
                    break;

                case TYPE_ALLSESSIONS:
                    Trace.trace(TRACE_MASKF, "handling all type");
                    allSessions = HMCSession.getAllSessions();
                    if (allSessions != null)
                    {
                        Iterator i = allSessions.iterator();
                        // Unlike the local case, disconnected sessions are not skipped. An
                        // exception from one startTask ends the loop through the catch below.
                        // Sessions already handled keep their task and later ones get none.
                        while (i.hasNext())
                        {
                            HMCSession tmpSession = (HMCSession)i.next();
                            if (tmpSession != null)
                            {
                                Trace.trace(TRACE_MASKF, "found a session; starting task: "+tmpSession);
                                TaskLauncher.startTask(new AsyncTaskParms(taskletClassName, title, initialObject),
                                    AsyncTask.class.getName(), tmpSession, false, tmpSession.getUserContext());
                                Trace.trace(TRACE_MASKF, "task successfully started");
                            }
                        }
                    }
                    else
                    {
                        // With no collection no task is started and null is returned, which
                        // callers treat as success.
                        Trace.trace(TRACE_MASKF, "session collection is null");
                    }
                    break;

                default:
                    Trace.trace(TRACE_MASKF, "invalid task type "+type+" specified");
                    this.exitReturn = new java.lang.IllegalArgumentException("Invalid task type '"+type+"' specified");
                    break;
            }
        }
        catch (Exception e)
        {
            // Any exception becomes the return value. Callers rethrow IllegalStateException and
            // wrap anything else in HException.
            Trace.trace(TRACE_MASKF, "Sending the following exception back to the caller");
            Trace.trace(TRACE_MASKF, e);
            exitReturn = e;
        }

        Trace.trace(TRACE_MASKF, "<- AsyncTaskExit.exit()");
        return exitReturn;
    }

  }

}
