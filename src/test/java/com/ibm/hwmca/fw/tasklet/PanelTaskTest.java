package com.ibm.hwmca.fw.tasklet;

import static org.junit.Assert.assertEquals;

import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.target.CommonTargetingTasklet;
import com.ibm.hwmca.fw.target.Target;
import com.ibm.hwmca.fw.target.TargetActionListener;
import com.ibm.hwmca.fw.target.TargetRetriever;
import com.ibm.hwmca.fw.target.TargetedTasklet;
import com.ibm.hwmca.fw.target.TaskletTargetActionListener;
import com.ibm.hwmca.fw.task.AsyncTask;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.TaskLauncher;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * A panel task runs its synchronous panel tasklet: the tasklet's panel shows in the task's
 * portal, the browser's values and action go back to the tasklet, and the task ends when the
 * tasklet's business logic does.
 */
public class PanelTaskTest
{
    static volatile String result = null;

    public static class NameBean extends SynchronousPanelBean
    {
        private String name = "";
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public void load() {}
        public void verifyChanges() {}
        public void save() {}
    }

    /** Asks for a name on a panel; the name entered with "ok" is the result. */
    public static class NamePanelTasklet extends SynchronousPanelTasklet
    {
        public void businessLogic()
        {
            SynchronousPanelBean answer = replace("com.ibm.hwmca.test.namepanel", "main", new NameBean());
            if ("ok".equals(answer.getActionCommand())) result = ((NameBean) answer).getName();
        }
        public void logException(Throwable t) {}
    }

