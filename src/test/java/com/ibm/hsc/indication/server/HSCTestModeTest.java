package com.ibm.hsc.indication.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.indication.client.HSCHandlerSubscription;
import com.ibm.hsc.indication.client.HSCSocket;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** The indication server's test mode, as HSCSocketTest uses it: events after "s", none after "u". */
public class HSCTestModeTest {

    @Test(timeout = 60000)
    public void aClientWithoutKeySubscribesAndUnsubscribes() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
                HSCEventIndicationMgr.class.getName(), String.valueOf(port), "IBMHSC_Partition", "4")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try {
            Socket soc = null;
            for (int i = 0; soc == null; i++) {
                try {
                    soc = new Socket("localhost", port);
                } catch (java.net.ConnectException notYet) {
                    assertTrue(i < 100 && server.isAlive());
                    Thread.sleep(100);
                }
            }
            HSCSocket hsoc = new HSCSocket(soc, false);
            HSCHandlerSubscription sub = new HSCHandlerSubscription(4, "IBMHSC_Partition", true, "root", "pw", null);
            sub.setSubId(-2);
            hsoc.writeObject(sub);
            HSCEvent evt;
            do {
                evt = (HSCEvent) hsoc.readObject();
            } while (evt == null || evt.getEventType() != 4);
            assertEquals("IBMHSC_Partition", evt.getObjectType());

            HSCHandlerSubscription unsub = new HSCHandlerSubscription(4, "IBMHSC_Partition", false, "root", "pw", null);
            unsub.setSubId(-2);
            hsoc.writeObject(unsub);
            // what was sent before the unsubscription drains, then nothing comes (the server waits up to 5 s between reads)
            long quiet = 0;
            for (long end = System.currentTimeMillis() + 40000; quiet < 3000 && System.currentTimeMillis() < end;) {
                long t = System.currentTimeMillis();
                quiet = (hsoc.readObject() == null) ? quiet + System.currentTimeMillis() - t : 0;
            }
            assertTrue("events go on after the unsubscription", quiet >= 3000);
            hsoc.close();
        } finally {
            server.destroy();
        }
    }
}
