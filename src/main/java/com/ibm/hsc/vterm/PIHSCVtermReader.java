package com.ibm.hsc.vterm;

import com.ibm.hsc.common.util.HardwareServerMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the hardware-server connection of a virtual terminal session: the partition's text goes
 * to the client, the open and close replies to the waiting PIHSCVtermPacketThread. When the
 * connection is lost during an open session, the packet thread retries it.
 */
class PIHSCVtermReader implements Runnable {

    static final int STATE_OPEN_PENDING = 1;
    static final int STATE_OPEN = 2;
    static final int STATE_CLOSED = 3;
    static final int STATE_RETRY = 5;
    /** the retry thread ended, the session is open again or failed */
    static final int STATE_RETRY_DONE = 6;

    /** reply status where the hardware server answered with an error */
    static final int STATUS_INTERNAL = 5;

    private PIHSCVtermPacketThread writethread;
    private OutputStream clientOut;
    private InputStream hsIn;
    private int currentState = STATE_OPEN_PENDING;
    /** status of the last open or close reply, null while it is awaited */
    private Integer replyStatus;

    PIHSCVtermReader(PIHSCVtermPacketThread wt, OutputStream clientOut) {
        this.writethread = wt;
        this.clientOut = clientOut;
    }

    void setHardwareServer(InputStream in) {
        hsIn = in;
    }

    public synchronized void setCurrentState(int state) {
        PIHSCVtermPacketThread.logVTMessage("reader state " + currentState + " -> " + state + " lpar " + writethread.lparId);
        currentState = state;
    }

    public synchronized int getCurrentState() {
        return currentState;
    }

    /** Sends a message of the session (not the partition's) to the client. */
    public void VTsessionMessage(String msg) {
        byte[] b = msg.getBytes();
        write(b, 0, b.length);
    }

    private void write(byte[] data, int offset, int length) {
        try {
            synchronized (clientOut) {
                clientOut.write(data, offset, length);
                clientOut.flush();
            }
        } catch (IOException e) {
            PIHSCVtermPacketThread.logVTMessage("client gone: " + e);
        }
    }

    synchronized void expectReply() {
        replyStatus = null;
    }

    /** @return the status of the awaited reply, -1 where none came in time */
    synchronized int waitReply(long timeout) {
        long end = System.currentTimeMillis() + timeout;
        while (replyStatus == null && System.currentTimeMillis() < end) {
            try {
                wait(end - System.currentTimeMillis());
            } catch (InterruptedException e) {
                break;
            }
        }
        return (replyStatus == null) ? -1 : replyStatus.intValue();
    }

    private synchronized void setReply(int status) {
        replyStatus = new Integer(status);
        notifyAll();
    }

    public void run() {
        InputStream in = hsIn;
        try {
            while (true) {
                HardwareServerMessage msg = new HardwareServerMessage(in);
                byte[] p = msg.getPayload();
                if (msg.getMajorOpCode() != HardwareServerMessage.VSERIAL_MAJOR) {
                    continue;
                }
                int minor = msg.getMinorOpCode();
                if (minor == HardwareServerMessage.VSERIAL_OPEN_MINOR + 1
                        || minor == HardwareServerMessage.VSERIAL_CLOSE_MINOR + 1) {
                    setReply(msg.isHSError() || p.length < 4 ? STATUS_INTERNAL : HardwareServerMessage.bytesToUInt(p, 0));
                } else if (p.length < 4 || HardwareServerMessage.bytesToUShort(p, 0) != writethread.lparId) {
                    continue;
                } else if (minor == HardwareServerMessage.VSERIAL_DATA_MINOR) {
                    write(p, 4, p.length - 4);
                } else if (minor == HardwareServerMessage.VSERIAL_CLOSED_MINOR) {
                    VTsessionMessage(PIHSCVtermUtils.VTY_FORCED_CLOSE);
                    setCurrentState(STATE_CLOSED);
                    writethread.endSession();
                }
            }
        } catch (IOException e) {
            PIHSCVtermPacketThread.logVTMessage("hardware server connection ended: " + e + " lpar " + writethread.lparId);
        }
        if (in == hsIn && getCurrentState() == STATE_OPEN) {
            VTsessionMessage(PIHSCVtermUtils.VTY_SESSION_RETRY);
            setCurrentState(STATE_RETRY);
            writethread.setRetryConnection(this);
        }
    }
}
