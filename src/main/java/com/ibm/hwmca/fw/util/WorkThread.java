package com.ibm.hwmca.fw.util;

import java.util.LinkedList;

/**
 * A thread that runs requested pieces of work one after the other, in the order they were
 * requested, and tells each one's listener when it is done.
 */
public class WorkThread extends Thread {

    private static final String TRACE_MASKT = "XFRMWKTT";

    private final LinkedList requests = new LinkedList();

    public WorkThread(String name) {
        super(name);
        setDaemon(true);
    }

    /**
     * Starts the thread, which then waits for work.
     */
    public void startWorker() {
        start();
    }

    /**
     * Queues a piece of work.
     */
    public void requestWork(WorkPerformer performer, WorkListener listener, String name, Object data) {
        synchronized (requests) {
            requests.add(new Object[] { performer, listener, name, data });
            requests.notifyAll();
        }
    }

    /**
     * Runs one piece of work on a thread of its own.
     */
    public static void invokeAsync(WorkPerformer performer, WorkListener listener, Object data, String name) {
        WorkThread thread = new WorkThread(name);
        thread.requestWork(performer, listener, name, data);
        thread.startWorker();
        thread.requestWork(null, null, null, null);
    }

    /**
     * Serves requests until it takes one with no performer.
     */
    public void run() {
        while (true) {
            Object[] request;
            synchronized (requests) {
                while (requests.isEmpty()) {
                    try {
                        requests.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                request = (Object[]) requests.removeFirst();
            }
            WorkPerformer performer = (WorkPerformer) request[0];
            if (performer == null) {
                return;
            }
            Object result = null;
            Throwable exception = null;
            Trace.trace(TRACE_MASKT, "<> " + getName() + " runs " + request[2]);
            try {
                result = performer.performWork(request[3]);
            } catch (Throwable t) {
                exception = t;
            }
            if (request[1] != null) {
                ((WorkListener) request[1]).workCompleted(new WorkEvent(performer, (String) request[2], result,
                        exception));
            }
        }
    }
}
