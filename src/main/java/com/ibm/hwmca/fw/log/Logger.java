package com.ibm.hwmca.fw.log;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.tasklet.TaskletRequest;
import com.ibm.hwmca.fw.tasklet.TaskletResponse;
import com.ibm.hwmca.fw.util.ObjectDumper;
import com.ibm.hwmca.fw.util.ObjectDumperAttributes;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Date;
import java.util.Iterator;

/**
 * External representation of logger.
 * 
 * Other modules use methods in this class to access Java (and native) code
 * functionality in the logger:
 * 
 * <ul>
 * <li>log() adds log entries.
 * <li>retrieve() retrieves Logs given user-provided criteria.
 * <li>getTraces() retrieves Java trace entries given user-provided criteria.
 * </ul>
 * 
 */
public class Logger
{
    public static final int FULL_TRACE = -1; // Retrieve full trace, including
    // archived buffers.
    public static final int PROCESS_TRACE = -2; // Retrieve all trace in
    // current process, excluding
    // archived buffers.
    public static final int THREAD_TRACE = -3; // Retrieve trace for current
    // thread only.
    public static final int ALT_TRACE = 1; // Alternate trace.

    /**
     * Created eagerly when the class is loaded. The private constructor makes this the only
     * instance.
     */
    private static Logger logger = new Logger();
    private static final ObjectDumper objectDumper = new ObjectDumper();

    private boolean local;
    private LoggerTasklet tasklet = null;
    /**
     * Shared by all callers through the singleton. No method shown here synchronizes on it.
     */
    private static Object monitor = new Object();
    private static final String TRACE_MASKT = "XFRMLGRT";
    private static final String TRACE_MASKF = "XFRMLGRF";
    private static final String TRACE_MASKD = "XFRMLGRD";

    // ------------------------------------------------------------------------
    // Public static API.
    // ------------------------------------------------------------------------

    /**
     * getLogger
     * 
     * Obtain the singleton logger instance with which to access user-defined
     * logging functions.
     * 
     * @return Logger the singleton logger instance
     */
    public static Logger getLogger()
    {
        return logger;
    }

    /**
     * Finalizer for Logger.
     */
    protected void finalize()
    {}

    // ------------------------------------------------------------------------
    // Public API.
    // ------------------------------------------------------------------------

    /**
     * Logs a log entry from Java.
     * 
     * @param log
     *            Log. Log to be processed.
     * @param logAttributes
     *            LogAttributes. Attributes for the log to be processed.
     * 
     * @return LogEntryId. ID of newly logged log. <b>null</b> if no log was
     *         logged.
     */
    public LogEntryId log( Log log, LogAttributes logAttributes )
                    throws HException
    {
        Trace.trace( TRACE_MASKD, "-> log()" );

        LogEntryId ret = null;
        // Blocks are rewritten on this clone, not on the Log the caller passed in.
        Log logClone = (Log)log.clone();

        // block data other than byte[] or String is replaced by its dump
        Iterator it = logClone.dataBlocks.iterator();
        while (it.hasNext())
        {
            LogBlock logBlock = (LogBlock)it.next();
            Object dataObject = logBlock.getData();
            if (!(dataObject instanceof byte[]) && !(dataObject instanceof String))
            {
                ObjectDumperAttributes objectDumperAttributes = logBlock.getDumpAttributes();
                logBlock.setData( objectDumper.dumpObject( dataObject, objectDumperAttributes ) );
            }
        }

        TaskletResponse response = null;
        // This request and its response use the two-argument and one-argument constructors, unlike
        // every other action in this class.
        TaskletRequest request = new TaskletRequest( null, true );
        request.setData( "Action", "log" );
        request.setData( "Log", logClone );
        request.setData( "LogAttributes", logAttributes );
        if (local)
        {
            response = new TaskletResponse( true );
            tasklet.service( request, response );
            // Null when the tasklet stores no LogEntryId, which the contract reads as no log was
            // logged.
            ret = (LogEntryId)response.getData( "LogEntryId" );
        }

        Trace.trace( TRACE_MASKD, "<- log()" );
        return ret;
    }

