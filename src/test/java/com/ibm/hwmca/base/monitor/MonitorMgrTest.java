package com.ibm.hwmca.base.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class MonitorMgrTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File runMonitor(int port, AtomicInteger pings) throws Exception {
        File marker = new File(tmp.getRoot(), "ping-failed-" + port);
        File config = new File(tmp.getRoot(), "monitor-" + port + ".xml");
        Files.write(config.toPath(), ("<monitors>"
            + "<action-type name='mark' class='com.ibm.hwmca.base.monitor.RunCommand' max-successes='1'/>"
            + "<monitor-group every-x-minutes='0'><monitor>"
            + "<condition class='com.ibm.hwmca.base.monitor.MonitorPing' arg='timeout_milliseconds=1000;read_log=false'/>"
            + "<action type='mark' arg='program=touch " + marker + "' mark='m1'/>"
            + "</monitor></monitor-group></monitors>").getBytes());
        System.setProperty("MONITOR_PING_PORT", String.valueOf(port));
        new MonitorMgr(config.getPath()).run();
        for (int ix = 0; ix < 50 && !marker.exists() && (pings == null || pings.get() == 0); ix++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        return marker;
    }

    @Test
    public void failedPingRunsTheActionAnAnsweringConsoleDoesNot() throws Exception {
        final AtomicInteger pings = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            pings.incrementAndGet();
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("ok\n".getBytes());
            exchange.close();
        });
        server.start();
        try {
            assertFalse(runMonitor(server.getAddress().getPort(), pings).exists());
        } finally {
            server.stop(0);
        }

        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        assertTrue(runMonitor(closedPort, null).exists());
    }

    @Test
    public void dumpTraceBufFindsNoProcessWithTheTraceLibrary() throws Exception {
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            System.getProperty("java.class.path"), DumpTraceBuf.class.getName(), "all").redirectErrorStream(true).start();
        process.getInputStream().transferTo(java.io.OutputStream.nullOutputStream());
        assertEquals(3, process.waitFor());
    }
}
