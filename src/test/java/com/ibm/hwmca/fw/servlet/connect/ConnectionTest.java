package com.ibm.hwmca.fw.servlet.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.User;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.task.TaskLauncher;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * The connection of a user: the ConnectServer tasklet answers ConnectClient, the user
 * reauthenticates, and a disconnected session is offered to connect to again.
 */
public class ConnectionTest
{
    private static HMCSession session(String user)
    {
        final Map<String, Object> attributes = new HashMap<String, Object>();
        HttpSession http = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class[] { HttpSession.class }, (proxy, m, args) -> {
                if (m.getName().equals("getAttribute")) return attributes.get(args[0]);
                if (m.getName().equals("setAttribute")) attributes.put((String) args[0], args[1]);
                return null;
            });
        HMCSession session = HMCSession.getHMCSession(http, true);
        session.setUserContext(new ClientUserContext(user, session.getSessionId()));
        return session;
    }

    private static void waitForEnd(PresentationTask task) throws InterruptedException
    {
        while (!task.isTaskEnded()) task.waitForTaskToEnd();
    }

    @Test(timeout = 30000)
    public void userConnects() throws Exception
    {
        CommonSystem.getCommonSystem().setUsingHTML(true);
        String name = "carol" + System.nanoTime();
        User user = new User(name, "Secret1", new UIInfo(new LocalizableText(name), new LocalizableText(name)));
        ManagedObjectManager.getManagedObjectManager().add(user);

        // the ConnectServer tasklet, through its client
        ConnectClient client = new ConnectClient();
        assertFalse(client.isPasswordExpired(name));
        assertEquals(user.getUIStyle(), client.getUIStyleForUser(name));
        user.setPasswordExpiration(1);
        user.setExpirationStartDate(System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L);
        assertTrue(client.isPasswordExpired(name));
        assertFalse(client.isPasswordExpired("nobody" + System.nanoTime()));
        client.dispose();

        // the user gives his password again
        HMCSession session = session(name);
        PresentationTask reauth = TaskLauncher.startTask(new PresentationTaskParms(),
            "com.ibm.hwmca.fw.servlet.activity.ReauthenticationTask", session, true);
        final PanelModel panel0 = reauth.getPanelModelTaskPortal().getCurrentPanelModel();
        // a wrong password, sent from another thread as the browser's actions are, shows its message on the task's panels
        new Thread(() -> panel0.performAction(null, "authenticate", Collections.singletonMap("password", "wrong"))).start();
        PanelModel message;
        while ((message = reauth.getPanelModelTaskPortal().getCurrentPanelModel()) == panel0) Thread.sleep(10);
        assertEquals("The password is not correct.", message.getValue("message").toString());
        assertEquals("Incorrect input", message.getTitle());
        message.performAction(null, "0", null);
        while (reauth.getPanelModelTaskPortal().getCurrentPanelModel() != panel0) Thread.sleep(10);
        // the right one ends the task with no message
        new Thread(() -> panel0.performAction(null, "authenticate", Collections.singletonMap("password", "Secret1"))).start();
        while (reauth.getPanelModelTaskPortal().getCurrentPanelModel() == panel0) Thread.sleep(10);
        assertTrue(reauth.getPanelModelTaskPortal().isPanelStackEmpty());
        waitForEnd(reauth);

        // a disconnected session of the user is offered to connect to again
        HMCSession old = session(name);
        old.setDisconnected(true);
        PresentationTask connect = TaskLauncher.startTask(new PresentationTaskParms(),
            "com.ibm.hwmca.fw.servlet.connect.ConnectTask", session, true);
        PanelModel panel = connect.getPanelModelTaskPortal().getCurrentPanelModel();
        assertEquals(1, panel.getTableModel("sessions").getRowCount());
        panel.performAction(null, "reconnect", null);
        waitForEnd(connect);
        assertEquals("/hmc/connect?session=" + old.getSessionId(), connect.getPanelModelTaskPortal().getRedirectURL());
    }

    @Test(timeout = 30000)
    public void aDeletedSessionEndsItsTasks() throws Exception
    {
        CommonSystem.getCommonSystem().setUsingHTML(true);
        String name = "dave" + System.nanoTime();
        HMCSession old = session(name);
        PresentationTask support = TaskLauncher.startTask(new PresentationTaskParms(),
            "com.ibm.hwmca.fw.servlet.support.SupportTask", old, true);
        old.setDisconnected(true);
        PresentationTask connect = TaskLauncher.startTask(new PresentationTaskParms(),
            "com.ibm.hwmca.fw.servlet.connect.ConnectTask", session(name), true);
        connect.getPanelModelTaskPortal().getCurrentPanelModel().performAction(null, "delete", null);
        waitForEnd(connect);
        // the session is gone, and its task has ended
        assertEquals(null, HMCSession.getHMCSession(old.getSessionId()));
        for (int i = 0; i < 200 && !support.isTaskEnded(); i++) Thread.sleep(50);
        assertTrue(support.isTaskEnded());
    }
}