    /**
     * Retrieves of all logs of the given type falling within the given start
     * time and end time. The given string matcher is used to filter results.
     * 
     * @param logClass
     *            byte. Class of logs to retrieve.
     * @param logType
     *            byte. Type of logs to retrieve.
     * @param user
     *            short User whose logs are returned, e.g. user's own logs or
     *            all logs.
     * @param startTime
     *            Date. Inclusive start time; null implies no bound.
     * @param endTime
     *            Date. Inclusive end time; null implies no bound.
     * @param logBlockFilters
     *            LogBlockFilter[]. List of string matchers for the log blocks;
     *            null implies no filtering input at all.
     * @param logBlockIds
     *            byte[]. Selects which log block IDs to return. Null means
     *            return all log blocks.
     * @param logIdMatcher
     *            String. Regular expression denoting log IDs to fetch. Null
     *            means return all log IDs.
     * 
     * @return Log[]. A list of matching logs.
     */
    public Log[] retrieve( Byte logClass, Byte logType, Short user, Date startTime, Date endTime, 
                           LogBlockFilter[] logBlockFilters, byte[] logBlockIds, Integer eventCount, String logIdMatcher )
                    throws HException
    {
        Trace.trace( TRACE_MASKT, "-> retrieve()" );

        Log[] ret = null;
        TaskletResponse response = null;
        TaskletRequest request = new TaskletRequest();
        request.setData( "Action", "retrieve" );
        request.setData( "LogClass", logClass );
        request.setData( "LogType", logType );
        request.setData( "User", user );
        request.setData( "StartTime", startTime );
        request.setData( "EndTime", endTime );
        request.setData( "LogBlockFilters", logBlockFilters );
        request.setData( "LogBlockIds", logBlockIds );
        request.setData( "EventCount", eventCount );
        request.setData( "LogId", logIdMatcher );
        if (local)
        {
            response = new TaskletResponse();
            tasklet.service( request, response );
            // The tasklet must store a Log[] under "Logs", otherwise the cast throws
            // ClassCastException.
            ret = (Log[])response.getData( "Logs" );
        }

        Trace.trace( TRACE_MASKT, "<- retrieve()" );
        return ret;
    }

    /**
     * Multi-class version of retrieve.
     * @param logClasses   byte[]. Classes of logs to retrieve.
     * @param logType      byte. Type of logs to retrieve.
     * @param startTime    Date. Inclusive start time; null implies no bound.
     * @param endTime      Date. Inclusive end time; null implies no bound.
     * @param logIdMatcher String. Regular expression denoting log IDs
     *                     to fetch. Null means return all log IDs.
     *
     * @return Log[]. Array of matching logs.
     */
    public Log[] retrieve( Byte[] logClasses, Byte logType,
                           Date startTime, Date endTime, String logIdMatcher )
                    throws HException
    {
        Trace.trace( TRACE_MASKT, "-> retrieve()" );

        Log[] ret = null;
        TaskletResponse response = null;
        TaskletRequest request = new TaskletRequest();
        // Uses the "multiRetrieve" action, so the tasklet reads "LogClasses" instead of the single
        // "LogClass" key.
        request.setData( "Action", "multiRetrieve" );
        request.setData( "LogClasses", logClasses );
        request.setData( "LogType", logType );
        request.setData( "StartTime", startTime );
        request.setData( "EndTime", endTime );
        request.setData( "LogId", logIdMatcher );
        if (local)
        {
            response = new TaskletResponse();
            tasklet.service( request, response );
            ret = (Log[])response.getData( "Logs" );
        }

        Trace.trace( TRACE_MASKT, "<- retrieve()" );
        return ret;
    }

