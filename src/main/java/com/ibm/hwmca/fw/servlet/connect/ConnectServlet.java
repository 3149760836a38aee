package com.ibm.hwmca.fw.servlet.connect;

import com.ibm.hwmca.fw.license.LicenseManager;
import com.ibm.hwmca.fw.license.ViewLicensesTask;
import com.ibm.hwmca.fw.log.LoggerNativeHookImpl;
import com.ibm.hwmca.fw.log.LoggerTasklet;
import com.ibm.hwmca.fw.managed.StartHMC;
import com.ibm.hwmca.fw.managed.User;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.servlet.util.ServletRuntime;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.system.KeepAliveTasklet;
import com.ibm.hwmca.fw.system.StartupApp;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.task.TaskLauncher;
import com.ibm.hwmca.fw.tasklet.Client;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.util.ManagePersistedObjects;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.util.Collections;
import java.util.Locale;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The connection of a browser (/connect), and the start of the web application, which runs as
 * the console's unified program in the HTML user interface.
 * <p>
 * A logon (user, password) is checked against the console's users; it makes the browser's HMC
 * session (a browser that was connected to another one leaves it disconnected), asks the
 * ConnectServer tasklet about the user, and shows the licences where the user has not viewed
 * them all; while their task is open, every step here shows it first. The browser then goes on
 * here: proceed=no or session=cancel logs the user off,
 * session=&lt;id&gt; connects the browser to a disconnected session of the user, session=new goes
 * on in the new one; else the task the session shows, the user's disconnected sessions
 * (ConnectTask) and then the startup task (StartupApp) are shown.
 */
