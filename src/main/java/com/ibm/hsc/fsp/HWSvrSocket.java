package com.ibm.hsc.fsp;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.util.HardwareServerMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * HWSvrSocket Class
 * <P>
 * The one TCP connection to the local hardware server (port 8877; the system property
 * hsc.hardwareServer.port moves it). A reader thread hands each incoming message to the handler
 * registered for its vport, a new-vport notice to the connection listener, and tells every
 * handler and the listener when the connection drops; it then connects again.
 * </P>
 */
public class HWSvrSocket extends Thread {

    /** Major/minor of the hardware server's notice of a new vport; payload as the FSP data query. */
    public static final int NEW_VPORT_MAJOR = 0x20;
    public static final int NEW_VPORT_MINOR = 0x05;

    private static final String LOCAL_HOST_NAME = "localhost";

    private static final int HARDWARE_SERVER_PORT = 8877;

    private static final int RECONNECT_WAIT = 5000;

    private static HWSvrSocket sInstance = null;

    /** Counts connects and disconnects, so a listener can tell whether it missed a loss of connection. */
    private static long sLastChangeCount = 0;

    private Socket mSocket = null;

    private OutputStream mOut = null;

    private Hashtable mVports = new Hashtable();

    private FspConnListener mConnListener = null;

    private String mHmcId = null;

    private HWSvrSocket() {
        super("HWSvrSocket");
        setDaemon(true);
    }

    public static synchronized HWSvrSocket getInstance() {
        if (sInstance == null) {
            sInstance = new HWSvrSocket();
            sInstance.start();
        }
        return sInstance;
    }

    public static synchronized long getLastChangeCount() {
        return sLastChangeCount;
    }

    private static synchronized void changed() {
        sLastChangeCount++;
    }

    static int getPort() {
        return Integer.getInteger("hsc.hardwareServer.port", HARDWARE_SERVER_PORT).intValue();
    }

    public void setConnListener(FspConnListener listener) {
        mConnListener = listener;
    }

    public void addVport(int vport, FspInDataHandler handler) {
        mVports.put(new Integer(vport), handler);
    }

    public void removeVport(int vport) {
        mVports.remove(new Integer(vport));
    }

    public String getHmcId() {
        return mHmcId;
    }

    public void setHmcId(String hmcId) {
        mHmcId = hmcId;
    }

    public void sendCommand(byte[] message) throws IOException {
        OutputStream out;
        synchronized (this) {
            // a command sent before the first connect waits for it
            long end = System.currentTimeMillis() + RECONNECT_WAIT;
            while (mOut == null && System.currentTimeMillis() < end) {
                try {
                    wait(end - System.currentTimeMillis());
                } catch (InterruptedException e) {
                    break;
                }
            }
            out = mOut;
        }
        if (out == null) {
            throw new IOException("not connected to the hardware server on port " + getPort());
        }
        synchronized (out) {
            out.write(message);
            out.flush();
        }
    }

    public void run() {
        while (true) {
            InputStream in;
            try {
                Socket socket = new Socket(LOCAL_HOST_NAME, getPort());
                synchronized (this) {
                    mSocket = socket;
                    mOut = socket.getOutputStream();
                    notifyAll();
                }
                in = socket.getInputStream();
            } catch (IOException e) {
                sleepQuietly();
                continue;
            }
            changed();
            HMCLogger.log("connected to the hardware server on port " + getPort());
            if (mConnListener != null) {
                mConnListener.hardwareServerConnected();
            }
            try {
                while (true) {
                    dispatch(new HardwareServerMessage(in));
                }
            } catch (IOException e) {
                HMCLogger.log("hardware server connection lost: " + e);
            }
            disconnected();
            sleepQuietly();
        }
    }

    private void dispatch(HardwareServerMessage msg) {
        if (msg.getMajorOpCode() == NEW_VPORT_MAJOR && msg.getMinorOpCode() == NEW_VPORT_MINOR) {
            if (mConnListener != null) {
                mConnListener.foundNewVport(msg);
            }
            return;
        }
        FspInDataHandler handler = (FspInDataHandler) mVports.get(new Integer(msg.getVirtualPort()));
        if (handler == null) {
            HMCLogger.log("no handler for " + msg);
            return;
        }
        handler.handleInData(msg);
    }

    private void disconnected() {
        synchronized (this) {
            try {
                mSocket.close();
            } catch (IOException e) {
                // already closed
            }
            mSocket = null;
            mOut = null;
        }
        changed();
        long time = getLastChangeCount();
        Enumeration handlers = mVports.elements();
        while (handlers.hasMoreElements()) {
            ((FspInDataHandler) handlers.nextElement()).disconnect(true, time);
        }
        if (mConnListener != null) {
            mConnListener.hardwareServerDisconnected();
        }
    }

    private void sleepQuietly() {
        try {
            Thread.sleep(RECONNECT_WAIT);
        } catch (InterruptedException e) {
            // go on
        }
    }
}
