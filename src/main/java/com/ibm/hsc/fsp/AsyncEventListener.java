/*
 * Runs a background thread that delivers asynchronous hardware server events to an
 * AsyncEventHandler. The constructor starts the thread at once, and it blocks until messages
 * arrive. initialize then sends a registration request for a vport through the shared HWSvrSocket,
 * and setRegResp logs a failed registration reply. addNewMessage lets the handler consume special
 * events directly and queues the rest, and run takes the queued ones one at a time through
 * getNextMessage, which waits on this object's monitor. close sets the closed flag and interrupts
 * the thread, so a blocked wait wakes, sees the flag and returns null, which ends the loop.
 */
package com.ibm.hsc.fsp;

import com.ibm.hmc.common.perf.Performance;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.HardwareServerMessage;
import com.ibm.hsc.common.util.HexDump;

import java.io.IOException;
import java.util.Vector;

/**
 * AsyncEventListener Class
 * <P>
 * This class is responsible for registering with the hardware server and receiving and processing all asynchronous
 * events from that entity.
 * </P>
 *
 *
 * @see AsyncEventHandler
 */
public class AsyncEventListener extends Thread {

    /**
     * Receives special events on the producer's thread in addNewMessage and queued events on this
     * thread in run; it is also given any Throwable that ends the loop.
     */
    private AsyncEventHandler m_eventHandler = null;

    /**
     * Once true, getNextMessage returns null even when messages are still queued, so those events
     * are never handled.
     */
    private boolean m_closed = false;

    /**
     * FIFO of pending events, touched only while holding this object's monitor (addNewMessage,
     * getNextMessage, clearMsgTable).
     */
    private Vector      mMessageQueue      = new Vector();

    /**
     * True only while the listener thread is inside wait(), so addNewMessage calls notify only
     * when someone can receive it.
     */
    private boolean     mInWaiting         = false;

    private static final byte[] m_emptyVport = { 0x00, 0x00, 0x00, 0x00 };

    private static final String LOCAL_HOST_NAME = "localhost";

    private static final int HARDWARE_SERVER_PORT = 8877;

    /**
     * Major opcode of the registration request; the minor opcode below is chosen by the isFSP
     * flag.
     */
    private static final int ASYNC_REG_MAJOR = 0x20;

    private static final int FSP_ASYNC_REG_MINOR = 0x3A;

    private static final int BPA_ASYNC_REG_MINOR = 0x49;

    private static final int ASYNC_NOTIFY_MAJOR = 0xA0;

    /**
     * Constructor. Starts the listener thread.
     *
     * @param handler
     *            the handler that processes the received events
     */
    public AsyncEventListener(AsyncEventHandler handler) {
        // The handler must be set before start(), because the new thread may run immediately.
        m_eventHandler = handler;
        m_closed = false;
        start();

    }

    /**
     * Only sends the request and returns; the reply is not awaited here and reaches setRegResp
     * separately.
     */
    public void initialize(int vportInt, boolean isFSP) throws PIHscCmdMgrException, IOException {
        registerAsyncHandler(vportInt, isFSP);
        HMCLogger.log("Starts the async listener thread");

    }

    /**
     * Needs at least four bytes: the loop logs vport[0..3], and the same four bytes from offset 0
     * become the unsigned vport number.
     */
    public void initialize(byte[] vport, boolean isFSP) throws PIHscCmdMgrException, IOException {
        for (int i = 0; i < 4; i++) {
            HMCLogger.log("Async listener reg vport[" + i + "] = " + Integer.toHexString(vport[i]));
        }
        initialize(HardwareServerMessage.bytesToUInt(vport, 0), isFSP);
    }

