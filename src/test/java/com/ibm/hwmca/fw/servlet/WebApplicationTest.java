package com.ibm.hwmca.fw.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.servlet.taskcontroller.TaskControllerQueue;
import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.TraceHook;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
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
        WebAppContext context = new WebAppContext("src/main/webapp", "/hmc");
        context.setParentLoaderPriority(true);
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

    @Test
    public void sessionListenerHearsTheSessionEnd() throws Exception
    {
        get("/test/session");
        boolean heard = false;
        for (String t : traces) heard |= t.startsWith("HTTP Session ") && t.endsWith(" has been destroyed.");
        assertTrue(heard);
    }
}
