/*
 * Loads the "jnilog" native library once, when the class is initialized, and exposes its logging
 * functions through LoggerNativeHook. Each public method forwards to a matching private static
 * native method only if that load succeeded. Otherwise it returns null or does nothing, so callers
 * get null instead of an UnsatisfiedLinkError. getInstance lazily creates and hands out one shared
 * instance. Writing log entries is serialized through a per-instance lock, while retrieval, purge
 * and data-block calls take no lock here.
 */
package com.ibm.hwmca.fw.log;

import com.ibm.hwmca.fw.HException;

import java.util.Date;

public class LoggerNativeHookImpl implements LoggerNativeHook {
  /**
   * Set to true only by the static initializer after a successful load; while it stays false,
   * every forwarding method short-circuits.
   */
  private static boolean isLibraryLoaded = false;
  /**
   * Lazily created shared instance, read and written only inside the synchronized getInstance.
   */
  private static LoggerNativeHook inst = null;
  /**
   * Serializes jniLog calls made through the same instance; the native methods themselves are
   * static.
   */
  private Object jniLogLock = new Object();

  static {
    // Catching Throwable keeps a load failure such as UnsatisfiedLinkError from failing class
    // initialization; the error is printed and the flag stays false.
    try {
      System.loadLibrary("jnilog");
      isLibraryLoaded = true;
    }
    catch (Throwable t) {
      System.err.println("Error loading library " + "jnilog");
      t.printStackTrace();
    }
  }

  /**
   * Synchronized on the class, so concurrent first calls still create only one instance.
   */
  public static synchronized LoggerNativeHook getInstance(){
	  if (inst == null){
		  inst = new LoggerNativeHookImpl();
	  }
	  return inst;
  }
  public byte[] jniGetLogHeader(String logId) throws HException {
    if (isLibraryLoaded) return XjniGetLogHeader(logId);
    else return null;
  }
  public LogEntryId jniLog(Log log, LogAttributes attribs) throws HException {
    if (isLibraryLoaded) {
      LogEntryId ret = null;
      // Only one log write at a time enters native code through this instance; the retrieval
      // methods below are not locked.
      synchronized (jniLogLock) {
        ret = XjniLog(log, attribs);
      }
      return ret;
    }
    else return null;
  }
  public Log[] jniRetrieve(Byte logClass, Byte logType, Short user, Date startTime, Date endTime, LogBlockFilter[] logBlockFilters, byte[] logBlockIds, Integer eventCount, String logId) throws HException {
    if (isLibraryLoaded) return XjniRetrieve(logClass, logType, user, startTime, endTime, logBlockFilters,
                                             logBlockIds, eventCount, logId);
    else return null;
  }
  public Log[] jniMultiRetrieve(Byte[] logClasses, Byte logType, Date startTime, Date endTime, String logId) throws HException {
    if (isLibraryLoaded) return XjniMultiRetrieve(logClasses, logType, startTime, endTime, logId);
    else return null;
  }
  public Log[] jniMultiRetrieveSummary(Byte[] logClasses, Byte logType, Date startTime, Date endTime, String[] logIds) throws HException {
    if (isLibraryLoaded) return XjniMultiRetrieveSummary(logClasses, logType, startTime, endTime, logIds);
    else return null;
  }
  public Log[] jniRetrieveSpan(Byte logClass, Byte logType, Short user, Date startTime, Date endTime, LogBlockFilter[] logBlockFilters, byte[] logBlockIds, String logId, long offset, long count, long options) throws HException {
    if (isLibraryLoaded) return XjniRetrieveSpan(logClass, logType, user, startTime, endTime, logBlockFilters, logBlockIds, logId, offset, count, options);
    else return null;
  }
  /**
   * Without the library this is silently skipped, unlike the retrieval methods, which at least
   * return null.
   */
  public void jniUpdateModifyBlock(LogEntryId logEntryId, byte[] newValue){
    if (isLibraryLoaded) XjniUpdateModifyBlock(logEntryId, newValue);
  }
  public void jniPurge(String logId) {
    if (isLibraryLoaded) XjniPurge(logId);
  }
  public String[] jniGetTraces(int[] bufferId) {
    if (isLibraryLoaded) return XjniGetTraces(bufferId);
    else return null;
  }
  public LogBlock[] jniGetLogBlocks(int jniDataBlocks) {
    if (isLibraryLoaded) return XjniGetLogBlocks(jniDataBlocks);
    else return null;
  }
  /**
   * The int argument is the data-block handle that retrieved Log objects carry in their
   * jniDataBlocks field.
   */
  public void jniFree(int jniDataBlocks) {
    if (isLibraryLoaded) XjniFree(jniDataBlocks);
  }
  public void jniIncrementRefCount(int jniDataBlocks) {
    if (isLibraryLoaded) XjniIncrementRefCount(jniDataBlocks);
  }

  /**
   * JNI binds these by class and method name, so renaming a method, moving the class or changing a
   * signature breaks the binding unless the native side matches.
   */
  private static native byte[] XjniGetLogHeader(String logId) throws HException;
  private static native LogEntryId XjniLog(Log log, LogAttributes attribs) throws HException;
  private static native Log[] XjniRetrieve(Byte logClass, Byte logType, Short user, Date startTime, Date endTime, LogBlockFilter[] logBlockFilters, byte[] logBlockIds, Integer eventCount, String logId) throws HException;
  private static native Log[] XjniMultiRetrieve(Byte[] logClasses, Byte logType, Date startTime, Date endTime, String logId) throws HException;
  private static native Log[] XjniMultiRetrieveSummary(Byte[] logClasses, Byte logType, Date startTime, Date endTime, String[] logIds) throws HException;
  private static native Log[] XjniRetrieveSpan(Byte logClass, Byte logType, Short user, Date startTime, Date endTime, LogBlockFilter[] logBlockFilters, byte[] logBlockIds, String logId, long offset, long count, long options) throws HException;
  private static native void XjniUpdateModifyBlock(LogEntryId logEntryId, byte[] newValue);
  private static native void XjniPurge(String logId);
  private static native String[] XjniGetTraces(int[] bufferId);
  private static native LogBlock[] XjniGetLogBlocks(int jniDataBlocks);
  private static native void XjniFree(int jniDataBlocks);
  private static native void XjniIncrementRefCount(int jniDataBlocks);

  /**
   * Instance method over the static flag, so every instance reports the same load state.
   */
  public boolean isLibraryLoaded() {
	return isLibraryLoaded;
  }
}
