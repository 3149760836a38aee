/*
 * Serves logging requests as a tasklet. service reads an "Action" string and named data fields
 * from the request, dispatches to a private helper, and stores the result in the response under a
 * fixed key. The helpers call the native hook, which is lazily taken from LoggerNativeHookImpl
 * when none was set, and most throw HException when the native library is not loaded. log differs:
 * it also hands each entry to an optional LoggerHook and fails only when neither the library nor
 * that hook is available. The trace helpers return empty strings instead of failing. Both hooks
 * are static, so the setters affect every LoggerTasklet in the process.
 */
package com.ibm.hwmca.fw.log;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.tasklet.Tasklet;
import com.ibm.hwmca.fw.tasklet.TaskletException;
import com.ibm.hwmca.fw.tasklet.TaskletRequest;
import com.ibm.hwmca.fw.tasklet.TaskletResponse;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Date;

public class LoggerTasklet extends Tasklet implements LogErrorIds {
  private static final boolean MYDEBUG = false;

  /**
   * Identifies this class in the FrameworkLog entries written by logException.
   */
  private static final FrameworkClassLogInfo classLogInfo = new FrameworkClassLogInfo((byte) 85, "LoggerTasklet");
  /**
   * Mask for service entry and exit traces.
   */
  private static final String TRACE_MASKT = "XFRMLGTT";
  /**
   * Mask for failure traces.
   */
  private static final String TRACE_MASKF = "XFRMLGTF";
  private static final String TRACE_MASKD = "XFRMLGTD";
  /**
   * Optional Java-side receiver of every log entry; while it is null, entries go only to the
   * native library.
   */
  private static LoggerHook hook = null;
  /**
   * Stays null until a setter runs or isLibraryLoaded installs the default instance.
   */
  private static LoggerNativeHook nativehook = null;

  public static void setLoggerHook(LoggerHook _hook){
    hook = _hook;
  }
  /**
   * Because isLibraryLoaded fills in a default only while this is null, a hook set later still
   * replaces the default.
   */
  public static void setLoggerNativeHook(LoggerNativeHook _nativehook){
    nativehook = _nativehook;
  }

