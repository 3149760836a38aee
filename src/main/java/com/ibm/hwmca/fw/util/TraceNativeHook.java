package com.ibm.hwmca.fw.util;

/**
 * TraceNativeHook implements JNI wrappers of tracing and logging calls.
 * 
 * 
 */
public interface TraceNativeHook {
	public void jniTrace(int componentBufferId, String traceMask, String trace);
	public void jniDumpBytes(int componentBufferId, String traceMask, String prefix, byte[] byteArray);
	/**
	 * Tells callers whether the native trace library could be loaded.
	 */
	public boolean isLibraryLoaded();
}