    /**
     * Multi-class version of count-based retrieve.
     *
     * @param logClasses   byte[]. Classes of logs to retrieve.
     * @param logType      byte. Type of logs to retrieve.
     * @param user         short
     * @param startTime    Date. Inclusive start time; null implies no bound.
     * @param endTime      Date. Inclusive end time; null implies no bound.
     * @param logIdMatcher String. Regular expression denoting log IDs
     *                     to fetch. Null means return all log IDs.
     * @param offset       long offset
     * @param count        long count
     * @param options      long option flags
     *
     * @return Log[]. Array of matching logs.
     */
    public Log[] retrieve( Byte[] logClasses, Byte logType,
                           Short user, Date startTime, Date endTime,
                           String logIdMatcher, Long offset, Long count, Long options )
                    throws HException
    {
        Trace.trace( TRACE_MASKT, "-> retrieveSpan()" );

        Log[] ret = null;
        TaskletResponse response = null;
        TaskletRequest request = new TaskletRequest();
        // The offset, count and options are sent as wrappers; options must be non-null, see the
        // trace below.
        request.setData( "Action", "retrieveSpan" );
        request.setData( "LogClasses", logClasses );
        request.setData( "LogType", logType );
        request.setData( "User", user );
        request.setData( "StartTime", startTime );
        request.setData( "EndTime", endTime );
        request.setData( "LogId", logIdMatcher );
        request.setData( "Offset", offset );
        request.setData( "Count", count );
        request.setData( "Options", options );

        // options.longValue() throws NullPointerException on a null options argument before the
        // request is serviced, even though other arguments may be null.
        Trace.trace( TRACE_MASKT, "retrieveSpan() count = " + count + ", options = 0x" +
                     Long.toHexString( options.longValue() ) );

        if (local)
        {
            response = new TaskletResponse();
            tasklet.service( request, response );
            ret = (Log[])response.getData( "Logs" );
        }

        Trace.trace( TRACE_MASKT, "<- retrieveSpan()" );
        return ret;
    }
    
    public Log[] retrieveSummary( Byte[] logClasses, Byte logType,
                           Date startTime, Date endTime,
                           String[] logIdMatchers )
                    throws HException
    {
        Trace.trace( TRACE_MASKT, "-> retrieveSummary()" );

        Log[] ret = null;
        TaskletResponse response = null;
        TaskletRequest request = new TaskletRequest();
        // The matchers go under "LogIds", plural, unlike the single "LogId" key used by the other
        // retrieve actions.
        request.setData( "Action", "multiRetrieveSummary" );
        request.setData( "LogClasses", logClasses );
        request.setData( "LogType", logType );
        request.setData( "StartTime", startTime );
        request.setData( "EndTime", endTime );
        request.setData( "LogIds", logIdMatchers );
        if (local)
        {
            response = new TaskletResponse();
            tasklet.service( request, response );
            ret = (Log[])response.getData( "Logs" );
        }

        Trace.trace( TRACE_MASKT, "<- retrieveSummary()" );
        return ret;
    }
    
    /**
     * Update a Modify block at runtime.
     * 
     * @param logEntryId   LogEntryId. Logger entry ID containing modify block.
     * @param newValue     byte[].     New modify block value.
     */
    public void updateModifyBlock( LogEntryId logEntryId, byte[] newValue )
                    throws HException
    {
        Trace.trace( TRACE_MASKT, "-> updateModifyBlock()" );

        TaskletRequest request = new TaskletRequest();
        request.setData( "Action", "updateModifyBlock" );
        request.setData( "LogEntryId", logEntryId );
        request.setData( "NewValue", newValue );

        if (local)
        {
            TaskletResponse response = new TaskletResponse();
            tasklet.service( request, response );
        }

        Trace.trace( TRACE_MASKT, "<- updateModifyBlock()" );
    }
    
    /**
     * Retrieves a single trace buffer given a matching buffer ID.
     *
     * @param bufferId  int. The buffer ID to fetch.
     *
     * @return String. Trace buffer contents; empty if none.
     */
    public String getTrace( int bufferId )
                    throws HException
    {
        Trace.trace( TRACE_MASKD, "-> getTrace()" );

        String ret = null;
        TaskletResponse response = null;
        TaskletRequest request = new TaskletRequest();
        request.setData( "Action", "getTrace" );
        // The int is autoboxed into the request.
        request.setData( "BufferId", bufferId );
        if (local)
        {
            response = new TaskletResponse();
            tasklet.service( request, response );
            ret = (String)response.getData( "Buffer" );
        }
        // A missing buffer becomes an empty string, so callers never get null from this method.
        if (ret == null)
        {
            ret = "";
        }

        Trace.trace( TRACE_MASKD, "<- getTrace()" );
        return ret;
    }

