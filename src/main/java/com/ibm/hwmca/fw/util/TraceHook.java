package com.ibm.hwmca.fw.util;

/**
 * TraceHook implements methods to be called from the Trace class.
 * 
 * 
 */
public interface TraceHook {
	/**
	 * Callbacks invoked from the Trace class for text, exception reports and byte dumps.
	 */
	public void trace(int componentBufferId, String traceMask, String trace);
	public void processException(String serviceModule, String classify, String explain, String rateLimitKey, String garbage);
	public void traceBytes(int componentBufferId, String traceMask, String prefix, byte[] byteArray);
}
