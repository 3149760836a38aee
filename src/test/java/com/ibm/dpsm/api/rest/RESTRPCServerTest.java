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
import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RESTRPCServerTest
{
    private RESTRPCServer server;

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
}
