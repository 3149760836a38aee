package com.ibm.hsc.vterm;

import com.ibm.hsc.common.util.HardwareServerMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Hashtable;

/**
 * One client of the virtual terminal server. The client sends a request, a prefix, the length
 * of the rest in decimal digits, '*', and the rest: host*port*partition id*type-model*serial*session.
 * FFFF opens the partition's virtual serial port through the hardware server and then passes
 * text both ways, FFFA closes the partition's session (whoever holds it) and answers "Close
 * command sent", FFFQ answers '1' where a session of the partition is open here, else '0'.
 */
public class PIHSCVtermPacketThread implements Runnable {

    static final String OPEN_PREFIX = "FFFF";
    static final String CLOSE_PREFIX = "FFFA";
    static final String QUERY_PREFIX = "FFFQ";
    static final String CLOSE_SENT = "\r\n Close command sent \r\n";

    static final int MAX_OPEN_ATTEMPTS = 3;
    static final long REPLY_WAIT = 10000;

    /** open statuses of the hardware server */
    static final int STATUS_NOT_AVAIL = 1;
    static final int STATUS_NO_ACCESS = 2;
    static final int STATUS_RESERVED = 3;

    /** debug logger, null when debug is off */
    static VSerialPrintStream loggerFile = null;

    /** "type-model*serial*partition id" of each open session to its thread */
    private static Hashtable s_sessions = new Hashtable();

    private static int s_correlator = 1;

    private Socket sock;
    private OutputStream clientOut;
    private Socket hsSock;
    private OutputStream hsOut;
    private PIHSCVtermReader reader;
    private boolean registered = false;

    String hostName;
    int lparId;
    int session;
    /** the managed system, type-model*serial */
    String cfgString;
    /** terminal vport of the managed system, -1 where unknown */
    int vport = -1;
    VSerialHelper helper;
    boolean retryConn = false;

    public PIHSCVtermPacketThread(Socket sock, VSerialPrintStream logger) {
        this.sock = sock;
        if (logger != null) {
            loggerFile = logger;
        }
    }

    public static void logVTMessage(String msg) {
        if (loggerFile != null) {
            loggerFile.println(msg);
        }
    }

    public void run() {
        try {
            InputStream in = sock.getInputStream();
            clientOut = sock.getOutputStream();
            reader = new PIHSCVtermReader(this, clientOut);
            String[] req;
            while ((req = readRequest(in)) != null) {
                logVTMessage("request " + req[0] + " " + req[1]);
                if (!parse(req[1])) {
                    reader.VTsessionMessage(PIHSCVtermUtils.VTY_INVALID_CONN);
                    break;
                }
                if (req[0].equals(QUERY_PREFIX)) {
                    write(s_sessions.containsKey(key()) ? "1" : "0");
                } else if (req[0].equals(CLOSE_PREFIX)) {
                    closeSession();
                    break;
                } else if (req[0].equals(OPEN_PREFIX)) {
                    if (open()) {
                        passData(in);
                    }
                    break;
                } else {
                    reader.VTsessionMessage(PIHSCVtermUtils.VTY_INVALID_CONN);
                    break;
                }
            }
        } catch (IOException e) {
            logVTMessage("client connection ended: " + e);
        } finally {
            endSession();
        }
    }