    /**
     * Retrieves trace buffers given a set of trace buffer IDs.
     *
     * @param bufferIds    Array of buffer ID codes.
     *
     * @return String[]. Trace buffer contents; empty array if none.
     */
    public String[] getTraces( int[] bufferIds )
                    throws HException
    {
        Trace.trace( TRACE_MASKD, "-> getTraces()" );

        String[] ret = null;
        TaskletResponse response = null;
        TaskletRequest request = new TaskletRequest();
        request.setData( "Action", "getTraces" );
        request.setData( "BufferIds", bufferIds );
        if (local)
        {
            response = new TaskletResponse();
            tasklet.service( request, response );
            ret = (String[])response.getData( "Buffers" );
        }
        // A missing result becomes an empty array, so callers never get null from this method.
        if (ret == null)
        {
            ret = new String[0];
        }

        Trace.trace( TRACE_MASKD, "<- getTraces()" );
        return ret;
    }
    
    /**
     * Fetches Java-owned log blocks given the IDs of their JNI-owned analogs.
     * 
     * @param jniDataBlocks   int. Serialized JNI data block object.
     * 
     * @return LogBlock[]. Log blocks representing the JNI-owned analogs.
     */
    public LogBlock[] getLogBlocks( int jniDataBlocks )
                    throws HException
    {
        Trace.trace( TRACE_MASKD, "-> getLogBlocks()" );
        
        // Unlike getTraces, this stays null when the tasklet stores no "LogBlocks".
        LogBlock[] ret = null;
        TaskletResponse response = null;
        TaskletRequest request = new TaskletRequest();
        request.setData( "Action", "getLogBlocks" );
        request.setData( "JniDataBlocks", jniDataBlocks );
        
        if (local)
        {
            response = new TaskletResponse();
            tasklet.service( request, response );
            ret = (LogBlock[])response.getData( "LogBlocks" );
        }
        
        Trace.trace( TRACE_MASKD, "<- getLogBlocks()" );
        return ret;
    }
    
    
    /**
     * Fetches Java-owned log header given a Log ID.
     * 
     * @param   logId String. Log ID.
     * 
     * @return  Yields the raw data as a byte[].
     */
    public byte[] getLogHeader( String logId )
                    throws HException
    {
        Trace.trace( TRACE_MASKD, "-> getLogHeader()" );
        
        byte[] ret = null;
        TaskletRequest request = new TaskletRequest();
        TaskletResponse response = null;
        request.setData( "Action", "getLogHeader" );
        request.setData( "LogId", logId );
        
        if (local)
        {
            response = new TaskletResponse();
            tasklet.service( request, response );
            ret = (byte[])response.getData( "LogHeader" );
        }
        
        Trace.trace( TRACE_MASKD, "<- getLogHeader()" );
        return ret;
    }
 
    /**
     * Increments the JNI reference count on a collection of data blocks.
     * 
     * @param jniDataBlocks Serialized JNI data block object.
     */
    protected void incrementRefCount( int jniDataBlocks )
                    throws HException
    {
        Trace.trace( TRACE_MASKD, "-> incrementRefCount()" );
        
        // The same handle is passed to free(); both take the int data-block handle, not a Java
        // object.
        TaskletRequest request = new TaskletRequest();
        request.setData( "Action", "incrementRefCount" );
        request.setData( "JniDataBlocks", jniDataBlocks );

        if (local)
        {
            TaskletResponse response = new TaskletResponse();
            tasklet.service( request, response );
        }

        Trace.trace( TRACE_MASKD, "<- incrementRefCount()" );
    }
    
    /**
     * Frees JNI-owned log blocks given the IDs of their JNI-owned analogs.
     * 
     * @param   jniDataBlocks int. Serialized JNI data block object.
     */
    protected void free( int jniDataBlocks )
                    throws HException
    {
        Trace.trace( TRACE_MASKD, "-> free()" );
        
        TaskletRequest request = new TaskletRequest();
        request.setData( "Action", "free" );
        request.setData( "JniDataBlocks", jniDataBlocks );

        if (local)
        {
            TaskletResponse response = new TaskletResponse();
            tasklet.service( request, response );
        }

        Trace.trace( TRACE_MASKD, "<- free()" );
    }
    
    private Logger()
    {
        // Set unconditionally, so every request is serviced in this process by the tasklet created
        // below.
        local = true;

        if (local)
        {
            tasklet = new LoggerTasklet();
        }
        
        if (!local)
        {
            Trace.trace( TRACE_MASKT, "Logger NOT LOCAL, AND MUST BE!" );
        }
    }
}
