package com.ibm.hsc.indication.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.indication.client.HSCCltEventQueue;
import com.ibm.hsc.indication.client.HSCEvent;
import com.ibm.hsc.indication.client.HSCSSLSocketCreatorImpl;
import com.ibm.hsc.indication.client.HSCSocket;
import com.ibm.hsc.indication.client.HSCSubscription;
import com.ibm.hsc.indication.client.HSCSubscriptionMgr;
import com.ibm.hsc.indication.client.HSCSubscriptionMgrFactory;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.base.network.NetworkInfo;
import com.ibm.hwmca.base.network.NetworkInterfaceInformation;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedEvent;
import com.ibm.hwmca.fw.network.NetworkSettingsChangedManager;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The indication server over SSL: an authenticated client receives what is sent, another is refused. */
public class HSCEventIndicationMgrTest {

    static void makeKeyStore(File ks) throws Exception {
        ks.delete();
        ks.getParentFile().mkdirs();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "hmc", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "testpass",
                "-keypass", "testpass").inheritIO().start();
        assertEquals(0, p.waitFor());
        System.setProperty("javax.net.ssl.keyStore", ks.getPath());
        System.setProperty("javax.net.ssl.keyStorePassword", "testpass");
        System.setProperty("javax.net.ssl.trustStore", ks.getPath());
    }

    private static RObject cec(String name, int state) throws Exception {
        RObject o = new RObject("root/ibmhscS1_0", 29);
        o.setProperty("CreationClassName", "IBMHSC_ComputerSystem");
        o.setProperty("Name", name);
        o.setProperty("State", new org.snia.wbem.cim.UnsignedInt8((short) state));
        return o;
    }

    /** A socket reads only the classes its peer sends: an object of another class ends the connection unread. */
    @Test(timeout = 20000)
    public void anObjectOfAnotherClassIsRefused() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            HSCSocket client = new HSCSocket(new java.net.Socket("localhost", s.getLocalPort()), false);
            java.io.ObjectOutputStream server = new java.io.ObjectOutputStream(s.accept().getOutputStream());
            server.writeObject(new java.util.Date());
            server.flush();
            try {
                while (client.readObject() == null) {
                }
                fail("a Date was read");
            } catch (java.io.IOException expected) {
            }
            client.close();
        }
    }

    @Test(timeout = 40000)
    public void subscribedClientReceivesIndications() throws Exception {
        makeKeyStore(new File("target/test-console/indication.p12"));
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        HSCEventIndicationMgr server = new HSCEventIndicationMgr(port);
        try {
            // the listener thread opens its SSL server socket after the key store is read
            for (int i = 0; i < 100; i++) {
                try (java.net.Socket probe = new java.net.Socket("localhost", port)) {
                    break;
                } catch (java.net.ConnectException notYet) {
                    Thread.sleep(100);
                }
            }
            // a client without the server's key
            HSCSocket rogue = new HSCSocket(new HSCSSLSocketCreatorImpl().createSSLSocket("localhost", port), false);
            rogue.writeObject(new HSCSubscription(4, "IBMHSC_ComputerSystem", true, "forged.key"));

            HSCSubscriptionMgr sm = HSCSubscriptionMgrFactory.createSubscriptionMgr("localhost",
                    "root/ibmhscS1_0", port, true, -1, null, null);
            HSCCltEventQueue queue = new HSCCltEventQueue(null);
            sm.subscribe(4, "IBMHSC_ComputerSystem", null, null, queue);
            sm.subscribe(16, "IBMHSC_ComputerSystem", null, null, queue);
            sm.subscribe(661, "IBMHSC_Console", null, null, queue);

            server.sendIndication(4, cec("9117-MMA*1000", 1), cec("9117-MMA*1000", 0));
            server.sendIndication(16, cec("9117-MMA*2000", 1), null);
            server.sendIndication(1, cec("9117-MMA*3000", 1), null); // not subscribed

            HSCEvent e1 = queue.getEvent();
            assertEquals(4, e1.getEventType());
            assertEquals("IBMHSC_ComputerSystem", e1.getObjectType());
            assertEquals("9117-MMA*1000", ((RClientObject) e1.getNewRObject()).getProperty("Name"));
            assertEquals(Short.valueOf((short) 0),
                    Short.valueOf(((org.snia.wbem.cim.UnsignedInt8) ((RClientObject) e1.getOldRObject()).getProperty("State")).shortValue()));
            HSCEvent e2 = queue.getEvent();
            assertEquals(16, e2.getEventType());
            assertNull(e2.getOldRObject());

            // the console's address changed
            File ifcfg = File.createTempFile("ifcfg", ".properties");
            java.nio.file.Files.write(ifcfg.toPath(), "IFNAME=eth0\nMAC_ADDR=020000000001\nIP_ADDR=192.0.2.10\n".getBytes());
            NetworkInterfaceInformation eth0 = new NetworkInterfaceInformation();
            eth0.loadFromPropertiesFile(ifcfg.getPath());
            NetworkSettingsChangedManager.getNetworkSettingsChangedManager().notify(new NetworkSettingsChangedEvent(this,
                    new NetworkInfo(), Arrays.asList(eth0), null));
            HSCEvent e3 = queue.getEvent();
            assertEquals(661, e3.getEventType());
            assertEquals("192.0.2.10", ((Hashtable) e3.getOldRObject()).get(NWChangeListener.IPAddress));

            // a handler subscribing from its callback, on the reader thread, gets the new subscription's events
            BlockingQueue<Object> subscribed = new LinkedBlockingQueue<>();
            sm.subscribe(2, "IBMHSC_ComputerSystem", null, null, (evt, mgr, id) -> {
                try {
                    subscribed.add(mgr.subscribe(1, "IBMHSC_ComputerSystem", null, null, queue));
                } catch (HSCException e) {
                    subscribed.add(e);
                }
            });
            server.sendIndication(2, cec("9117-MMA*2000", 1), null);
            Object id = subscribed.poll(10, TimeUnit.SECONDS);
            assertTrue("subscribed from the callback: " + id, id instanceof Integer);
            // the reader thread reads its acknowledgement once the callback has returned
            while (!sm.allAcknowledged()) {
                Thread.sleep(50);
            }
            server.sendIndication(1, cec("9117-MMA*3000", 1), null);
            assertEquals(1, queue.getEvent().getEventType());

            // the forged subscription was read and not acknowledged
            Object got;
            while ((got = rogue.readObject()) != null) {
                assertTrue("refused client got " + got, false);
            }
            sm.close();
            rogue.close();
        } finally {
            server.close();
        }
    }
}
