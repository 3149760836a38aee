package com.ibm.hwmca.fw.log;

import com.ibm.hwmca.fw.HException;

import java.util.Date;

/**
 * Defines general native logger interface class. 
 * 
 */
public interface LoggerNativeHook
{
    /**
     * Logs a log entry from Java.
     * 
     * @param log Log.                    Log to be processed.
     * @param logAttributes LogAttributes Attributes for the log to be
     *                                    processed.
     *
     * @return LogEntryId. ID of newly logged log. <b>null</b> if no log
     *    was logged.
     */
    public LogEntryId jniLog( Log log, LogAttributes logAttributes )
                    throws HException;

    /**
     * Purges old logs as necessary.
     */
    public void jniPurge( String logId );

    /**
     * Retrieves of all logs of the given type falling within the given start
     * time and end time. The given string matcher is used to filter results.
     * 
     * @param logClass byte.        Class of logs to retrieve.
     * @param logType byte.         Type of logs to retrieve.
     * @param user short            User whose logs are returned, e.g.
     *                                user's own logs or all logs.
     * @param startTime Date.       Inclusive start time; null implies no
     *                                bound.
     * @param endTime Date.         Inclusive end time; null implies no bound.
     * @param logBlockFilters       LogBlockFilter[] List of string matchers
     *                                for the log blocks; null implies no
     *                                filtering input at all.
     * @param logBlockIds           byte[] Selects which log block IDs to
     *                                return. Null means return all log blocks.
     * @param logIdMatcher String.  Regular expression denoting log IDs
     *                                to fetch. Null means return all log IDs.
     *
     * @return Log[]. Array of matching logs.
     */
    public Log[] jniRetrieve( Byte logClass, Byte logType, Short user,
                              Date startTime, Date endTime,
                              LogBlockFilter[] logBlockFilters,
                              byte[] logBlockIds, Integer retrieveCount,
                              String logIdMatcher )
                    throws HException;

    /**
     * Retrieves of all logs of the given classes and type falling within the
     * given start time and end time. The given string matcher is used to
     * filter results.
     * 
     * @param logClasses byte[].    Classes of logs to retrieve.
     * @param logType    byte.      Type of logs to retrieve.
     * @param startTime  Date.      Inclusive start time; null implies no bound.
     * @param endTime    Date.      Inclusive end time; null implies no bound.
     * @param logIdMatcher String.  Regular expression denoting log IDs
     *                              to fetch. Null means return all log IDs.
     *
     * @return Log[]. Array of matching logs.
     */
    public Log[] jniMultiRetrieve( Byte[] logClasses, Byte logType,
                                   Date startTime, Date endTime,
                                   String logIdMatcher )
                    throws HException;

    /**
     * Retrieves summary views of all logs of the given classes and type
     * falling within the given start time and end time.
     * 
     * @param logClasses byte[].    Classes of logs to retrieve.
     * @param logType    byte.      Type of logs to retrieve.
     * @param startTime  Date.      Inclusive start time; null implies no bound.
     * @param endTime    Date.      Inclusive end time; null implies no bound.
     * @param logIds     String[].  Regular expressions denoting log IDs to fetch.
     *
     * @return Log[]. Array of matching logs.
     */
    public Log[] jniMultiRetrieveSummary( Byte[] logClasses, Byte logType,
                                          Date startTime, Date endTime,
                                          String[] logIds )
                    throws HException;

    /**
     * Retrieves a number of logs starting at a certain position in the
     * logger list matching a set of filtering criteria.
     *
     * @param logClass Byte         Class of logs to retrieve.
     * @param logType byte.         Type of logs to retrieve.
     * @param user short            User whose logs are returned, e.g.
     *                                user's own logs or all logs.
     * @param startTime Date.       Inclusive start time; null implies no
     *                                bound.
     * @param endTime Date.         Inclusive end time; null implies no bound.
     * @param logBlockFilters      LogBlockFilter[] List of string matchers
     *                                for the log blocks; null implies no
     *                                filtering input at all.
     * @param logBlockIds          byte[] Selects which log block IDs to
     *                                return. Null means return all log blocks.
     * @param logIdMatcher String. Regular expression denoting log IDs
     *                                to fetch. Null means return all log IDs.
     * @param offset long           The offset into the list of filtered
     *                                logs.
     * @param logsCount long        The number of logs to return starting
     *                                from the offset.
     * @param options long          Options constraining the operation.
     * @return Log[]. Array of matching logs.
     */
    public Log[] jniRetrieveSpan( Byte logClass, Byte logType, Short user,
                                  Date startTime, Date endTime,
                                  LogBlockFilter[] logBlockFilters,
                                  byte[] logBlockIds, String logIdMatcher,
                                  long offset, long logsCount, long options )
                    throws HException;

    /**
     * Fetches a log header given a Log ID.
     * 
     * @param   logId String            Log ID.
     * 
     * @return  Yields the raw data as a byte[].
     */
    public byte[] jniGetLogHeader( String logId )
                    throws HException;

    /**
     * Obtains a set of traces buffers matching a given set of IDs.
     * 
     * @param bufferIds             int[] Trace buffer IDs.
     *
     * @return String[]               Trace buffers as strings.
     */
    public String[] jniGetTraces( int[] bufferIds );

    /**
     * Returns a set of Java log blocks matching a given set of IDs.
     * 
     * @param jniDataBlocks int            ID of JNI data block.
     *
     * @return LogBlock[] Array of log blocks with the given ID.
     */
    public LogBlock[] jniGetLogBlocks( int jniDataBlocks );

    /**
     * Frees a collection of retrieved log blocks.
     * 
     * @param jniDataBlocks         int ID of JNI log block to free.
     */
    public void jniFree( int jniDataBlocks );

    /**
     * Increments the reference count on a collection of data blocks.
     * 
     * @param jniDataBlocks int ID of JNI log block to increment.
     */
    public void jniIncrementRefCount( int jniDataBlocks );

    /**
     * Allows updating a modify block while the logger is running.
     * 
     * @param logEntryId             LogEntryId. Modify block containing log.
     * @param newValue               byte[].     New modify block to set.
     */
    public void jniUpdateModifyBlock( LogEntryId logEntryId, byte[] newValue );

    /**
     * Returns whether library is loaded.
     * 
     * @return boolean. <b>true</b> if library is loaded.
     */
    public boolean isLibraryLoaded();
}