    private void registerAsyncHandler(int vportInt, boolean isFSP) throws IOException {
    	// Each registration gets a fresh correlator from the shared id generator; a send failure
    	// surfaces as IOException to initialize.
    	int reqId = FSPCMIdGenerator.getInstance().genReqId();
        int minor;
        if (isFSP)
            minor = FSP_ASYNC_REG_MINOR;
        else
            minor = BPA_ASYNC_REG_MINOR;
        HardwareServerMessage hsMessage = HardwareServerMessage.buildCustomHWSMessage(ASYNC_REG_MAJOR, minor, vportInt,
                reqId, null);

        byte[] msgBytes = hsMessage.toBytes();
        HMCLogger.log("start HANDLING ASYNC REG");
        HMCLogger.log("print async reg data " + new HexDump(msgBytes).toString());
        HWSvrSocket.getInstance().sendCommand(msgBytes);

    }

    public void setRegResp(HardwareServerMessage resp) {
        int minor = resp.getMinorOpCode();
        byte[] payload = resp.getPayload();
        // Only these two minor codes count as failure; any other reply, success included, falls
        // through with no effect.
        if (minor == 0x3c || minor == 0x4B) {
            // failed to register listener for async state change event
            int errCode = HardwareServerMessage.bytesToUInt(payload, 0);
            HMCLogger.log("Async registration failed  with errcode: " + errCode + " minor code is " + minor);
            // there is nothing we can do, just returns
            return;
        }

    }

    // intercept async events; special events are handled immediately, others are queued
    public synchronized void addNewMessage(HardwareServerMessage msg) {
        // Special events run while this monitor is held, so a slow handler also holds up
        // getNextMessage and other producers.
        if (m_eventHandler.handleSpecialEvent(msg)) {
            return;
        }
        HMCLogger.log(">>>>>>>> adding async message to event queue. Waiting status is  " + mInWaiting + ", Async thread " + this.getName());
        mMessageQueue.addElement(msg);
        // Because both methods hold the monitor, a consumer that is not waiting will see the new
        // message before it could wait again, so skipping notify loses nothing.
        if (mInWaiting) {
            try {
                notify();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private synchronized HardwareServerMessage getNextMessage() {
        // The loop re-checks after every wakeup, so spurious wakeups and interrupts only end it
        // when the queue has a message or the listener is closed.
        while (mMessageQueue.size() == 0 && !m_closed) {
            mInWaiting = true;
            try {
                wait();
            } catch (Throwable t) {
                // ignored, the loop condition is checked again
            }
            mInWaiting = false;
            HMCLogger.log("Async thread has been wakeup");
        }
        // Closing takes priority over queued messages.
        if (m_closed) {
            HMCLogger.log("exit get message for close");
            return null;
        }
        return (HardwareServerMessage) mMessageQueue.remove(0);
    }

    /**
     * Drops queued events that have not yet been handled; special events never enter the queue, so
     * they are unaffected.
     */
    public void clearMsgTable() {
        synchronized (this) {
            mMessageQueue.clear();
        }
    }

    public void run() {
        try {
            while (!m_closed) {
                HardwareServerMessage resp = getNextMessage();
                if (resp == null) {
                    break;
                }
                HMCLogger.log("got an async event, tha payload is " + resp);

                // Each event is timed as its own performance transaction named "AsyncEvent".
                int pid = Performance.startTransaction("AsyncEvent", 4);
                m_eventHandler.handleEvent(resp);
                Performance.endTransaction(pid);
            }
            HMCLogger.log("out of async loop");
        } catch (Throwable t) {
            // A Throwable from a handler ends the loop for good; after handleError no further
            // events are processed by this thread.
            m_eventHandler.handleError(t);
            t.printStackTrace();
        }

    }

    /**
     * Only the first call acts; later calls just log.
     */
    public void close() {
    	HMCLogger.log("in async close");
        if (!m_closed) {
            // set closed before interrupting the thread
            m_closed = true;
            try {
                HMCLogger.log("before interrupt async thread");
                // The interrupt wakes a wait in getNextMessage; if an event is being handled, the
                // loop stops at its next check of the closed flag.
                interrupt();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

}