  public LoggerTasklet() {
  }
  public void init(Object initData) throws TaskletException {
  }
  public void service(TaskletRequest request, TaskletResponse response) throws TaskletException {
    Trace.trace(TRACE_MASKT, "-> service()");

    // Requests that are not normal, and initial requests, are not processed and fall through to
    // noAction.
    if (request.isNormal()) {
      try {
        if (!request.isInitialRequest()) {

          // Every other request must carry Action; an unrecognized value is only traced and then
          // answered with noAction.
          String action = (String) request.getData("Action");
          if (action.equals("log")) {
            try {
              Log log = (Log) request.getData("Log");
              LogAttributes logAttributes = (LogAttributes) request.getData("LogAttributes");
              LogEntryId logEntryId = log(log, logAttributes);
              response.setData("LogEntryId", logEntryId);
            } catch (HException exc) {
              Trace.trace(TRACE_MASKF, "Error creating log entry");
              Trace.trace(TRACE_MASKF, exc);
              response.error(new LocalizableText(""), "");
            }
          } else if (action.equals("retrieve")) {
            Byte logClass = (Byte) request.getData("LogClass");
            Byte logType = (Byte) request.getData("LogType");
            Short user = (Short) request.getData("User");
            Date startTime = (Date) request.getData("StartTime");
            Date endTime = (Date) request.getData("EndTime");
            LogBlockFilter[] logBlockFilters = (LogBlockFilter[]) request.getData("LogBlockFilters");
            byte[] logBlockIds = (byte[]) request.getData("LogBlockIds");
            String logId = (String) request.getData("LogId");
            Integer eventCount = (Integer) request.getData("EventCount");

            Log[] logs = retrieve(logClass, logType, user, startTime, endTime, logBlockFilters, logBlockIds, eventCount, logId);
            response.setData("Logs", logs);
          } else if (action.equals("multiRetrieve")) {
            // multiRetrieve has no block filters or block ids
            Byte[] logClasses = (Byte[]) request.getData("LogClasses");
            Byte logType = (Byte) request.getData("LogType");
            Date startTime = (Date) request.getData("StartTime");
            Date endTime = (Date) request.getData("EndTime");
            String logId = (String) request.getData("LogId");

            Log[] logs = retrieve(logClasses, logType, startTime, endTime, logId);
            response.setData("Logs", logs);
          } else if (action.equals("retrieveSpan")) {
            Byte logClass = (Byte) request.getData("LogClass");
            Byte logType = (Byte) request.getData("LogType");
            Short user = (Short) request.getData("User");
            Date startTime = (Date) request.getData("StartTime");
            Date endTime = (Date) request.getData("EndTime");
            LogBlockFilter[] logBlockFilters = (LogBlockFilter[]) request.getData("LogBlockFilters");
            byte[] logBlockIds = (byte[]) request.getData("LogBlockIds");
            String logId = (String) request.getData("LogId");
            // Offset, Count and Options must be present as Long objects, since they are unboxed
            // directly.
            long offset = ((Long) request.getData("Offset")).longValue();
            long count = ((Long) request.getData("Count")).longValue();
            long options = ((Long) request.getData("Options")).longValue();

            Log[] logs = retrieveSpan(logClass, logType, user, startTime, endTime, logBlockFilters, logBlockIds, logId, offset, count, options);
            response.setData("Logs", logs);
          } else if (action.equals("multiRetrieveSummary")) {
            Trace.trace(TRACE_MASKT, "-> multiRetrieveSummary");

            // multiRetrieveSummary has no block filters or block ids
            Byte[] logClasses = (Byte[]) request.getData("LogClasses");
            Byte logType = (Byte) request.getData("LogType");
            Date startTime = (Date) request.getData("StartTime");
            Date endTime = (Date) request.getData("EndTime");
            String[] logIds = (String[]) request.getData("LogIds");

            Log[] logs = retrieveSummary(logClasses, logType, startTime, endTime, logIds);
            response.setData("Logs", logs);
          } else if (action.equals("updateModifyBlock")) {
            LogEntryId logEntryId = (LogEntryId) request.getData("LogEntryId");
            byte[] newValue = (byte[]) request.getData("NewValue");

            updateModifyBlock(logEntryId, newValue);
          } else if (action.equals("getTrace")) {
            // A single buffer is fetched by wrapping its id in a one-element array in getTrace.
            Integer bufferId = (Integer) request.getData("BufferId");

            String buffer = getTrace(bufferId.intValue());
            response.setData("Buffer", buffer);
          } else if (action.equals("getTraces")) {
            int[] bufferIds = (int[]) request.getData("BufferIds");

            String[] buffers = getTraces(bufferIds);
            response.setData("Buffers", buffers);
          } else if (action.equals("getLogBlocks")) {
            Integer jniDataBlocks = (Integer) request.getData("JniDataBlocks");

            LogBlock[] logBlocks = getLogBlocks(jniDataBlocks.intValue());
            response.setData("LogBlocks", logBlocks);
          } else if (action.equals("incrementRefCount")) {
            Integer jniDataBlocks = (Integer) request.getData("JniDataBlocks");
            incrementRefCount(jniDataBlocks.intValue());
          } else if (action.equals("free")) {
            Integer jniDataBlocks = (Integer) request.getData("JniDataBlocks");
            free(jniDataBlocks.intValue());
          } else if (action.equals("getLogHeader")){
            String logId = (String) request.getData("LogId");
            byte[] logHeader = getLogHeader(logId);
            response.setData("LogHeader", logHeader);
          } else {
            Trace.trace(TRACE_MASKF, "Unknown action=" + action);
          }
        }
      } catch (HException exc) {
        // The error is set on the response before the exception is wrapped and rethrown, so the
        // caller sees both.
        response.error(new LocalizableText(""), "");
        Trace.trace(TRACE_MASKF, exc);

        throw new TaskletException(exc);
      }
    }

    // When no action marked the response as set, such as free, incrementRefCount or an unknown
    // action, the tasklet answers with noAction.
    if (!response.isResponseSet())
      response.noAction();

    Trace.trace(TRACE_MASKT, "<- service()");
  }

  public void logException(Throwable thrown) {
    new FrameworkLog(classLogInfo, (short) 18, thrown).log();
  }

  /**
   * Public static entry point that uses the same lazy hook lookup as the request helpers; it
   * throws when the library is not loaded.
   */
  public static void purge(String logId) throws HException {
    if (isLibraryLoaded())
      nativehook.jniPurge(logId);
    else {
      HException exc = new HException("Error loading libjnilog.so");
      exc.setLogged(true);
      throw exc;
    }
  }