    static HMCSession session()
    {
        CommonSystem.getCommonSystem().setUsingHTML(true);
        final Map<String, Object> attributes = new HashMap<String, Object>();
        HttpSession http = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class[] { HttpSession.class }, (proxy, m, args) -> {
                if (m.getName().equals("getAttribute")) return attributes.get(args[0]);
                if (m.getName().equals("setAttribute")) attributes.put((String) args[0], args[1]);
                return m.getName().equals("getId") ? "http2" : null;
            });
        HMCSession session = HMCSession.getHMCSession(http, true);
        session.setUserContext(new ClientUserContext("hscroot", session.getSessionId()));
        return session;
    }

    /** The task of a session, once it shows a panel. */
    static PresentationTask taskShowingAPanel(HMCSession session) throws InterruptedException
    {
        while (true) {
            Thread.sleep(10);
            PresentationTask[] tasks = TaskLauncher.getActiveTasks();
            for (int i = 0; i < tasks.length; i++) {
                if (tasks[i].getHMCSession() == session && tasks[i].getPanelModelTaskPortal().getCurrentPanelModel() != null) return tasks[i];
            }
        }
    }

    @Test(timeout = 20000)
    public void panelFlowRunsToTheEnd() throws Exception
    {
        HMCSession session = session();
        AsyncTask.startAsyncTask(session, NamePanelTasklet.class.getName(), new LocalizableText("Name"), null);
        PresentationTask task = taskShowingAPanel(session);
        PanelModel panel = task.getPanelModelTaskPortal().getCurrentPanelModel();
        assertEquals("com.ibm.hwmca.test.namepanel", panel.getPanelName());
        assertEquals("", panel.getValue("name"));

        panel.performAction("okButton", "ok", Collections.singletonMap("name", "lpar1"));
        while (!task.isTaskEnded()) task.waitForTaskToEnd();
        assertEquals("lpar1", result);
    }

    /** Shows a name; the user's first action changes it through an update of the panel's bean. */
    public static class RenamingTasklet extends SynchronousPanelTasklet
    {
        public void businessLogic()
        {
            SynchronousPanelBean answer = replace("com.ibm.hwmca.test.namepanel", "main", new NameBean());
            answer = update(answer.getBeanName(), Collections.singletonMap("name", "db2"));
            result = ((NameBean) answer).getName();
        }
        public void logException(Throwable t) {}
    }

    @Test(timeout = 20000)
    public void updateChangesTheBeanOfThePanel() throws Exception
    {
        HMCSession session = session();
        result = null;
        AsyncTask.startAsyncTask(session, RenamingTasklet.class.getName(), new LocalizableText("Rename"), null);
        PresentationTask task = taskShowingAPanel(session);
        PanelModel panel = task.getPanelModelTaskPortal().getCurrentPanelModel();
        panel.performAction("renameButton", "rename", null);
        panel.performAction("okButton", "ok", null);
        while (!task.isTaskEnded()) task.waitForTaskToEnd();
        assertEquals("db2", result);
    }

    static final CountDownLatch postedRequestMayFail = new CountDownLatch(1);

    /** Shows a panel and posts a request to itself, whose serving ends the tasklet abnormally. */
    public static class PostingTasklet extends PanelTasklet
    {
        public void init() {}
        public void logException(Throwable t) {}
        public void service(PanelTaskletRequest request, PanelTaskletResponse response) throws TaskletException
        {
            if (request.isInitialRequest()) {
                response.replace("com.ibm.hwmca.test.namepanel", "main", new NameBean());
                postRequest(null, new PanelTaskletRequest());
                return;
            }
            try {
                postedRequestMayFail.await();
            } catch (InterruptedException e) {
            }
            throw new NoClassDefFoundError("com/ibm/hwmca/test/NameData");
        }
    }

    @Test(timeout = 20000)
    public void failedPostedRequestEndsTheTask() throws Exception
    {
        HMCSession session = session();
        AsyncTask.startAsyncTask(session, PostingTasklet.class.getName(), new LocalizableText("Post"), null);
        PresentationTask task = taskShowingAPanel(session);
        postedRequestMayFail.countDown();
        while (!task.isTaskEnded()) task.waitForTaskToEnd();
    }

    /** Its business logic fails before it shows a panel. */
    public static class FailingTasklet extends SynchronousPanelTasklet
    {
        public void businessLogic()
        {
            result = "failed";
            throw new IllegalStateException("no system to show");
        }
        public void logException(Throwable t) {}
    }

    @Test(timeout = 20000)
    public void failingBusinessLogicEndsTheTask() throws Exception
    {
        HMCSession session = session();
        result = null;
        AsyncTask.startAsyncTask(session, FailingTasklet.class.getName(), new LocalizableText("Fail"), null);
        while (result == null) Thread.sleep(10);
        PresentationTask[] tasks = TaskLauncher.getActiveTasks();
        for (int i = 0; i < tasks.length; i++) {
            while (tasks[i].getHMCSession() == session && !tasks[i].isTaskEnded()) tasks[i].waitForTaskToEnd();
        }
    }

    static class System1 implements Target
    {
        private final String name;
        System1(String name) { this.name = name; }
        public ObjectId getObjectId() { return null; }
        public String getName() { return name; }
    }

    /** Offers two systems and one action, done by the Shutdown tasklet. */
    public static class ChooseSystemTasklet extends CommonTargetingTasklet
    {
        public void init() {}
        public void logException(Throwable t) {}
        protected TargetRetriever getTargetRetriever()
        {
            return new TargetRetriever() {
                public Target[] getTargets(String taskId) { return new Target[] { new System1("sys-a"), new System1("sys-b") }; }
                public TargetActionListener[] getActions(String taskId) {
                    return new TargetActionListener[] { new TaskletTargetActionListener(ShutdownTasklet.class.getName()) {
                        public String getName() { return "Shut down"; }
                    } };
                }
            };
        }
    }

    /** Records the targets it was given and ends. */
    public static class ShutdownTasklet extends TargetedTasklet
    {
        public void service(PanelTaskletRequest request, PanelTaskletResponse response)
        {
            result = getSelectedTargets()[0].getName();
            response.terminate();
        }
        public void logException(Throwable t) {}
    }

    @Test(timeout = 20000)
    public void targetingPanelLeadsToTheTargetedTasklet() throws Exception
    {
        HMCSession session = session();
        AsyncTask.startAsyncTask(session, ChooseSystemTasklet.class.getName(), new LocalizableText("Shut down"), null);
        PresentationTask task = taskShowingAPanel(session);
        PanelModel panel = task.getPanelModelTaskPortal().getCurrentPanelModel();
        assertEquals(2, ((Target[]) panel.getValue("targets")).length);

        Map<String, Object> chosen = new HashMap<String, Object>();
        chosen.put("selected", new int[] { 1 });
        chosen.put("action", Integer.valueOf(0));
        panel.performAction("okButton", "ok", chosen);
        while (!task.isTaskEnded()) task.waitForTaskToEnd();
        assertEquals("sys-b", result);
    }
}