public class ConnectServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    private static final String TRACE_MASKT = "XUCNSRVT";

    /** HMC session attributes of what ConnectServer told of the user. */
    public static final String PASSWORD_EXPIRED = "passwordExpired", UI_STYLE = "uiStyle";

    /** How long the logon waits for the licence panel, in milliseconds. */
    private static final long LICENSE_WAIT = 10000;

    /** HMC session attribute of the thread that runs the licence task of the logon. */
    private static final String LICENSES = "licenses";

    /**
     * The web application's start: what the console's start sets up for the tasks of its users.
     */
    public void init()
    {
        CommonSystem system = CommonSystem.getCommonSystem();
        system.setLocation(CommonSystem.LOCATION_UNIFIED);
        system.setUsingHTML(true);
        LoggerTasklet.setLoggerNativeHook(LoggerNativeHookImpl.getInstance());
        ManagePersistedObjects.waitForRestore();
        StartHMC.addTasks();
        Thread keepAlive = new Thread(() -> {
            try {
                new Client(KeepAliveTasklet.class.getName(), null).init();
            } catch (TaskletException e) {
                Trace.trace(TRACE_MASKT, e);
            }
        }, "KeepAliveTasklet");
        keepAlive.setDaemon(true);
        keepAlive.start();
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        String userName = request.getParameter("user");
        String password = request.getParameter("password");
        User user = (userName == null || password == null) ? null : User.getUser(userName);
        if (user == null || user.isDisabled() || !user.isPasswordValid(password)) {
            Trace.trace(TRACE_MASKT, "logon of " + userName + " refused");
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            logonPage(response, "The user or the password is not correct.");
            return;
        }
        HttpSession http = request.getSession(true);
        HMCSession previous = HMCSession.getHMCSession(http, false);
        if (previous != null) {
            previous.setDisconnected(true);
            http.removeAttribute(HMCSession.SESSION_ATTRIBUTE);
        }
        request.changeSessionId();
        HMCSession session = HMCSession.getHMCSession(http, true);
        final ClientUserContext context = new ClientUserContext(user.getUserName(), session.getSessionId());
        context.setLocales(Collections.list(request.getLocales()).toArray(new Locale[0]));
        context.attachToThread(false);
        context.setHMCSession(session);
        session.setUserContext(context);
        ConnectClient connectClient = new ConnectClient();
        session.setSessionAttribute(PASSWORD_EXPIRED, Boolean.valueOf(connectClient.isPasswordExpired(user.getUserName())));
        session.setSessionAttribute(UI_STYLE, connectClient.getUIStyleForUser(user.getUserName()));
        connectClient.dispose();
        Trace.trace(TRACE_MASKT, "user " + user.getUserName() + " logged on in " + session);

        // the licence task holds its thread until the user is done with it
        Thread licenses = new Thread(() -> {
            context.attachToThread(true);
            LicenseManager.getLicenseManager().runViewTaskIfNeeded();
        }, "Licenses_" + session.getSessionId());
        session.setSessionAttribute(LICENSES, licenses);
        licenses.start();
        if (!licenses(session, response)) next(session, response);
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        HttpSession http = request.getSession(false);
        HMCSession session = (http == null) ? null : HMCSession.getHMCSession(http, false);
        if (session == null || session.getUserContext() == null) {
            logonPage(response, null);
            return;
        }
        ServletRuntime.getRuntime().attachUserContextToServletThread(request);
        String choice = request.getParameter("session");
        if ("no".equals(request.getParameter("proceed")) || "cancel".equals(choice)) {
            session.destroy();
            logonPage(response, null);
        } else if (licenses(session, response)) {
            // the licence task open for the session is shown first
        } else if ("new".equals(choice)) {
            startup(session, response);
        } else if (choice != null) {
            HMCSession chosen = HMCSession.getHMCSession(choice);
            if (chosen == null || !chosen.isDisconnected()
                || !chosen.getUserContext().getUserName().equals(session.getUserContext().getUserName())) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND, "No disconnected session " + choice + " of the user");
                return;
            }
            session.destroy(0, false);
            chosen.connect(http);
            Trace.trace(TRACE_MASKT, "browser connected to " + chosen);
            startup(chosen, response);
        } else {
            next(session, response);
        }
    }

    /** Whether the licence task of the session's logon is open. */
    public static boolean licensesOpen(HMCSession session)
    {
        Thread licenses = (Thread) session.getSessionAttribute(LICENSES);
        return licenses != null && licenses.isAlive();
    }

    /**
     * While the licence task of the session is open, the browser is sent to its panel (waited for
     * at most LICENSE_WAIT, else refused for now) and true is answered.
     */
    private static boolean licenses(HMCSession session, HttpServletResponse response) throws IOException
    {
        long end = System.currentTimeMillis() + LICENSE_WAIT;
        while (licensesOpen(session)) {
            for (PanelModelTaskPortal portal : session.getRunningTasks()) {
                if (portal.getPresentationTask() instanceof ViewLicensesTask && portal.getCurrentPanelModel() != null) {
                    toPanel(portal, response);
                    return true;
                }
            }
            if (System.currentTimeMillis() > end) {
                response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "The licences are not shown yet");
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        }
        return false;
    }

    /** The task of the session that shows a panel, or null. */
    private static PanelModelTaskPortal showing(HMCSession session)
    {
        for (PanelModelTaskPortal portal : session.getRunningTasks()) {
            if (portal.getCurrentPanelModel() != null) return portal;
        }
        return null;
    }

    /**
     * The browser goes on to the task the session shows, else to the user's disconnected
     * sessions, else to the startup task.
     */
    private void next(HMCSession session, HttpServletResponse response) throws IOException
    {
        PanelModelTaskPortal portal = showing(session);
        if (portal == null) {
            PresentationTask connect = start(ConnectTask.class.getName(), session);
            portal = (connect == null) ? null : connect.getPanelModelTaskPortal();
            if (portal == null || portal.getCurrentPanelModel() == null) {
                startup(session, response);
                return;
            }
        }
        toPanel(portal, response);
    }

    private void startup(HMCSession session, HttpServletResponse response) throws IOException
    {
        if (licenses(session, response)) return;
        PresentationTask startup = start(StartupApp.class.getName(), session);
        if (startup == null) {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "The startup task did not start");
            return;
        }
        toPanel(startup.getPanelModelTaskPortal(), response);
    }

    /** Starts a task in the session and waits until it shows its panel or ends. */
    private static PresentationTask start(String className, HMCSession session)
    {
        try {
            return TaskLauncher.startTask(new PresentationTaskParms(), className, session, true);
        } catch (Exception e) {
            Trace.trace(TRACE_MASKT, e);
            return null;
        }
    }

    private static void toPanel(PanelModelTaskPortal portal, HttpServletResponse response) throws IOException
    {
        response.sendRedirect(ServletRuntime.getRuntime().getHMCContextPath() + "/panel?task=" + portal.getTaskId());
    }

    /** The logon form, with the reason of a refusal. */
    private static void logonPage(HttpServletResponse response, String refusal) throws IOException
    {
        response.setContentType("text/html; charset=UTF-8");
        response.getWriter().print("<html><head><title>Log on</title></head><body><h1>Log on</h1>"
            + (refusal == null ? "" : "<p>" + refusal + "</p>")
            + "<form method=\"post\" action=\"" + ServletRuntime.getRuntime().getHMCContextPath() + "/connect\">"
            + "<p><label>User <input type=\"text\" name=\"user\"></label></p>"
            + "<p><label>Password <input type=\"password\" name=\"password\"></label></p>"
            + "<button type=\"submit\">Log on</button></form></body></html>\n");
    }
}
