package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.CoreRuntimeCallbackFactoryImpl;
import com.ibm.hwmca.fw.util.HexString;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.TraceHook;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * trace and traceBytes write the trace as the default of Trace does; processException ignores its
 * input. The remaining code limits how often an identical exception is let through.
 */
public class TraceHookImpl implements TraceHook {
	/**
	 * Maps the first two stack-trace lines, joined, to the time in milliseconds when that
	 * exception was last let through.
	 */
	Hashtable exceptionMap = new Hashtable();
	/**
	 * The defaults are 300000 ms (5 minutes) of suppression and 600000 ms (10 minutes) before an
	 * entry is purged.
	 */
	Long repeatedWontBeSentFor = (long) 300000;
	Long timeToDeleteOldExceptions = (long) 600000;

	public TraceHookImpl() {

		// read configuration values from the runtime properties
		try {
			// A missing property makes parseLong receive null and throw NumberFormatException.
			// Each value is parsed on its own, so a failing parse keeps only its own default.
			timeToDeleteOldExceptions = Long
					.parseLong(CoreRuntimeCallbackFactoryImpl.getInstance()
							.getProperty("timeToDeleteOldExceptions"));
		} catch (NumberFormatException e) {
			// keep the default
		}
		try {
			repeatedWontBeSentFor = Long
					.parseLong(CoreRuntimeCallbackFactoryImpl.getInstance()
							.getProperty("repeatedWontBeSentFor"));
		} catch (NumberFormatException e) {
			// keep the defaults
		}

	}

	// do nothing here
	public void processException(String className, String method, String msg,
			String stackTrace, String extendedData) {
	}

	public void trace(int bufferId, String traceMask, String str) {
		Trace.doSystemOutTrace(traceMask, str);
	}

	public void traceBytes(int bufferId, String traceMask, String prefix,
			byte[] data) {
		Trace.doSystemOutTrace(traceMask, prefix + HexString.toHex(data, 4, 16, true));
	}

	private boolean isExceptionSendable(String stackTrace) {
		// the first two lines of the stack trace identify the exception
		StringTokenizer st = new StringTokenizer(stackTrace, "\n");
		int ctr = 0;
		// StringTokenizer skips empty lines. A trace with fewer than two lines leaves the missing
		// parts empty, so the key is built from whatever lines exist.
		String firstLineOfException = "";
		String secondLineOfException = "";
		// The whole trace is tokenized even though only the first two lines are used.
		while (st.hasMoreTokens()) {
			String oneLine = st.nextToken();
			if (ctr == 0)
				firstLineOfException = oneLine;
			else if (ctr == 1)
				secondLineOfException = oneLine;
			ctr++;
		}

		// DriverPerformance exceptions always go through
		if (secondLineOfException != null
				&& secondLineOfException.contains("DriverPerformance")) {
			return true;
		}

		String key = firstLineOfException + secondLineOfException;
		Long time = System.currentTimeMillis();
		// check map
		if (exceptionMap.get(key) != null) {
			Long this_time = (Long) exceptionMap.get(key);
			// Suppressed repeats do not refresh the stored time, so the window is measured from
			// the last occurrence that was let through. For example, if it was sent at 0, a repeat
			// at 200000 is dropped and a repeat at 300000 is sent.
			if (time - this_time < repeatedWontBeSentFor) {
				// clean up old exceptions
				deleteOldExceptions();
				return false;
			}
		}

		// clean up old exceptions
		deleteOldExceptions();

		// remember when this exception was last let through
		exceptionMap.put(key, time);
		return true;
	}

	private void deleteOldExceptions() {
		try {
			Iterator it = exceptionMap.keySet().iterator();
			it = exceptionMap.keySet().iterator();
			while (it.hasNext()) {
				Object mapkey = it.next();
				Long timeOfExp = (Long) exceptionMap.get(mapkey);
				Long timeRightNow = System.currentTimeMillis();
				// Because the purge age (600000) is longer than the suppression window (300000),
				// an entry is never purged while it is still suppressing. After purging, the same
				// exception is treated as new.
				if (timeRightNow - timeOfExp > timeToDeleteOldExceptions) {
					// this is an old exception
					// remove it from the cleaner
					it.remove();
					System.out
							.println("FFDC CLEAN OldExceptionCleaner removed:"
									+ mapkey);
				}
				// This is checked inside the loop, so the size line is printed once for each
				// remaining entry while more than 10 are cached.
				if (exceptionMap.size() > 10) {
					System.out
							.println("FFDC CLEAN OldExceptionCleaner:ExceptionCacheSize:"
									+ exceptionMap.size());
				}
			}
		} catch (Exception ex) {
			// if exception encountered.. just go along
		}
	}

}
