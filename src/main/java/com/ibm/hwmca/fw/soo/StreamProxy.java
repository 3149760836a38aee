/*
 * Copies bytes between two already connected sockets in both directions at once. start launches
 * two asynchronous work items, each carrying a SocketPair that names the socket to read from and
 * the socket to write to. performWork runs the copy loop for one direction, and workCompleted only
 * traces the outcome. When either direction ends, both sockets are closed, so the other direction
 * ends too.
 */
package com.ibm.hwmca.fw.soo;

import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.WorkEvent;
import com.ibm.hwmca.fw.util.WorkListener;
import com.ibm.hwmca.fw.util.WorkPerformer;
import com.ibm.hwmca.fw.util.WorkThread;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Streams data in both directions between two sockets, one asynchronous worker per direction.
 */
public class StreamProxy implements WorkListener, WorkPerformer {

    private Socket s1;
    private Socket s2;

    private static final String TRACE_MASKT = "XSOOPRXT";
    private static final String TRACE_MASKF = "XSOOPRXF";
    private static final String TRACE_MASKD = "XSOOPRXD";

    /**
     * Construct the StreamProxy helper for proxying from s1 to s2 and from s2 to s1
     */
    public StreamProxy(Socket s1, Socket s2)
    {
        this.s1 = s1;
        this.s2 = s2;
    }

    /**
     * Kickoff async work to stream data back and forth between the two sockets
     */
    public void start()
    {
        Trace.trace(TRACE_MASKT,"-> start");
        // This worker copies s1 to s2 and the next copies s2 to s1; this object is both performer
        // and listener for both, and the thread name records the direction.
        WorkThread.invokeAsync(this, this, new SocketPair(s1, s2),
                               "StreamProxy from " + s1.getInetAddress().getHostAddress()
                               + " to " + s2.getInetAddress().getHostAddress());
        WorkThread.invokeAsync(this, this, new SocketPair(s2, s1),
                               "StreamProxy from " + s2.getInetAddress().getHostAddress()
                               + " to " + s1.getInetAddress().getHostAddress());
        Trace.trace(TRACE_MASKT,"<- start");
    }

    /**
     * Actual work: stream data from inputSocket to outputSocket
     */
    public Object performWork(Object parms) throws Throwable
    {
        Trace.trace(TRACE_MASKT,"-> performWork");
        SocketPair sockPr = (SocketPair)parms;
        InputStream input = sockPr.getInputSocket().getInputStream();
        OutputStream output = sockPr.getOutputSocket().getOutputStream();
        try {
            // Only the count actually read is written, so a 10-byte read sends buf[0..9] and never
            // stale bytes from an earlier, longer read.
            byte[] buf = new byte[4096];
            Trace.trace(TRACE_MASKF,"About to issue first read on input socket");
            int count = input.read(buf);
            Trace.trace(TRACE_MASKD,"read count=" + count);
            // read returns -1 only at end of stream, when the peer has stopped sending; until then
            // it blocks and may return fewer bytes than the buffer holds.
            while (count != -1) {
                output.write(buf, 0, count);
                count = input.read(buf);
                Trace.trace(TRACE_MASKD,"read count=" + count);
            }
            Trace.trace(TRACE_MASKD,"Reached end-of-file on input stream");
        } catch (Exception e) {
            // Exceptions end the copy without reaching workCompleted, including the one a blocked
            // read raises once the opposite worker closes this socket.
            Trace.trace(TRACE_MASKF,"Caught an Exception: " + e);
        } finally {
            // Closing both sockets makes the opposite direction's pending read fail, so both
            // workers finish; the later worker's second close is harmless because Socket.close may
            // be repeated.
            Trace.trace(TRACE_MASKF,"Closing input socket");
            try {
                sockPr.getInputSocket().close();
            } catch (IOException ex2) {}
            Trace.trace(TRACE_MASKF,"Closing output socket");
            try {
                sockPr.getOutputSocket().close();
            } catch (IOException ex2) {}
        }
        Trace.trace(TRACE_MASKT,"<- performWork");
        return null;
    }

    /**
     * Called when the work request is done
     */
    public void workCompleted(WorkEvent ev)
    {
        Trace.trace(TRACE_MASKT,"<> workCompleted; " +
            (ev.hasException() ? ("an exception occurred: " + ev.getException().getMessage()) : "no exception")
        );
    }

    /**
     * One copy direction: the socket to read from and the socket to write to.
     */
    private static class SocketPair {

        private Socket inputSocket;
        private Socket outputSocket;

        SocketPair(Socket inputSocket, Socket outputSocket)
        {
            this.inputSocket = inputSocket;
            this.outputSocket = outputSocket;
        }
        Socket getInputSocket()
        {
            return inputSocket;
        }

        Socket getOutputSocket()
        {
            return outputSocket;
        }
    }
}
