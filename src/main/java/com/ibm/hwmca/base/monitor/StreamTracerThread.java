package com.ibm.hwmca.base.monitor;

import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * Copies a stream character by character, optionally echoing each one to a PrintStream and
 * collecting all of them in a buffer that is traced once when the copy ends.
 */
public class StreamTracerThread implements Runnable {
	// Trace masks
	private static final String TRACE_MASKT = "XCERSTTT", TRACE_MASKF = "XCERSTTF", TRACE_MASKD = "XCERSTTD";
	// members
	private InputStream in;
	private boolean doShow, doTrace;
	private PrintStream printStream;
	private String streamName;
	/**
	 * Whether this thread has run and completed.
	 */
	private boolean done = false;
	/**
	 * Whether thread should terminate.
	 */
	private boolean terminate = false;

	public static void main(String[] args) {

	}

	public StreamTracerThread(InputStream in, boolean doShow,
			PrintStream printStream, boolean doTrace, String streamName) {
		this.in = null;
		this.doShow = false;
		this.printStream = null;
		this.doTrace = false;
		this.streamName = null;
		this.in = in;
		this.doShow = doShow;
		this.printStream = printStream;
		this.doTrace = doTrace;
		this.streamName = streamName;
		done = false;
		Trace.trace(TRACE_MASKT, "<->StreamTracerThread(" + in + ", " + doShow
				+ ", " + printStream + ", " + doTrace + ", " + streamName + ")");
	}

	/**
	 * Returns whether thread has finished running.
	 */
	public synchronized boolean isDone() {
		return done;
	}

	/**
	 * Sets the terminate flag for this thread so it will stop 'tracing' as soon
	 * as practical.
	 */
	public void setTerminate() {
		terminate = true;
	}

	public void run() {
		try {
			int c = 0;
			StringBuffer buf = null;
			InputStreamReader reader = null;
			Trace.trace(TRACE_MASKT, "->run()");
			// The buffer exists only when doTrace is set, and every later use of it checks the
			// same flag.
			if (doTrace)
				buf = new StringBuffer();
			reader = new InputStreamReader(in);
			// end of stream and read errors skip the "terminate requested" trace
			readLoop: {
				try {
					do {
						if ((c = reader.read()) == -1)
							break readLoop;
						if (doTrace)
							buf.append((char) c);
						if (doShow)
							printStream.write(c);
					} while (!(terminate));
					if (doTrace)
						Trace.trace(TRACE_MASKF, "terminate requested");
				} catch (IOException e) {
					Trace.trace(TRACE_MASKD, e);
				}
			}
			if (doTrace)
				Trace.trace(TRACE_MASKF, streamName + " = " + buf.toString());
			Trace.trace(TRACE_MASKT, "<-run()");
		} finally {
			// Set in finally so that threads waiting on this object always wake, even if run
			// throws; isDone reads the flag under the same lock.
			synchronized (this) {
				done = true;
				notifyAll();
			}
		}
	}
}
