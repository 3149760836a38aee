package com.ibm.hwmca.fw.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.net.LocalSocket;
import com.ibm.hwmca.fw.util.NativeProcessParameters;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import org.junit.Test;

/**
 * A "native process" connects to the bridge server through LocalSocket (to-Java) and a socket
 * on the from-Java port; a call goes to it and its result comes back.
 */
public class NativeBridgeServerTest {

    @Test(timeout = 20000)
    public void bridgePassesCallsAndResults() throws Exception {
        final NativeBridge[] connected = new NativeBridge[1];
        final NativeBridge bridge = new NativeBridge();
        bridge.addNativeBridgeListener(new NativeBridgeListener() {
            public void connectionEstablished(NativeBridge b) { synchronized (connected) { connected[0] = b; connected.notifyAll(); } }
            public void connectionClosed(NativeBridge b, java.io.IOException ioe) { }
        });
        // exec would start the native process; here the test plays it, so the bridge waits as
        // exec does.
        NativeBridge.ms_Starting.add(bridge);

        new NativeBridgeServer.Init().run();
        Socket fromJava = new Socket("127.0.0.1", NativeBridgeServer.NATIVE_BRIGE_FROM_JAVA_PORT);
        LocalSocket toJava = new LocalSocket(BaseFileControl.getFilePath("domainsocket") + NativeBridgeServer.HMC_SOCKET_FILE);
        DataOutputStream hello = new DataOutputStream(toJava.getOutputStream());
        hello.writeInt(fromJava.getLocalPort());
        hello.flush();
        synchronized (connected) {
            while (connected[0] == null) connected.wait();
        }
        assertEquals(bridge, connected[0]);

        final ObjectOutputStream nativeOut = new ObjectOutputStream(fromJava.getOutputStream());
        nativeOut.flush();
        final ObjectInputStream nativeIn = new ObjectInputStream(fromJava.getInputStream());
        Thread nativeSide = new Thread() {
            public void run() {
                try {
                    assertEquals("iqyvpd", nativeIn.readUTF());
                    assertEquals("java_xvpd_mgr", nativeIn.readUTF());
                    Object[] args = (Object[]) nativeIn.readObject();
                    nativeOut.writeObject(new Object[] { "done", args[0] });
                    nativeOut.flush();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        nativeSide.start();
        Object result = bridge.invokeNativeFunction("iqyvpd", "java_xvpd_mgr", new Object[] { "U78A0.001" });
        assertArrayEquals(new Object[] { "done", "U78A0.001" }, (Object[]) result);
        bridge.close();
        NativeBridgeServer.getNativeBridgeServer().close();
    }

    /** A native process: connects after its delay (ms), then answers each call with its name. */
    public static void main(String[] args) throws Exception {
        Thread.sleep(Long.parseLong(args[1]));
        Socket fromJava = new Socket("127.0.0.1", Integer.parseInt(args[2]));
        DataOutputStream hello = new DataOutputStream(new Socket("127.0.0.1", Integer.parseInt(args[3])).getOutputStream());
        hello.writeInt(fromJava.getLocalPort());
        hello.flush();
        ObjectOutputStream out = new ObjectOutputStream(fromJava.getOutputStream());
        out.flush();
        ObjectInputStream in = new ObjectInputStream(fromJava.getInputStream());
        while (in.readUTF().length() > 0) {
            in.readUTF();
            in.readObject();
            out.writeObject(args[0]);
            out.flush();
        }
    }

    private static NativeProcessParameters nativeProcess(String name, int delay) {
        return new NativeProcessParameters(new String[] { System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), NativeBridgeServerTest.class.getName(),
            name, String.valueOf(delay), String.valueOf(NativeBridgeServer.NATIVE_BRIGE_FROM_JAVA_PORT),
            String.valueOf(NativeBridgeServer.NATIVE_BRIGE_TO_JAVA_PORT) });
    }

    /** The process of the bridge that starts first connects last: each bridge still talks to its own. */
    @Test(timeout = 60000)
    public void twoBridgesStartingTogetherEachTalkToTheProcessTheyStarted() throws Exception {
        new NativeBridgeServer.Init().run();
        final NativeBridge first = new NativeBridge();
        NativeBridge second = new NativeBridge();
        Thread starting = new Thread() {
            public void run() {
                try {
                    first.exec(nativeProcess("first", 3000));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        starting.start();
        Thread.sleep(500);
        try {
            second.exec(nativeProcess("second", 0));
            assertEquals("first", first.invokeNativeFunction("iqyvpd", "name", new Object[0]));
            assertEquals("second", second.invokeNativeFunction("iqyvpd", "name", new Object[0]));
        } finally {
            starting.join();
            first.close();
            second.close();
            NativeBridgeServer.getNativeBridgeServer().close();
        }
    }

    @Test
    public void aProcessThatCannotStartLeavesNoBridgeWaiting() throws Exception {
        NativeBridge bridge = new NativeBridge();
        try {
            bridge.exec(new NativeProcessParameters("no-such-native-bridge-program"));
            fail("the program does not exist");
        } catch (IOException expected) {
        }
        assertFalse(NativeBridge.ms_Starting.contains(bridge));
    }
}
