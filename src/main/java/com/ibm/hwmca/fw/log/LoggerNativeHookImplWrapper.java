/*
 * Decorates another LoggerNativeHook and keeps a process-wide table counting references to each
 * native data-block handle that the retrieval calls return. For every returned Log, the native
 * reference count is raised through the peer, and the handle is registered or its table count
 * raised. Later jniGetLogBlocks, jniFree and jniIncrementRefCount reach the peer only for handles
 * still in the table, and jniFree lowers the table count until the entry is removed. All other
 * calls pass straight through to the peer.
 */
package com.ibm.hwmca.fw.log;

import com.ibm.hwmca.fw.HException;

import java.util.Date;
import java.util.Hashtable;

public class LoggerNativeHookImplWrapper implements LoggerNativeHook {
  /**
   * Delegate for every call; set only by the constructor and must not be null.
   */
  LoggerNativeHook peer = null;
  public LoggerNativeHookImplWrapper(LoggerNativeHook _peer){
    peer = _peer;
  }
  public byte[] jniGetLogHeader(String logId) throws HException {
    return peer.jniGetLogHeader(logId);
  }
  public LogEntryId jniLog(Log log, LogAttributes attribs) throws HException {
    return peer.jniLog(log, attribs);
  }
  public Log[] jniRetrieve(Byte logClass, Byte logType, Short user, Date startTime, Date endTime, LogBlockFilter[] logBlockFilters, byte[] logBlockIds, Integer eventCount, String logId) throws HException {
    // For each Log, the native count is raised first and then the handle is registered. For
    // example, handle 42 seen for the first time gets a table entry with refCount 1; retrieving it
    // again raises that entry to 2.
    Log[] b = peer.jniRetrieve(logClass, logType, user, startTime, endTime, logBlockFilters, logBlockIds, eventCount, logId);
    if (b != null) {
      for (int i=0; i < b.length; i++) {
        peer.jniIncrementRefCount(b[i].jniDataBlocks);
        // The new object is kept only when the handle was not yet registered; otherwise it just
        // raises the existing entry and is discarded.
        new RemoteRefCount(b[i]);
      }
    }

    return b;
  }
  public Log[] jniMultiRetrieve(Byte[] logClasses, Byte logType, Date startTime, Date endTime, String logId) throws HException {
    Log[] b = peer.jniMultiRetrieve(logClasses, logType, startTime, endTime, logId);
    if (b != null) {
      for (int i=0; i < b.length; i++) {
        peer.jniIncrementRefCount(b[i].jniDataBlocks);
        new RemoteRefCount(b[i]);
      }
    }

    return b;
  }
  public Log[] jniMultiRetrieveSummary(Byte[] logClasses, Byte logType, Date startTime, Date endTime, String[] logIds) throws HException {
    Log[] b = peer.jniMultiRetrieveSummary(logClasses, logType, startTime, endTime, logIds);
    if (b != null) {
      for (int i=0; i < b.length; i++) {
        peer.jniIncrementRefCount(b[i].jniDataBlocks);
        new RemoteRefCount(b[i]);
      }
    }

    return b;
  }
  public Log[] jniRetrieveSpan(Byte logClass, Byte logType, Short user, Date startTime, Date endTime, LogBlockFilter[] logBlockFilters, byte[] logBlockIds, String logId, long offset, long count, long options) throws HException {
    Log[] b = peer.jniRetrieveSpan(logClass, logType, user, startTime, endTime, logBlockFilters, logBlockIds, logId, offset, count, options);
    if (b != null) {
      for (int i=0; i < b.length; i++) {
        peer.jniIncrementRefCount(b[i].jniDataBlocks);
        new RemoteRefCount(b[i]);
      }
    }

    return b;
  }
  public void jniUpdateModifyBlock(LogEntryId logEntryId, byte[] newValue){
    peer.jniUpdateModifyBlock(logEntryId, newValue);
  }
  public void jniPurge(String logId) {
    peer.jniPurge(logId);
  }
  public String[] jniGetTraces(int[] bufferId) {
    return peer.jniGetTraces(bufferId);
  }
  public LogBlock[] jniGetLogBlocks(int jniDataBlocks) {
    // An unknown or fully freed handle yields null without reaching native code.
    if (RemoteRefCount.isValidPointer(jniDataBlocks))
      return peer.jniGetLogBlocks(jniDataBlocks);
    return null;
  }
  public void jniFree(int jniDataBlocks) {
    // Example: with a count of 2, one free leaves 1 and keeps the entry; a second free reaches 0
    // and removes it, so later calls on that handle do nothing.
    if (RemoteRefCount.isValidPointer(jniDataBlocks)) {
      peer.jniFree(jniDataBlocks);
      RemoteRefCount.decRefCount(jniDataBlocks);
    }
  }
  public void jniIncrementRefCount(int jniDataBlocks){
    // Only registered handles are counted; the table is raised before the native count.
    if (RemoteRefCount.isValidPointer(jniDataBlocks)) {
      RemoteRefCount.incRefCount(jniDataBlocks);
      peer.jniIncrementRefCount(jniDataBlocks);
    }
  }

  public boolean isLibraryLoaded() {
   return peer.isLibraryLoaded();
  }

  /**
   * One live entry per registered handle, reachable through the static map.
   */
  static class RemoteRefCount {
    // reference counts of native data blocks, keyed by the block pointer as a string
    static Hashtable map = new Hashtable();
    /**
     * Outstanding references known to the table; the entry is removed once this drops to 0 or
     * below.
     */
    public int refCount = 0;
    /**
     * Log whose handle keys this entry; set only when the entry is registered, and used by
     * decRefCount to find its key.
     */
    public Log log = null;
    public RemoteRefCount(Log l) {
      synchronized(map) {
        // Keys are the decimal text of the int handle, so handle -5 is stored under "-5".
        RemoteRefCount rc = (RemoteRefCount) map.get(String.valueOf(l.jniDataBlocks));
        if (rc != null) {
          rc.incRefCount();
        } else {
          log = l;
          incRefCount();
          map.put(String.valueOf(l.jniDataBlocks), this);
        }
      }
    }

    public static void incRefCount(int jniDataBlocks) {
      synchronized(map) {
        RemoteRefCount rc = (RemoteRefCount) map.get(String.valueOf(jniDataBlocks));
        if (rc != null) {
          rc.incRefCount();
        }
      }
    }
    public static void decRefCount(int jniDataBlocks) {
      synchronized(map) {
        RemoteRefCount rc = (RemoteRefCount) map.get(String.valueOf(jniDataBlocks));
        if (rc != null) {
          rc.decRefCount();
        }
      }
    }

    /**
     * True while the handle was registered through a retrieve and its count has not yet fallen to
     * zero.
     */
    public static boolean isValidPointer(int jniDataBlocks) {
      synchronized(map) {
        RemoteRefCount rc = (RemoteRefCount) map.get(String.valueOf(jniDataBlocks));
        if (rc != null) return true;
        return false;
      }
    }

    public void incRefCount() {
      refCount++;
    }

    /**
     * Called from the static decRefCount while it holds the map lock; removal uses the key of the
     * stored Log.
     */
    public void decRefCount() {
      refCount--;
      if (refCount <= 0) {
        map.remove(String.valueOf(log.jniDataBlocks));
      }
    }
  }
}
