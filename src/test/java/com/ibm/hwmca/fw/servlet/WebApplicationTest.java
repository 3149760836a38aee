package com.ibm.hwmca.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.base.managed.BaseTaskKeys;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.User;
import com.ibm.hwmca.fw.managed.UserRole;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.task.AsyncTask;
import com.ibm.hwmca.fw.tasklet.PanelTaskTest;
import com.ibm.hwmca.fw.servlet.pmod.ModelEnabledBean;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.ExpressionEnabled;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmListModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmTableModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmTreeModel;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.taskcontroller.TaskControllerQueue;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.servlet.util.ServletRuntime;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.TraceHook;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.jsp.JettyJspServlet;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web application of src/main/webapp in Jetty, as `mvn jetty:run` serves it.
 */
public class WebApplicationTest
{
    private static Server server;
    private static String base;
    private static final List<String> traces = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void startContainer() throws Exception
    {
        Trace.setTraceHook(new TraceHook() {
            public void trace(int id, String mask, String text) { traces.add(text); }
            public void processException(String a, String b, String c, String d, String e) { }
            public void traceBytes(int id, String mask, String prefix, byte[] bytes) { }
        });
        server = new Server(0);
        WebAppContext context = new WebAppContext();
        context.setContextPath("/hmc");
        // the web application, and a page of the tests that uses the model expression tag
        context.setBaseResource(new ResourceCollection(new String[] { "src/main/webapp", "src/test/webapp" }));
        context.setParentLoaderPriority(true);
        context.setAttribute("org.eclipse.jetty.containerInitializers",
            Arrays.asList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        context.addBean(new ServletContainerInitializersStarter(context), true);
        ServletHolder jsp = new ServletHolder("jsp", JettyJspServlet.class);
        jsp.setInitOrder(0);
        context.addServlet(jsp, "*.jsp");
        // shows a panel with a list model through the page
        context.addServlet(new ServletHolder(new HttpServlet() {
            protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
                req.setAttribute("panelModel", new PanelModel("com.ibm.hwmca.test.systems", new SystemsBean(), null));
                req.getRequestDispatcher("/expression.jsp").forward(req, resp);
            }
        }), "/test/expression");
        // makes and ends an HTTP session, as a logon and a logoff would
        context.addServlet(new ServletHolder(new HttpServlet() {
            protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                req.getSession(true).invalidate();
            }
        }), "/test/session");
        // the pending task controller scripts of the caller's HMC session: send=id sends one for
        // task id, check=id answers whether one was pending (and takes it)
        context.addServlet(new ServletHolder(new HttpServlet() {
            protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                HMCSession session = HMCSession.getHMCSession(req.getSession(true), true);
                TaskControllerQueue queue = TaskControllerQueue.getTaskControllerQueue(session);
                if (req.getParameter("send") != null) {
                    PanelModelTaskPortal portal = new PanelModelTaskPortal(null, session);
                    portal.setTaskId(req.getParameter("send"));
                    queue.sendScript("refresh();", portal);
                }
                if (req.getParameter("check") != null) {
                    resp.getWriter().print(queue.removeFromHistory(req.getParameter("check")) != null);
                }
            }
        }), "/test/pending");
        server.setHandler(context);
        CookieHandler.setDefault(new CookieManager());
        server.start();
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/hmc";
    }

    @AfterClass
    public static void stopContainer() throws Exception
    {
        server.stop();
        Trace.setTraceHook(null);
        // the web application's start made this program the console's unified one
        CommonSystem.getCommonSystem().setLocation(CommonSystem.LOCATION_SERVER);
    }

    private static HttpURLConnection get(String path) throws IOException
    {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        c.getResponseCode();
        return c;
    }

    @Test
    public void javascriptErrorIsLoggedAndTheBrowserSentBack() throws Exception
    {
        HttpURLConnection c = get("/JavascriptErrorHandler?errorText=x%20is%20undefined&errorURL=/hmc/a.js&errorLine=7&reloadURL=/hmc/page");
        assertEquals(302, c.getResponseCode());
        assertTrue(c.getHeaderField("Location").endsWith("/hmc/page"));
        assertTrue(traces.contains(" errorText == x is undefined"));

        // without reloadURL the handler ends in its exception branch: nothing is sent back
        c = get("/JavascriptErrorHandler?errorText=y&errorURL=/hmc/a.js&errorLine=8&taskId=42");
        assertEquals(200, c.getResponseCode());
        assertNull(c.getHeaderField("Location"));
        assertTrue(traces.contains(" reloadURL == null"));
    }

    @Test
    public void filterTakesTheAnsweredTaskOutOfThePendingSet() throws Exception
    {
        get("/test/pending?send=7");
        get("/test/pending?send=8");
        get("/JavascriptErrorHandler?errorText=z&reloadURL=/hmc/x&taskId=9");
        get("/JavascriptErrorHandler?errorText=z&reloadURL=/hmc/x&taskId=7");
        assertEquals("false", read(get("/test/pending?check=7")));
        assertEquals("true", read(get("/test/pending?check=8")));
    }

    private static String read(HttpURLConnection c) throws IOException
    {
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Posts a form; the answer's redirection, or its page where it has none. */
    private static String post(String path, String form) throws IOException
    {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return (c.getResponseCode() == 302) ? c.getHeaderField("Location") : String.valueOf(c.getResponseCode());
    }

    private static String location(String path) throws IOException
    {
        return get(path).getHeaderField("Location");
    }

    /** The page of the panel a redirection leads to. */
    private static String panel(String location) throws IOException
    {
        return read(get(location.substring(location.indexOf("/panel"))));
    }

    private static User user(String name, String password, boolean userProfiles)
    {
        UIInfo ui = new UIInfo(new LocalizableText(name), new LocalizableText(""));
        UserRole role = new UserRole(name + "role", ui);
        if (userProfiles) role.addPermittedObject(BaseTaskKeys.getObjectIdFromKey(BaseTaskKeys.USER_PROFILES));
        if (userProfiles) role.addPermittedObject(BaseTaskKeys.getObjectIdFromKey(BaseTaskKeys.SUPPORT));
        User user = new User(name, password, ui);
        user.addUserRole(role);
        ManagedObjectManager.getManagedObjectManager().add(user);
        return user;
    }

    @Test(timeout = 60000)
    public void usersLogOnReadTheLicensesReconnectAndSeeTheBaselineOfTheirTasks() throws Exception
    {
        String alice = "alice" + System.nanoTime(), bob = "bob" + System.nanoTime(), carol = "carol" + System.nanoTime();
        File console = new File(System.getProperty("CONSOLE_PATH"));
        new File(console, "data/licenses").mkdirs();
        try (InputStream rules = getClass().getResourceAsStream("/console/data/password_rules.xml")) {
            Files.copy(rules, new File(console, "data/password_rules.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        user(alice, "Secret1", true);
        user(bob, "Secret2", false);
        user(carol, "Secret3", true).setDisabled(true);
        Files.write(new File(console, "data/licenses/b-license.txt").toPath(), "terms".getBytes());
        Files.write(new File(console, "kept.txt").toPath(), "kept".getBytes());
        Files.write(new File(console, "baseline.merged.lst").toPath(), "0000  /console/gone.txt\n".getBytes());

        assertEquals("403", post("/connect", "user=" + alice + "&password=wrong"));
        assertEquals("403", post("/connect", "user=" + carol + "&password=Secret3"));
        assertTrue(read(get("/support/baseline/current")).contains("You are not authorized to view the baseline."));

        // the licences, then the startup panel
        String licenses = post("/connect", "user=" + alice + "&password=Secret1");
        String page = panel(licenses);
        assertTrue(page, page.contains("<p>b-license.txt</p><p>terms</p>"));
        // no step passes the open licences
        assertEquals(licenses, location("/connect?session=new"));
        assertTrue(location("/support").endsWith("/hmc/connect"));
        String baseline = location("/support/baseline/current");
        assertEquals(licenses, location(baseline.substring(baseline.indexOf("/connect"))));
        String next = post(licenses.substring(licenses.indexOf("/panel")), "action=ok");
        assertTrue(next, next.endsWith("/hmc/connect"));
        page = panel(location("/connect"));
        assertTrue(page, page.contains("<h1>Welcome</h1>") && page.contains("User: " + alice));
        String report = read(get("/support/baseline/report"));
        assertTrue(report, report.matches("(?s).*Added or changed.*kept\\.txt.*Deleted.*/console/gone\\.txt.*"));
        assertTrue(read(get("/support/baseline/nothing")).contains("The request /nothing is not known."));

        // the support task frames its servlet, which shows the baseline pages
        page = panel(location("/support"));
        String frame = page.replaceAll("(?s).*<iframe src=\"/hmc([^\"]*)\".*", "$1");
        assertTrue(read(get(frame)).contains("/hmc/support/baseline/current"));

        // bob, in the same browser, leaves alice's session disconnected and may not see the baseline
        String bobs = post("/connect", "user=" + bob + "&password=Secret2");
        post(bobs.substring(bobs.indexOf("/panel")), "action=ok");
        assertTrue(read(get("/support/baseline/current")).contains("You are not authorized to view the baseline."));
        assertEquals(403, get("/support").getResponseCode());

        // alice comes back and reconnects to her session
        String offer = post("/connect", "user=" + alice + "&password=Secret1");
        page = panel(offer);
        assertTrue(page, page.contains("<table border=\"1\" id=\"sessions\">"));
        String reconnect = post(offer.substring(offer.indexOf("/panel")), "action=reconnect&sessions.selected=0");
        assertTrue(reconnect, reconnect.matches(".*/hmc/connect\\?session=\\d+"));
        assertTrue(panel(location(reconnect.substring(reconnect.indexOf("/connect")))).contains("User: " + alice));
        assertTrue(read(get("/support/baseline/current")).contains("kept.txt"));

        // the keep-alive tasklet started with the web application carries a task to the local session
        AsyncTask.startLocalTask(PanelTaskTest.NamePanelTasklet.class.getName(), new LocalizableText("Name"), null);
    }

    @Test
    public void aRequestOfNoSessionRunsForNoUserOnAThreadThatServedAnother() throws Exception
    {
        String dave = "dave" + System.nanoTime();
        user(dave, "Secret4", true);
        ClientUserContext context = new ClientUserContext(dave, null);
        HttpServletRequest cookieless = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class }, (proxy, m, args) -> null);
        ObjectId userProfiles = BaseTaskKeys.getObjectIdFromKey(BaseTaskKeys.USER_PROFILES);
        context.attachToThread(false);
        assertNotNull(ManagedObjectManager.getManagedObjectManager().get(userProfiles));
        // another pooled thread that served the user serves a request of no session
        Thread other = new Thread(() -> {
            context.attachToThread(false);
            ServletRuntime.getRuntime().attachUserContextToServletThread(cookieless);
        });
        other.start();
        other.join();
        ServletRuntime.getRuntime().attachUserContextToServletThread(cookieless);
        assertNull(ManagedObjectManager.getManagedObjectManager().get(userProfiles));
    }

    /** The bean of a panel with a list of systems whose texts the page sets. */
    public static class SystemsBean implements ModelEnabledBean
    {
        static final String[] texts = new String[2];
        public PmListModel getListModel(String name) { return "systems".equals(name) ? new SystemsList() : null; }
        public PmTableModel getTableModel(String name) { return null; }
        public PmTreeModel getTreeModel(String name) { return null; }
    }

    static class SystemsList implements PmListModel, ExpressionEnabled
    {
        public int getSize() { return SystemsBean.texts.length; }
        public Object getElementAt(int index) { return SystemsBean.texts[index]; }
        public void setSelected(int[] selected) {}
        public int[] getSelected() { return new int[0]; }
        public void setExpression(String text, int index) { SystemsBean.texts[index] = text; }
    }

    @Test
    public void modelExpressionTagSetsTheTextOfTheModel() throws Exception
    {
        assertEquals("done", read(get("/test/expression")).trim());
        assertEquals("Systems", SystemsBean.texts[1]);
    }

    @Test
    public void sessionListenerHearsTheSessionEnd() throws Exception
    {
        get("/test/session");
        boolean heard = false;
        for (String t : traces) heard |= t.startsWith("HTTP Session ") && t.endsWith(" has been destroyed.");
        assertTrue(heard);
    }
}
