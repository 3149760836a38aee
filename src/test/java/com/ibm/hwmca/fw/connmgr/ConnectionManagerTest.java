package com.ibm.hwmca.fw.connmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A local client on the user port: authenticates through HMCLocalAuthenticator, then sends
 * ConnectionInfo requests (heartbeat, add, close) and reads the server's replies.
 */
public class ConnectionManagerTest {

    @BeforeClass
    public static void start() throws Exception {
        // The console's user registry (read through the access control client).
        File registry = File.createTempFile("usm", ".properties");
        registry.deleteOnExit();
        Files.write(registry.toPath(), "user.hscroot=hmcsuperadmin\npassword.hscroot=abc123\n".getBytes());
        System.setProperty("dpsm.userRegistry.file", registry.getPath());
        // The servers take plain sockets only when they start so: main, run as a user runs it, sets up
        // the unified console with plain sockets (USE_PLAIN_SOCKETS_FOR_IPC) and the user validator.
        if (ConnectionManager.getManager() != null) {
            ConnectionManager.close();
        }
        System.setProperty("USE_PLAIN_SOCKETS_FOR_IPC", "true");
        ConnectionManager.main(new String[0]);
        System.clearProperty("USE_PLAIN_SOCKETS_FOR_IPC");
    }

    @AfterClass
    public static void stop() {
        ConnectionManager.close();
    }

    private Socket socket;
    private ObjectOutputStream out;
    private ObjectInputStream in;

    private boolean logon(String password) throws Exception {
        socket = new Socket("127.0.0.1", ConnectionManager.USER_PORT);
        socket.setSoTimeout(10000);
        return new HMCLocalAuthenticator(socket).verifyUseridAndPassword("hscroot", password.getBytes("UTF-8"));
    }

    private Object request(ConnectionInfo info) throws Exception {
        out = new ObjectOutputStream(socket.getOutputStream());
        out.writeObject(info);
        out.flush();
        in = new ObjectInputStream(socket.getInputStream());
        return in.readObject();
    }

    private int bump(Socket s, int value) throws Exception {
        s.getOutputStream().write(value);
        s.getOutputStream().flush();
        return s.getInputStream().read();
    }

    @Test
    public void userConnectsAddsAndClosesAGroup() throws Exception {
        assertTrue(logon("abc123"));
        MultiConnectionReply single = (MultiConnectionReply) request(new SingleConnectConnectionInfo("bump bump", null, null));
        Socket heartbeat = socket;
        assertEquals(7, bump(heartbeat, 7));

        // The second connection reestablishes the session by its context id.
        socket = new Socket("127.0.0.1", ConnectionManager.USER_PORT);
        socket.setSoTimeout(10000);
        assertTrue(new HMCLocalAuthenticator(socket).verifyContext(single._contextID));
        ConnectionReply added = (ConnectionReply) request(new AddConnectConnectionInfo(null, single._id, single._contextID));
        assertEquals(single._contextID, added._contextID);
        assertEquals(9, bump(socket, 9));

        assertTrue(logon("abc123"));
        request(new CloseGroupConnectionInfo(single._id, single._contextID));
        assertTrue(logon("abc123"));
        try {
            request(new AddConnectConnectionInfo(null, single._id, single._contextID));
            fail("a closed group takes no connection");
        } catch (EOFException expected) {
        }
        heartbeat.close();
    }

    /** The server reads only the classes of the requests: a parm of another class ends the connection unread. */
    @Test
    public void aParmOfAnotherClassIsRefused() throws Exception {
        assertTrue(logon("abc123"));
        try {
            request(new SingleConnectConnectionInfo("bump bump", new java.util.ArrayList<String>(), null));
            fail("the server answered a request holding a list");
        } catch (java.io.IOException expected) {
        }
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        assertFalse(logon("wrong"));
        assertEquals(-1, socket.getInputStream().read());
    }
}