  /**
   * The native write runs before the Java hook, so the hook receives the new LogEntryId. Without
   * the library but with a hook, the hook gets a null id and null is returned; with neither,
   * HException is thrown.
   */
  private LogEntryId log(Log log, LogAttributes attribs) throws HException {
    LogEntryId result = null;
    if (isLibraryLoaded()) {
        result = nativehook.jniLog(log, attribs);
    }
    if (hook != null) {
      hook.processLog(log, attribs, result);
    }
    if (!isLibraryLoaded() && hook == null) {
      throw new HException("Error loading libjnilog.so");
    }
    return result;
  }
  /**
   * Like retrieve, getLogHeader and updateModifyBlock, this throws an HException flagged as logged
   * when the library is not loaded, instead of returning null.
   */
  private Log[] retrieveSpan(Byte logClass, Byte logType, Short user, Date startTime, Date endTime, LogBlockFilter[] logBlockFilters, byte[] logBlockIds, String logId, long offset, long count, long options) throws HException {
    Log[] result = null;
    if (isLibraryLoaded()) {
      result = nativehook.jniRetrieveSpan(logClass, logType, user, startTime, endTime, logBlockFilters, logBlockIds, logId, offset, count, options);
    }
    else {
      HException exc = new HException("Error loading libjnilog.so");
      exc.setLogged(true);
      throw exc;
    }

    return result;
  }
  private Log[] retrieve(Byte logClass, Byte logType, Short user, Date startTime, Date endTime, LogBlockFilter[] logBlockFilters, byte[] logBlockIds, Integer eventCount, String logId) throws HException {
    Log[] result = null;
    if (isLibraryLoaded()) {
      result = nativehook.jniRetrieve(logClass, logType, user, startTime, endTime, logBlockFilters, logBlockIds, eventCount, logId);
    }
    else {
      HException exc = new HException("Error loading libjnilog.so");
      exc.setLogged(true);
      throw exc;
    }

    return result;
  }
  private Log[] retrieve(Byte[] logClasses, Byte logType, Date startTime, Date endTime, String logId) throws HException {
    Log[] result = null;
    if (isLibraryLoaded()) {
      result = nativehook.jniMultiRetrieve(logClasses, logType, startTime, endTime, logId);
    }
    else {
      HException exc = new HException("Error loading libjnilog.so");
      exc.setLogged(true);
      throw exc;
    }

    return result;
  }
  private Log[] retrieveSummary(Byte[] logClasses, Byte logType, Date startTime, Date endTime, String[] logIds) throws HException {
    Log[] result = null;
    if (isLibraryLoaded()) {
      result = nativehook.jniMultiRetrieveSummary(logClasses, logType, startTime, endTime, logIds);
    }
    else {
      HException exc = new HException("Error loading libjnilog.so");
      exc.setLogged(true);
      throw exc;
    }

    return result;
  }
  private void updateModifyBlock(LogEntryId logEntryId, byte[] newValue) throws HException {
    if (isLibraryLoaded()) {
      nativehook.jniUpdateModifyBlock(logEntryId, newValue);
    }
    else {
      HException exc = new HException("Error loading libjnilog.so");
      exc.setLogged(true);
      throw exc;
    }
  }
  /**
   * Without the library, the initial one-element array supplies "" as the result.
   */
  private String getTrace(int bufferId) {
    String[] result = { "" };
    int[] bufferIds = { bufferId };
    if (isLibraryLoaded()) {
      result = nativehook.jniGetTraces(bufferIds);
    }
    return result[0];
  }
  /**
   * Without the library, this returns one empty string per id, so {3, 7} gives {"", ""}.
   */
  private String[] getTraces(int[] bufferIds) {
    String[] result;
    if (isLibraryLoaded()) {
      result = nativehook.jniGetTraces(bufferIds);
    }
    else {
      result = new String[bufferIds.length];
      for (int ix = 0; ix < bufferIds.length; ix++) {
        result[ix] = "";
      }
    }
    return result;
  }
  /**
   * Without the library this returns null, and incrementRefCount and free do nothing; none of the
   * three throws.
   */
  private LogBlock[] getLogBlocks(int jniDataBlocks) {
    LogBlock[] result = null;
    if (isLibraryLoaded()) {
      result = nativehook.jniGetLogBlocks(jniDataBlocks);
    }
    return result;
  }
  private void incrementRefCount(int jniDataBlocks) {
    if (isLibraryLoaded()) {
      nativehook.jniIncrementRefCount(jniDataBlocks);
    }
  }
  private void free(int jniDataBlocks) {
    if (isLibraryLoaded()) {
      nativehook.jniFree(jniDataBlocks);
    }
  }
  private byte[] getLogHeader(String logId) throws HException {
    byte[] result = null;
    if (isLibraryLoaded()) {
      result = nativehook.jniGetLogHeader(logId);
    } else {
      HException exc = new HException("Error loading libjnilog.so");
      exc.setLogged(true);
      throw exc;
    }
    return result;
  }

  /**
   * Every helper and purge calls this, so the first call installs the default hook as a side
   * effect. The result is the installed hook's own report, so a wrapper answers for its peer.
   */
  private static boolean isLibraryLoaded() {
    // a program that logs without the start's hook uses the native library itself
    if (nativehook == null)
      nativehook = LoggerNativeHookImpl.getInstance();
    return nativehook.isLibraryLoaded();
  }
}
