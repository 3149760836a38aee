package com.ibm.hwmca.fw.log;

/**
 * Defines an invocation hook that permits certain types of logs to be
 * handled at special times or places.
 * 
 */
public abstract interface LoggerHook
{
    /**
     * Invoked when a log has been added to the logger.
     * 
     * @param log Log. The log that has been added.
     * @param logAttributes LogAttributes. The attributes of the log.
     * @param logEntryId LogEntryId. ID of newly logged log.
     */
    void processLog( Log log, LogAttributes logAttributes, 
                     LogEntryId logEntryId );
}
