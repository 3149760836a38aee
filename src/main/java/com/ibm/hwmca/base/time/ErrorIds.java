/*
 * Defines one shared log descriptor and a set of short error identifiers for the time and NTP code
 * to report with. The identifiers fall into three groups: 1 to 56, 257 to 265, and 513 to 514. The
 * later groups start just above 256 and 512, so their high byte is 1 and 2 while the low byte
 * counts up from 1.
 */
package com.ibm.hwmca.base.time;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;

/**
 * Error IDs.
 */
public interface ErrorIds
{
    /**
     * Fields of an interface are implicitly public static final, so this descriptor is created
     * once when the interface is initialized and shared by every user.
     */
    public static final FrameworkClassLogInfo LOGINFO = new FrameworkClassLogInfo(
        (byte) 105, "CustDateTime");    
    
    /**
     * Values here count up by one from 1; a new identifier should take a value not used elsewhere
     * in this interface, so that two errors are never reported under the same id.
     */
    public static final short CONSOLE_TIME_TASK_GENERAL_ERROR 		    = 1;
    public static final short CONSOLE_TIME_TASKLET_GENERAL_ERROR 		= 2;
    public static final short MASTER_TIME_SOURCE_INTERFACE_NOT_FOUND	= 3;
    public static final short UNRECOGNIZED_ACTION_COMMAND               = 4;
    public static final short UNEXPECTED_DATE_PARSING_ERROR             = 5;
    public static final short MASTER_TIME_SOURCE_NOT_FOUND              = 6;
    public static final short UNEXPECTED_EXCEPTION_DURING_SYNC          = 7;
    /**
     * Program runs have paired ids, such as 8 and 9 or 11 and 12, which keep trouble running a
     * program apart from the program reporting failure.
     */
    public static final short ERROR_RUNNING_SET_TIME_PROGRAM            = 8;
    public static final short SET_TIME_PROGRAM_FAILED                   = 9;
    public static final short TIME_SYNC_ATTENTION_TASKLET_GENERAL_ERROR = 10;
    public static final short ERROR_RUNNING_SET_TZ_PROGRAM              = 11;
    public static final short SET_TZ_PROGRAM_FAILED                     = 12;
    public static final short ERROR_CREATING_TEMP_FILE                  = 13;
    public static final short ERROR_CLOSING_TEMP_FILE                   = 14;
    public static final short ERROR_DELETING_TEMP_FILE                  = 15;    
    public static final short ERROR_CLOSING_CLOCK_FILE                  = 16;
    public static final short ERROR_HANDLING_CLOCK_TZ_FILE              = 17;
    public static final short ERROR_CLOSING_CLOCK_TZ_FILE               = 18;
    public static final short ERROR_CREATE_BEAN_INIT                    = 19;
    public static final short ERROR_CREATE_BEAN_UPDATE                  = 20;
    public static final short ERROR_RUNNING_RWM_PROGRAM                 = 21;
    public static final short RWM_PROGRAM_FAILED                        = 22;
    /**
     * 23 to 26 distinguish the ways reading the time zone can fail: not a symbolic link, null, no
     * end symbol, or an unrecognized path.
     */
    public static final short READ_TZ_RC_NOT_SYMB_LINK                  = 23;
    public static final short READ_TZ_IS_NULL                           = 24;
    public static final short READ_TZ_NO_END_SYMBOL                     = 25;
    public static final short READ_TZ_UNRECOGNIZED_PATH                 = 26;
    public static final short ERROR_DELETING_TEMP_FILE_2                = 27;
    public static final short ERROR_GET_CPX_STATUS                      = 28;    
    /**
     * 29 through 51 cover NTP configuration and the start, stop and restart of the client and
     * server; several pairs split an exception from a bad return code, as 33 and 34 do.
     */
    public static final short ERROR_READING_NTP_CONFIG                  = 29;
    public static final short ERROR_CLOSING_NTP_CONFIG                  = 30;
    public static final short ERROR_QUERY_NTP_CLIENT_ENABLED            = 31;
    public static final short ERROR_QUERY_NTP_CLIENT_BAD_RC             = 32;
    public static final short ERROR_START_NTP_CLIENT_EXCEPTION          = 33;
    public static final short ERROR_START_NTP_CLIENT_BAD_RC             = 34;
    public static final short ERROR_STOP_NTP_CLIENT_EXCEPTION           = 35;
    public static final short ERROR_STOP_NTP_CLIENT_BAD_RC              = 36;
    public static final short ERROR_QUERY_NTP_ADD_BAD_RC                = 37;
    public static final short ERROR_QUERY_NTP_REMOVE_BAD_RC             = 38;
    public static final short ERROR_MISSING_BEAN_KEY                    = 39;
    public static final short ERROR_REPLACING_NTP_SERVER_LIST           = 40;
    public static final short ERROR_RESTARTING_NTP_CLIENT               = 41;
    public static final short ERROR_QUERYING_NTP_SERVER_LIST_PERSIST    = 42;
    public static final short ERROR_PERSIST_NTP_GET_CPX_STATUS          = 43;
    public static final short ERROR_DISPLAY_NTP_ATTN_MSG_NON_INITIAL    = 44;
    public static final short DISPLAY_NTP_ATTN_MSG_GENERAL_ERROR        = 45;
    public static final short ERROR_START_NTP_SERVER_EXCEPTION          = 46;
    public static final short ERROR_STOP_NTP_SERVER_EXCEPTION           = 47;
    public static final short ERROR_RESTARTING_NTP_SERVER               = 48;
    public static final short ERROR_STOP_NTP_SERVER_EXCEPTION_ALIVE     = 49;
    public static final short ERROR_STOP_NTP_SERVER_BEFORE_RESTART      = 50;
    public static final short ERROR_STOP_NTP_SENABLED_CDISABLED         = 51;  
    public static final short UPDATE_SERVER_LIST_EXCEPTION_AD           = 52; 
    public static final short LISTENER_EXCEPTION_CHANGE_SCHEDULED       = 53;
    public static final short LISTENER_EXCEPTION_CHANGED                = 54;
    public static final short LISTENER_EXCEPTION_CHANGE_CANCELED        = 56;  
    
    /**
     * TOD trace ids begin at 257, which is 256 + 1, so their low byte runs 1 through 9, as the
     * first nine ids of the general group do.
     */
    public static final short TOD_TRACE_PATH_FAILED                     = 257;
    public static final short TOD_TRACE_NEW_NOT_ALLOWED                 = 258;
    public static final short TOD_TRACE_NEW_IOEXCEPTION                 = 259;
    public static final short TOD_TRACE_NEW_IOEXCEPTION_CLOSE           = 260;
    public static final short TOD_TRACE_IOEXCEPTION                     = 261;
    public static final short TOD_TRACE_IOEXCEPTION_CLOSE_R             = 262;
    public static final short TOD_TRACE_IOEXCEPTION_CLOSE_W             = 263;
    public static final short TOD_TRACE_DELETE_R                        = 264;
    public static final short TOD_TRACE_RENAME_W                        = 265;
    
    /**
     * Console bean ids begin at 513, which is 512 + 1; these and all other values here fit well
     * within the short range of -32768 to 32767.
     */
    public static final short CUST_CON_BEAN_XLATE_TZ_NULL               = 513;
    public static final short CUST_CON_BEAN_UNXLATE_TZ_NULL             = 514;
}
