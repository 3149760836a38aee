package com.ibm.dpsm.api.runtime.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.dpsm.api.rest.RESTRPCClient;
import com.ibm.dpsm.api.rest.RESTRPCServer;
import com.ibm.dpsm.api.runtime.FFDCEventListener;
import com.ibm.dpsm.api.runtime.FFDCManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FFDCCallbackTest
{
    @Test(timeout = 60000)
    public void listenerArgumentCallsTheCallerBack() throws Exception
    {
        RESTRPCServer server = new RESTRPCServer(0, 0, null, null, null);
        FFDCManagementImpl impl = new FFDCManagementImpl();
        server.add("/FFDCManagement", impl);
        server.start();
        try {
            FFDCManager manager = (FFDCManager) RESTRPCClient.lookup(server.getServerLocation() + "/FFDCManagement", FFDCManager.class);
            final List<String> got = new ArrayList<String>();
            manager.addFFDCListener(new FFDCEventListener() {
                public void processException(String exception, String reporter, String sourceId, String probeId) {
                    got.add(exception + "@" + reporter);
                }

                public void processException(String className, String method, String msg, String stackTrace, String extendedData) {
                }
            });
            assertEquals(1, impl.listeners.size());
            assertTrue(impl.listeners.get(0) instanceof RESTRPCClient);
            impl.listeners.get(0).processException("NullPointerException", "server", "src", "probe");
            assertEquals("[NullPointerException@server]", got.toString());
        } finally {
            server.stop();
        }
    }
}
