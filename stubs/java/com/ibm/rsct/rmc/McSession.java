/*
 * Stand-in for an RMC session (com.ibm.rsct.rmc): a connection to the RMC daemon, here the
 * RmcDaemon stand-in on host rsct.rmc.host (default localhost), port rsct.rmc.port (default
 * 657). A session with a time limit (seconds, 0 for none) gives up waiting for an answer after it.
 */
package com.ibm.rsct.rmc;

import com.ibm.rsct.util.CuException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class McSession {
    private final Socket socket;
    private final ObjectOutputStream out;
    private final ObjectInputStream in;
    private final McSessionEndedCB callback;
    private final Object userData;

    public McSession(McSessionEndedCB callback, Object userData) throws CuException {
        this(0, 0, callback, userData);
    }

    public McSession(int securityLevel, int timeout, McSessionEndedCB callback, Object userData)
            throws CuException {
        this.callback = callback;
        this.userData = userData;
        String host = System.getProperty("rsct.rmc.host", "localhost");
        int port = Integer.getInteger("rsct.rmc.port", 657);
        try {
            socket = new Socket(host, port);
            socket.setSoTimeout(timeout * 1000);
            out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            in = new ObjectInputStream(socket.getInputStream());
        } catch (IOException e) {
            throw new CuException(1, null, "Could not start a session with the RMC daemon on " + host + ":"
                    + port + ": " + e.getMessage());
        }
    }

    /** Sends one request to the daemon and returns its answer. */
    synchronized Object call(Object[] request) throws CuException {
        try {
            out.writeObject(request);
            out.flush();
            out.reset();
            return in.readObject();
        } catch (SocketTimeoutException e) {
            throw new CuException(52, null, "The specified time limit has been exceeded.");
        } catch (IOException | ClassNotFoundException e) {
            if (callback != null)
                callback.sessionInterrupted(userData);
            throw new CuException(3, null, "The session with the RMC daemon was interrupted: " + e.getMessage());
        }
    }

    public void endSession() throws CuException {
        try {
            socket.close();
        } catch (IOException e) {
            throw new CuException(3, null, e.getMessage());
        }
    }

    public String toString() {
        return "McSession[" + socket.getRemoteSocketAddress() + "]";
    }
}
