/*
 * Loads the jniTrace native library once, when the class is initialized, and forwards trace and
 * byte-dump calls to its native functions. Calls are silently dropped if loading failed.
 * getInstance lazily creates one shared instance.
 */
package com.ibm.hwmca.fw.util;

/**
 * TraceNativeHookImpl implements JNI wrappers of tracing and logging calls.
 * 
 * 
 */
public class TraceNativeHookImpl implements TraceNativeHook {

	private static boolean isLibraryLoaded = false;
	private static TraceNativeHook inst = null;
	
	static {
		// Catching Throwable means a library that cannot be loaded, such as one raising
		// UnsatisfiedLinkError, leaves isLibraryLoaded false instead of failing class
		// initialization.
		try {
			System.loadLibrary("jniTrace");
			isLibraryLoaded = true;
		} catch (Throwable e) {
			System.err.println("Trace: Unable to load jniTrace library.");
			e.printStackTrace();
		}
	}

	public static TraceNativeHook getInstance() {
		if(inst==null) {
			inst = new TraceNativeHookImpl();
		}
		return inst;
	}
	private static native void XjniTrace(int componentBufferId, String traceMask,String trace);
	private static native void XjniDumpBytes(int componentBufferId, String traceMask,String prefix,byte[] b);

	public void jniTrace(int componentBufferId, String traceMask,String trace) {
		// Calling the native method while the library is unloaded would throw
		// UnsatisfiedLinkError, so this guard turns the call into a no-op.
		if(isLibraryLoaded) {
			XjniTrace(componentBufferId, traceMask, trace);
		}
	}
	public void jniDumpBytes(int componentBufferId, String traceMask,String prefix,byte[] b) {
		if(isLibraryLoaded) {
			XjniDumpBytes(componentBufferId,traceMask,prefix,b);
		}
	}
	public boolean isLibraryLoaded() {
	  return isLibraryLoaded;
	}
}
