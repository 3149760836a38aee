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
