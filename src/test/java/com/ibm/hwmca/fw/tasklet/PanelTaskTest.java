package com.ibm.hwmca.fw.tasklet;

import static org.junit.Assert.assertEquals;

import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.task.AsyncTask;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.TaskLauncher;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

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

    @Test(timeout = 20000)
    public void panelFlowRunsToTheEnd() throws Exception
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

        AsyncTask.startAsyncTask(session, NamePanelTasklet.class.getName(), new LocalizableText("Name"), null);
        PresentationTask task = null;
        PanelModel panel = null;
        while (panel == null) {
            Thread.sleep(10);
            PresentationTask[] tasks = TaskLauncher.getActiveTasks();
            for (int i = 0; i < tasks.length; i++) if (tasks[i].getHMCSession() == session) task = tasks[i];
            if (task != null) panel = task.getPanelModelTaskPortal().getCurrentPanelModel();
        }
        assertEquals("com.ibm.hwmca.test.namepanel", panel.getPanelName());
        assertEquals("", panel.getValue("name"));

        panel.performAction("okButton", "ok", Collections.singletonMap("name", "lpar1"));
        while (!task.isTaskEnded()) task.waitForTaskToEnd();
        assertEquals("lpar1", result);
    }
}