    /** @return { prefix, rest } of the next request, null at the end of the stream */
    private static String[] readRequest(InputStream in) throws IOException {
        StringBuffer prefix = new StringBuffer();
        while (prefix.length() < 4) {
            int c = in.read();
            if (c < 0) {
                return null;
            }
            prefix.append((char) c);
        }
        int length = 0;
        for (int c = in.read(); c != '*'; c = in.read()) {
            if (c < '0' || c > '9' || length > (Integer.MAX_VALUE - (c - '0')) / 10) {
                return new String[] { prefix.toString(), "" };
            }
            length = length * 10 + (c - '0');
        }
        ByteArrayOutputStream rest = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n = 0; n < length;) {
            int got = in.read(buf, 0, Math.min(buf.length, length - n));
            if (got < 0) {
                return null;
            }
            rest.write(buf, 0, got);
            n += got;
        }
        return new String[] { prefix.toString(), new String(rest.toByteArray()) };
    }

    /** host*port*partition id*type-model*serial*session */
    private boolean parse(String rest) {
        String[] f = rest.split("\\*");
        if (f.length != 6) {
            return false;
        }
        try {
            hostName = f[0];
            lparId = Integer.parseInt(f[2]);
            cfgString = f[3] + "*" + f[4];
            session = Integer.parseInt(f[5]);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    private String key() {
        return cfgString + "*" + lparId;
    }

    private void write(String text) throws IOException {
        synchronized (clientOut) {
            clientOut.write(text.getBytes());
            clientOut.flush();
        }
    }

    private boolean open() {
        synchronized (s_sessions) {
            if (s_sessions.containsKey(key())) {
                reader.VTsessionMessage(PIHSCVtermUtils.VTY_ALREADY_OPEN);
                return false;
            }
            s_sessions.put(key(), this);
            registered = true;
        }
        reader.VTsessionMessage(PIHSCVtermUtils.VTY_OPEN_PENDING);
        helper = PIHSCVtermHelper.getInst(hostName);
        getTheVport(cfgString, helper);
        if (vport < 0) {
            reader.VTsessionMessage(PIHSCVtermUtils.VTY_FAIL_NOT_AVAIL);
            return false;
        }
        int rc = sendTheOpen(MAX_OPEN_ATTEMPTS, reader);
        if (rc < 0) {
            reader.VTsessionMessage(PIHSCVtermUtils.VTY_OPEN_FAIL);
        } else if (rc == 0) {
            reader.VTsessionMessage(PIHSCVtermUtils.VTY_OPEN_COMPLETE);
        }
        return rc == 0;
    }

    private void passData(InputStream in) throws IOException {
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            String text = new String(buf, 0, n);
            if (text.startsWith(CLOSE_PREFIX)) {
                closeSession();
                return;
            } else if (text.startsWith(QUERY_PREFIX)) {
                write("1");
            } else if (reader.getCurrentState() != PIHSCVtermReader.STATE_OPEN) {
                reader.VTsessionMessage(PIHSCVtermUtils.VTY_NO_CONN);
            } else {
                byte[] data = new byte[n];
                System.arraycopy(buf, 0, data, 0, n);
                send(HardwareServerMessage.VSERIAL_DATA_MINOR, data);
            }
        }
    }

    /** Sets vport to the terminal vport of the managed system cfg, -1 where the hardware server has none. */
    void getTheVport(String cfg, VSerialHelper h) {
        vport = -1;
        try {
            VSerialSystemInfo[] systems = h.getSystemInformation(System.getProperty("hsc.vterm.user", "root"),
                    System.getProperty("hsc.vterm.password", ""));
            for (int i = 0; systems != null && i < systems.length; i++) {
                if (systems[i] != null && cfg.equalsIgnoreCase(systems[i].m_type_model_serial)) {
                    vport = systems[i].m_hardware_server_vport_tty;
                }
            }
        } catch (SecurityException e) {
            logVTMessage("getTheVport refused: " + e.getMessage());
        }
        logVTMessage("vport of " + cfg + " is " + vport);
    }

    /**
     * Opens the partition's virtual serial port, connecting to the hardware server where needed.
     * @return 0 when open, a status above 0 where the hardware server refused it (the client is
     * told why), -1 where no attempt got an answer
     */
    int sendTheOpen(int attempts, PIHSCVtermReader rt) {
        for (int i = 0; i < attempts; i++) {
            int status;
            try {
                if (hsOut == null) {
                    connect(rt);
                }
                rt.expectReply();
                send(HardwareServerMessage.VSERIAL_OPEN_MINOR, null);
                status = rt.waitReply(REPLY_WAIT);
            } catch (IOException e) {
                logVTMessage("open attempt " + i + " failed: " + e);
                disconnect();
                status = -1;
            }
            if (status == 0) {
                rt.setCurrentState(PIHSCVtermReader.STATE_OPEN);
                return 0;
            }
            if (status > 0) {
                rt.VTsessionMessage(status == STATUS_NOT_AVAIL ? PIHSCVtermUtils.VTY_FAIL_NOT_AVAIL
                        : status == STATUS_NO_ACCESS ? PIHSCVtermUtils.VTY_FAIL_NO_ACCESS
                        : status == STATUS_RESERVED ? PIHSCVtermUtils.VTY_FAIL_RESERVE
                        : status == PIHSCVtermReader.STATUS_INTERNAL ? PIHSCVtermUtils.VTY_FAIL_INTERNAL
                        : PIHSCVtermUtils.VTY_FAIL_UNKNOWN);
                return status;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                break;
            }
        }
        return -1;
    }

    private void connect(PIHSCVtermReader rt) throws IOException {
        hsSock = new Socket(helper.getHSIPAddr(), Integer.getInteger("hsc.hardwareServer.port", 8877).intValue());
        hsOut = hsSock.getOutputStream();
        rt.setHardwareServer(hsSock.getInputStream());
        new Thread(rt, "vterm reader " + key()).start();
    }

    private synchronized void disconnect() {
        if (hsSock != null) {
            try {
                hsSock.close();
            } catch (IOException e) {
                // closed already
            }
        }
        hsSock = null;
        hsOut = null;
    }

    private void send(int minor, byte[] data) throws IOException {
        OutputStream out = hsOut;
        if (out == null) {
            throw new IOException("not connected to the hardware server");
        }
        HardwareServerMessage msg = HardwareServerMessage.buildVSerial(minor, vport, s_correlator++, lparId, session, data);
        synchronized (out) {
            out.write(msg.toBytes());
            out.flush();
        }
    }

    /**
     * FFFA: the session of the partition ends. Held by another client here, that client is told
     * and its session closed; else the close goes to the hardware server, which tells the
     * console that holds it.
     */
    private void closeSession() throws IOException {
        PIHSCVtermPacketThread holder = (PIHSCVtermPacketThread) s_sessions.get(key());
        int status = 0;
        if (holder != null && holder != this) {
            holder.reader.VTsessionMessage(PIHSCVtermUtils.VTY_FORCED_CLOSE);
            holder.endSession();
        } else if (holder == null) {
            helper = PIHSCVtermHelper.getInst(hostName);
            getTheVport(cfgString, helper);
            status = PIHSCVtermReader.STATUS_INTERNAL;
            if (vport >= 0 && helper != null) {
                try {
                    connect(reader);
                    reader.expectReply();
                    send(HardwareServerMessage.VSERIAL_CLOSE_MINOR, null);
                    status = reader.waitReply(REPLY_WAIT);
                } catch (IOException e) {
                    logVTMessage("close failed: " + e);
                }
            }
        }
        write(status == 0 ? CLOSE_SENT
                : status == STATUS_RESERVED ? PIHSCVtermUtils.VTY_CLOSE_RESERVE
                : status == PIHSCVtermReader.STATUS_INTERNAL || status < 0 ? PIHSCVtermUtils.VTY_CLOSE_INTERNAL
                : PIHSCVtermUtils.VTY_CLOSE_FAIL_PHYP);
    }

    /** Ends the session of this client: the port is closed, the connections too. */
    void endSession() {
        retryConn = false;
        boolean wasOpen = reader != null && reader.getCurrentState() == PIHSCVtermReader.STATE_OPEN;
        if (reader != null) {
            reader.setCurrentState(PIHSCVtermReader.STATE_CLOSED);
        }
        if (wasOpen) {
            try {
                send(HardwareServerMessage.VSERIAL_CLOSE_MINOR, null);
            } catch (IOException e) {
                logVTMessage("close at the end failed: " + e);
            }
        }
        synchronized (s_sessions) {
            if (registered && s_sessions.get(key()) == this) {
                s_sessions.remove(key());
            }
            registered = false;
        }
        disconnect();
        try {
            sock.close();
        } catch (IOException e) {
            // closed already
        }
    }

    /** The hardware-server connection was lost: PIHSCVtermRetry opens the session again. */
    void setRetryConnection(PIHSCVtermReader rt) {
        disconnect();
        retryConn = true;
        new PIHSCVtermRetry(this, rt).start();
    }

    void unSetRetryConnection() {
        retryConn = false;
    }
}
