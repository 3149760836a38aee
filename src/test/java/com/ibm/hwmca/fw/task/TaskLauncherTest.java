package com.ibm.hwmca.fw.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.fw.license.LicenseManager;
import com.ibm.hwmca.fw.managed.ManagedObject;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Task;
import com.ibm.hwmca.fw.managed.User;
import com.ibm.hwmca.fw.managed.UserRole;
import com.ibm.hwmca.fw.tasklet.PanelTaskletRequest;
import com.ibm.hwmca.fw.tasklet.PanelTaskletResponse;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.taskcontroller.TaskControllerQueue;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.CommonSystem;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.nio.file.Files;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Presentation tasks started by TaskLauncher in an HMC session, their panels driven as the
 * browser drives them.
 */
public class TaskLauncherTest
{
    private static HMCSession session;

    @BeforeClass
    public static void logon()
    {
        CommonSystem.getCommonSystem().setUsingHTML(true);
        final Map<String, Object> attributes = new HashMap<String, Object>();
        HttpSession http = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class[] { HttpSession.class }, new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    if (m.getName().equals("getAttribute")) return attributes.get(args[0]);
                    if (m.getName().equals("setAttribute")) attributes.put((String) args[0], args[1]);
                    if (m.getName().equals("getId")) return "http1";
                    return null;
                }
            });
        session = HMCSession.getHMCSession(http, true);
        session.setUserContext(new ClientUserContext("hscroot", session.getSessionId()));
    }

    @Test(timeout = 20000)
    public void supportTaskShowsItsPanelUntilClosed() throws Exception
    {
        PresentationTask task = TaskLauncher.startTask(new PresentationTaskParms(),
            "com.ibm.hwmca.fw.servlet.support.SupportTask", session, true);
        PanelModelTaskPortal portal = task.getPanelModelTaskPortal();
        PanelModel panel = portal.getCurrentPanelModel();
        assertEquals("com.ibm.hwmca.fw.servlet.servlettask", panel.getPanelName());
        assertEquals("/hmc/support", panel.getValue("servletUrl"));
        assertEquals("Support", panel.getValue("title"));
        assertEquals(640, panel.getValue("windowWidth"));
        assertEquals(task, TaskLauncher.getActiveTask(task.getTaskId()));
        assertEquals(portal, session.getTask(portal.getTaskId()));

        // the task starts its wait for "close" just after the panel shows: close until it ends
        do {
            panel.performAction(null, "close", null);
            synchronized (task) { if (!task.isTaskEnded()) task.wait(100); }
        } while (!task.isTaskEnded());
        assertTrue(portal.isPanelStackEmpty());
        // the launcher ends the task in its session right after the task's run
        while (session.getTask(portal.getTaskId()) != null) Thread.sleep(10);
    }

    /** A wizard of three steps that records the step it finished on. */
    public static class StepWizard extends com.ibm.hwmca.fw.task.hmcml.WizardTask
    {
        static int finishedOn = -1;
        public StepWizard(PresentationTaskParms parms) { super(parms, "com.ibm.hwmca.test.wizard", null, new String[] { "a", "b", "c" }); }
        protected boolean finish() { finishedOn = getCurrentStep(); return true; }
        protected boolean cancel() { return true; }
        public void logException(Throwable t) {}
    }

    @Test(timeout = 20000)
    public void wizardStepsToItsFinish() throws Exception
    {
        PresentationTask task = TaskLauncher.startTask(new PresentationTaskParms(),
            StepWizard.class.getName(), session, true);
        PanelModel panel = task.getPanelModelTaskPortal().getCurrentPanelModel();
        panel.performAction("c", "STEP-FORWARD", null);
        panel.performAction(null, "COMPLETE", null);
        while (!task.isTaskEnded()) task.waitForTaskToEnd();
        assertEquals(2, StepWizard.finishedOn);
    }

    @Test(timeout = 20000)
    public void panelDisplayerRunsItsInvokerToTheEnd() throws Exception
    {
        final StringBuffer calls = new StringBuffer();
        PanelInvoker invoker = new PanelInvoker() {
            public String getCallerId() { return "test"; }
            public void invoke() { calls.append("invoke "); }
            public void waitForComplete() { calls.append("complete"); }
            public boolean registerAsHMCSessionListener() { return false; }
        };
        PresentationTask task = TaskLauncher.startTask(new PanelDisplayerParms(invoker, null),
            "com.ibm.hwmca.fw.task.PanelDisplayer", session, true);
        while (!task.isTaskEnded()) task.waitForTaskToEnd();
        assertEquals("invoke complete", calls.toString());
    }

    @Test(timeout = 20000)
    public void viewLicensesTaskShowsTheLicensesUntilAccepted() throws Exception
    {
        int location = CommonSystem.getCommonSystem().getLocation();
        CommonSystem.getCommonSystem().setLocation(CommonSystem.LOCATION_UNIFIED);
        try {
            File licenses = new File(System.getProperty("CONSOLE_PATH"), "data/licenses");
            licenses.mkdirs();
            Files.write(new File(licenses, "a-license.txt").toPath(), "terms A".getBytes());
            PresentationTask task = TaskLauncher.startTask(
                new PresentationTaskParms(Collections.singletonMap("mode", "forced")),
                "com.ibm.hwmca.fw.license.ViewLicensesTask", session, true);
            PanelModel panel = task.getPanelModelTaskPortal().getCurrentPanelModel();
            assertEquals("com.ibm.hwmca.fw.license.res.main", panel.getPanelName());
            assertTrue(((Object[]) panel.getValue("licenses")).length >= 1);
            panel.performAction(null, "ok", null);
            while (!task.isTaskEnded()) task.waitForTaskToEnd();
            assertEquals("/hmc/connect?proceed=yes", task.getPanelModelTaskPortal().getRedirectURL());
            assertTrue(!LicenseManager.getLicenseManager().shouldLicensesBeShownAtLogon("hscroot"));
        } finally {
            CommonSystem.getCommonSystem().setLocation(location);
        }
    }

    /** An applet task that shows its applet with a text and a number parameter. */
    public static class ClockApplet extends AppletTask
    {
        public ClockApplet(PresentationTaskParms parms) { super(parms); }
        protected Object runTask()
        {
            Map<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("owner", "O'Neil \"ops\"");
            params.put("port", 12345);
            showApplet("clock.jar", "Clock.class", params);
            return null;
        }
        public void logException(Throwable t) {}
    }

    @Test(timeout = 20000)
    public void appletTaskSendsItsParametersAsGiven() throws Exception
    {
        PresentationTask task = TaskLauncher.startTask(new PresentationTaskParms(), ClockApplet.class.getName(), session, true);
        while (!task.isTaskEnded()) task.waitForTaskToEnd();
        String script = TaskControllerQueue.getTaskControllerQueue(session)
            .removeFromHistory(task.getPanelModelTaskPortal().getTaskId()).getScript();
        assertTrue(script, script.contains("addApplet('<applet archive=\"clock.jar\" code=\"Clock.class\"")
            && script.contains("<param NAME=\"owner\" VALUE=\"O\\'Neil &quot;ops&quot;\"/><param NAME=\"port\" VALUE=\"12345\"/></applet>');"));
    }

    /** A managed system. */
    public static class Cec extends ManagedObject
    {
        Cec(String name)
        {
            ObjectId id = new ObjectId(this);
            id.setKeyProperty("Name", name);
            setObjectId(id);
        }
    }

    static volatile String launched = null;

    /** The panel tasklet of the test task: finishes its target at once. */
    public static class PowerOffTasklet extends HwmcaPanelTasklet
    {
        public void init() {}
        public void service(PanelTaskletRequest request, PanelTaskletResponse response) throws TaskletException
        {
            ManagedObject target = (ManagedObject) getObjectsForIds(new ObjectId[] { launchTarget })[0];
            launched = getTask().getName() + " " + target.isBusy() + " " + TaskInstance.getTaskInstance().get();
            updateProgress(new ProgressUpdateEvent(this, new ProgressData(launchTarget, 100, 1)));
            response.terminate();
        }
        public void logException(Throwable t) {}
    }

    /** A task whose start hook refuses to start it. */
    public static class RefusingTask extends Task
    {
        RefusingTask() { super("test.task.refusing" + System.nanoTime(), new UIInfo(new LocalizableText("Refusing"), new LocalizableText("")), null); }
        public boolean startHook() { return false; }
    }

    @Test(timeout = 20000)
    public void refusedStartReleasesTheWaitingStarter() throws Exception
    {
        int location = CommonSystem.getCommonSystem().getLocation();
        CommonSystem.getCommonSystem().setLocation(CommonSystem.LOCATION_UNIFIED);
        try {
            Task refusing = new RefusingTask();
            ManagedObjectManager.getManagedObjectManager().add(refusing);
            ManagedObjectManager.getManagedObjectManager().addSkipPermission(refusing.getObjectId());
            PresentationTaskParms parms = new PresentationTaskParms();
            parms.setTaskId(refusing.getObjectId());
            PresentationTask task = TaskLauncher.startTask(parms, "com.ibm.hwmca.fw.servlet.support.SupportTask", session, true);
            // the task did not run: no panel of it shows
            assertEquals(null, task.getPanelModelTaskPortal().getCurrentPanelModel());
        } finally {
            CommonSystem.getCommonSystem().setLocation(location);
        }
    }

    static ObjectId launchTarget;

    @Test(timeout = 20000)
    public void launcherTaskRunsTheTaskPanelTaskletOnItsTargets() throws Exception
    {
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        Task powerOff = new Task("test.task.poweroff" + System.nanoTime(), new UIInfo(new LocalizableText("Power off"), new LocalizableText("")), null);
        powerOff.getAssociatedTasklets().add(PowerOffTasklet.class.getName());
        mom.add(powerOff);
        // the session's user may run the task
        UserRole role = new UserRole("poweroff" + System.nanoTime(), powerOff.getUIInfo());
        role.addPermittedObject(powerOff.getObjectId());
        User user = new User("hscroot", "Secret1", powerOff.getUIInfo());
        user.addUserRole(role);
        mom.add(user);
        session.getUserContext().attachToThread(false);
        Cec cec = new Cec("cec" + System.nanoTime());
        mom.add(cec);
        launchTarget = cec.getObjectId();

        // the task that the launcher launches for is running
        PresentationTaskParms parms = new PresentationTaskParms();
        parms.setTaskId(powerOff.getObjectId());
        parms.setTargetIds(new ObjectId[] { launchTarget });
        PresentationTask running = TaskLauncher.startTask(parms, "com.ibm.hwmca.fw.servlet.support.SupportTask", session, true);

        ((PresentationTask) new LauncherTask(parms, running.getTaskId())).initTask(null);
        assertEquals(powerOff.getName() + " true " + running.getTaskId(), launched);
        assertTrue(!cec.isBusy());

        running.getPanelModelTaskPortal().getCurrentPanelModel().performAction(null, "close", null);
        while (!running.isTaskEnded()) running.waitForTaskToEnd();
        session.getUserContext().detachFromThread(false);
    }

    @Test(timeout = 20000)
    public void startupAppSetsUpThePreLogonPage() throws Exception
    {
        PresentationTask task = TaskLauncher.startTask(
            new PresentationTaskParms(Collections.singletonMap("redirectURL", "/hmc/connect")),
            "com.ibm.hwmca.fw.system.StartupApp", session, true);
        // the pre-logon panel of its tasklet shows until the browser reads it
        PanelModelTaskPortal portal = task.getPanelModelTaskPortal();
        PanelModel panel = portal.getCurrentPanelModel();
        assertEquals("com.ibm.hwmca.fw.system.res.startup", panel.getPanelName());
        assertEquals("hscroot", panel.getValue("userName"));
        panel.getImplAccess().serializationStarted();
        while (!task.isTaskEnded()) task.waitForTaskToEnd();
        assertEquals("/hmc/connect", portal.getRedirectURL());
    }
}
