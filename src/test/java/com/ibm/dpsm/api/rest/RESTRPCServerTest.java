package com.ibm.dpsm.api.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.log.Log;
import com.ibm.hwmca.fw.log.LogAttributes;
import com.ibm.hwmca.fw.log.LogEntryId;
import com.ibm.hwmca.fw.log.LoggerNativeHook;
import com.ibm.hwmca.fw.log.LoggerNativeHookImpl;
import com.ibm.hwmca.fw.log.LoggerNativeHookImplWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RESTRPCServerTest
{
    private RESTRPCServer server;

    /** Gives the stateful object of the call. */
    public static class State implements Callable<Object>
    {
        public Object call()
        {
            return RESTRPCServer.getStateful();
        }
    }

    /** Lets in the user u1 only, and records what the server tells it. */
    static class Gate implements RESTRPCClientAuthenticator, RESTRPCClientAuditor
    {
        final List<String> seen = new ArrayList<String>();

        public boolean isValidClient(String uid, String pwd, String host, String realm, String rest)
        {
            return "u1".equals(uid);
        }

        public boolean setUserContext(String uid, String pwd, String host, String realm, String rest)
        {
            seen.add("user " + uid + ":" + pwd + " " + host + " " + rest);
            return true;
        }

        public void setExecutionContext(Locale l, String tz)
        {
            seen.add("context " + l + " " + tz);
        }

        public String getUserName() { return null; }
        public String getUserPassword() { return null; }
        public Locale getUserLocale() { return null; }
        public String getRunAsUser() { return null; }

        public void audit(String requester, String user, String runAsUser, boolean authenticated, String requestID,
            String requesterLocation, String timeOfRequest, String requestPath, String clientAddress, String locale,
            String interfaceOperation, String status)
        {
            seen.add("audit " + user + " " + runAsUser + " " + requestPath + " " + locale + " " + interfaceOperation + " " + status
                + " " + requesterLocation.contains("RESTRPCServerTest"));
        }
    }

    @Before
    public void start() throws Exception
    {
        server = new RESTRPCServer(0, 0, null, null, null);
        server.start();
    }

    @After
    public void stop()
    {
        server.stop();
    }

    @Test(timeout = 60000)
    public void clientCallsTheObjectAtItsPath() throws Exception
    {
        LoggerNativeHook local = LoggerNativeHookImpl.getInstance();
        server.add("/LoggerNativeHook", new LoggerNativeHookImplWrapper(local));
        String url = server.getServerLocation() + "/LoggerNativeHook";
        assertTrue(RESTRPCClient.isRunning(url));
        LoggerNativeHook hook = (LoggerNativeHook) RESTRPCClient.lookup(url, LoggerNativeHook.class);
        assertEquals(local.isLibraryLoaded(), hook.isLibraryLoaded());
        assertEquals(local.jniGetTraces(new int[] { 1, 2 }) == null, hook.jniGetTraces(new int[] { 1, 2 }) == null);
    }

    @Test(timeout = 60000)
    public void unknownPathAndThrowingMethodReachTheCaller() throws Exception
    {
        assertFalse(RESTRPCClient.isRunning(server.getServerLocation() + "/Nope"));
        LoggerNativeHook none = (LoggerNativeHook) RESTRPCClient.lookup(server.getServerLocation() + "/Nope", LoggerNativeHook.class);
        try {
            none.jniPurge("x");
            fail();
        } catch (UndeclaredThrowableException e) {
            assertTrue(e.getCause().getMessage(), e.getCause() instanceof RemoteException && e.getCause().getMessage().contains("404"));
        }
        LoggerNativeHook failing = (LoggerNativeHook) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { LoggerNativeHook.class }, (p, m, a) -> {
                throw new HException("no log for " + a[0]);
            });
        server.add("/Failing", new LoggerNativeHookImplWrapper(failing));
        LoggerNativeHook hook = (LoggerNativeHook) RESTRPCClient.lookup(server.getServerLocation() + "/Failing", LoggerNativeHook.class);
        try {
            hook.jniGetLogHeader("L1");
            fail();
        } catch (HException e) {
            assertEquals("no log for L1", e.getMessage());
        }
        assertNull(RESTRPCServer.getStateful());
    }

    /** The client reads only the kinds of values that the services answer: a reply of another class fails unread. */
    @Test(timeout = 60000)
    public void aReplyOfAnotherClassIsRefused() throws Exception
    {
        server.add("/Point", new Callable<Object>() {
            public Object call()
            {
                return new java.awt.Point(1, 2);
            }
        });
        try {
            ((Callable<?>) RESTRPCClient.lookup(server.getServerLocation() + "/Point", Callable.class)).call();
            fail("the client read a reply holding a Point");
        } catch (RemoteException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("REJECTED"));
        }
    }

    @Test(timeout = 60000)
    public void callCarriesStatefulUserAndLocaleThroughTheAuthenticator() throws Exception
    {
        Gate gate = new Gate();
        RESTRPCServer guarded = new RESTRPCServer(0, 0, null, null, gate);
        guarded.add("/State", new State());
        guarded.start();
        try {
            String url = "http://u1:pw@localhost:" + guarded.getPort() + "/State";
            RESTRPCClient client = RESTRPCClient.lookup(url, Callable.class);
            client.setStateful("S1");
            client.setUser("runas");
            client.setLocale(Locale.GERMAN);
            assertEquals("S1", ((Callable<?>) client).call());
            assertEquals("[user u1:pw /State call(), context de runas, user null:null /State null, audit u1 runas /State de call() ok true]", gate.seen.toString());
            Callable<?> stranger = (Callable<?>) RESTRPCClient.lookup("http://u2:pw@localhost:" + guarded.getPort() + "/State", Callable.class);
            try {
                stranger.call();
                fail();
            } catch (RemoteException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("401"));
            }
        } finally {
            guarded.stop();
        }
    }
}
