/*
 * Fetches utility capacity-on-demand processor information by sending one of two fixed PHYP
 * commands through the caller's FSPCmdMgr and repackaging the reply. Each method reads twenty
 * values from the returned Hashtable under the same keys and passes them, in a fixed positional
 * order, to the FspUtilityCodProcessorInfo constructor. The two methods differ only in the command
 * name and in the integer width read for six reporting and minute fields, which are UnsignedInt16
 * for the first command and UnsignedInt32 for the V2 one. The class holds no instance state, so
 * the methods can be called in any order.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.client.FspUtilityCodProcessorInfo;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspUtilityCodProcessorInfoCmd
{

    /**
     * Command name for the first reply format, in which the minute counters and reporting limits
     * are 16-bit values.
     */
    private static final String GET_UTILITY_PROCESSOR_INFO = "GET_UTILITY_PROCESSOR_INFO";
    /**
     * Command name for the V2 reply format, which widens those same counters to 32 bits while
     * keeping every key name.
     */
    private static final String GET_UTILITY_PROCESSOR_INFO_V2="GET_UTILITY_PROCESSOR_INFO_V2";
    /**
     * Reply keys, shared by both command versions. A key absent from the reply yields null from
     * the Hashtable, and that null is passed straight to the constructor for every field except
     * the unreported minutes.
     */
    private static final String NUM_UTILITY_PROCS_IN_SHARED_POOL = "NUM_UTILITY_PROCS_IN_SHARED_POOL";
    private static final String NUM_UNLICENSED_PROCS_USED_FOR_UTILITY = "NUM_UNLICENSED_PROCS_USED_FOR_UTILITY";
    private static final String NUM_OF_DAYS_REMAIN_CURR_ENABLEMENT = "NUM_OF_DAYS_REMAIN_CURR_ENABLEMENT";
    private static final String UTILITY_PROCESSOR_STATE = "UTILITY_PROCESSOR_STATE";
    private static final String EXT_UTILITY_PROC_STATE_INFO = "EXT_UTILITY_PROC_STATE_INFO";
    private static final String REPORTING_REQUIRED_STATE = "REPORTING_REQUIRED_STATE";
    private static final String DAYS_REMAINING_TO_REPORT = "DAYS_REMAINING_TO_REPORT";
    private static final String REPORTING_THRESHOLD = "REPORTING_THRESHOLD";
    private static final String REPORTING_LIMIT = "REPORTING_LIMIT";
    private static final String PROC_MINUTE_USAGE_LIMIT = "PROC_MINUTE_USAGE_LIMIT";
    private static final String PROC_MINS_REM_UNTIL_USAGE_LIMIT_REACHED = "PROC_MINS_REM_UNTIL_USAGE_LIMIT_REACHED";
    private static final String TOTAL_PROC_MINUTES_USED = "TOTAL_PROC_MINUTES_USED";
    private static final String UNREPORTED_PROC_MINUTES = "UNREPORTED_PROC_MINUTES";
    private static final String PROC_MINS_IN_MOST_RECENT_REPORTING_CODE = "PROC_MINS_IN_MOST_RECENT_REPORTING_CODE";
    /**
     * The six parts of the most recent reporting code entry's timestamp. In both versions the year
     * is read as UnsignedInt16 and the month through second as UnsignedInt8.
     */
    private static final String YEAR_MOST_RECENT_REPORTING_CODE_ENT = "YEAR_MOST_RECENT_REPORTING_CODE_ENT";
    private static final String MONTH_MOST_RECENT_REPORTING_CODE_ENT = "MONTH_MOST_RECENT_REPORTING_CODE_ENT";
    private static final String DAY_MOST_RECENT_REPORTING_CODE_ENT = "DAY_MOST_RECENT_REPORTING_CODE_ENT";
    private static final String HOUR_MOST_RECENT_REPORTING_CODE_ENT = "HOUR_MOST_RECENT_REPORTING_CODE_ENT";
    private static final String MIN_MOST_RECENT_REPORTING_CODE_ENT = "MIN_MOST_RECENT_REPORTING_CODE_ENT";
    private static final String SECOND_MOST_RECENT_REPORTING_CODE_ENT = "SECOND_MOST_RECENT_REPORTING_CODE_ENT";

    /**
     * Builds the info object from the first-format reply; any PIHscCmdMgrException raised by the
     * command manager propagates to the caller unchanged.
     */
    FspUtilityCodProcessorInfo getUtilityCodProcessorInfoCmd(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException {    
        FspUtilityCodProcessorInfo utilityProcessorInfo = null;

        // The null argument sends the command with no parameters.
        Hashtable response = cmdMgr.doPhypCommand(GET_UTILITY_PROCESSOR_INFO,
            null);
        // Arguments must stay in this exact order, since the constructor matches them by position,
        // and a value whose type differs from its cast throws ClassCastException. The unreported
        // minutes are unboxed with shortValue and rewrapped as a Short, so a missing
        // UNREPORTED_PROC_MINUTES entry throws NullPointerException here instead of passing null.
        utilityProcessorInfo = new FspUtilityCodProcessorInfo((UnsignedInt32)response.get(NUM_UTILITY_PROCS_IN_SHARED_POOL),
                                                                (UnsignedInt32)response.get(NUM_UNLICENSED_PROCS_USED_FOR_UTILITY),
                                                                (UnsignedInt16)response.get(NUM_OF_DAYS_REMAIN_CURR_ENABLEMENT),
                                                                (UnsignedInt8)response.get(UTILITY_PROCESSOR_STATE),
                                                                (UnsignedInt8)response.get(EXT_UTILITY_PROC_STATE_INFO),
                                                                (UnsignedInt8)response.get(REPORTING_REQUIRED_STATE),
                                                                (UnsignedInt8)response.get(DAYS_REMAINING_TO_REPORT),
                                                                (UnsignedInt16)response.get(REPORTING_THRESHOLD),
                                                                (UnsignedInt16)response.get(REPORTING_LIMIT),
                                                                (UnsignedInt16)response.get(PROC_MINUTE_USAGE_LIMIT),
                                                                (UnsignedInt16)response.get(PROC_MINS_REM_UNTIL_USAGE_LIMIT_REACHED),
                                                                (UnsignedInt32)response.get(TOTAL_PROC_MINUTES_USED),
                                                                new Short(((UnsignedInt16)response.get(UNREPORTED_PROC_MINUTES)).shortValue()),
                                                                (UnsignedInt16)response.get(PROC_MINS_IN_MOST_RECENT_REPORTING_CODE),
                                                                (UnsignedInt16)response.get(YEAR_MOST_RECENT_REPORTING_CODE_ENT),
                                                                (UnsignedInt8)response.get(MONTH_MOST_RECENT_REPORTING_CODE_ENT),
                                                                (UnsignedInt8)response.get(DAY_MOST_RECENT_REPORTING_CODE_ENT),
                                                                (UnsignedInt8)response.get(HOUR_MOST_RECENT_REPORTING_CODE_ENT),
                                                                (UnsignedInt8)response.get(MIN_MOST_RECENT_REPORTING_CODE_ENT),
                                                                (UnsignedInt8)response.get(SECOND_MOST_RECENT_REPORTING_CODE_ENT));

        // Never null on return, since the constructor result always replaces the initial null.
        return utilityProcessorInfo;
    }

    /**
     * Same flow as the first-format method but for the V2 reply. Here the reporting threshold,
     * reporting limit, minute usage limit, minutes remaining, unreported minutes and most recent
     * code minutes arrive as UnsignedInt32.
     */
    FspUtilityCodProcessorInfo getUtilityCodProcessorInfoV2Cmd(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException {    
        FspUtilityCodProcessorInfo utilityProcessorInfo = null;

        Hashtable response = cmdMgr.doPhypCommand(GET_UTILITY_PROCESSOR_INFO_V2,
            null);
        
        // Unreported minutes are converted with intValue into an Integer rather than a Short, so
        // the argument types differ from the first method's call. As in that method, a missing
        // entry for that key throws NullPointerException.
        utilityProcessorInfo = new FspUtilityCodProcessorInfo((UnsignedInt32)response.get(NUM_UTILITY_PROCS_IN_SHARED_POOL),
                                                                (UnsignedInt32)response.get(NUM_UNLICENSED_PROCS_USED_FOR_UTILITY),
                                                                (UnsignedInt16)response.get(NUM_OF_DAYS_REMAIN_CURR_ENABLEMENT),
                                                                (UnsignedInt8)response.get(UTILITY_PROCESSOR_STATE),
                                                                (UnsignedInt8)response.get(EXT_UTILITY_PROC_STATE_INFO),
                                                                (UnsignedInt8)response.get(REPORTING_REQUIRED_STATE),
                                                                (UnsignedInt8)response.get(DAYS_REMAINING_TO_REPORT),
                                                                (UnsignedInt32)response.get(REPORTING_THRESHOLD),
                                                                (UnsignedInt32)response.get(REPORTING_LIMIT),
                                                                (UnsignedInt32)response.get(PROC_MINUTE_USAGE_LIMIT),
                                                                (UnsignedInt32)response.get(PROC_MINS_REM_UNTIL_USAGE_LIMIT_REACHED),
                                                                (UnsignedInt32)response.get(TOTAL_PROC_MINUTES_USED),
                                                                new Integer(((UnsignedInt32)response.get(UNREPORTED_PROC_MINUTES)).intValue()),
                                                                (UnsignedInt32)response.get(PROC_MINS_IN_MOST_RECENT_REPORTING_CODE),
                                                                (UnsignedInt16)response.get(YEAR_MOST_RECENT_REPORTING_CODE_ENT),
                                                                (UnsignedInt8)response.get(MONTH_MOST_RECENT_REPORTING_CODE_ENT),
                                                                (UnsignedInt8)response.get(DAY_MOST_RECENT_REPORTING_CODE_ENT),
                                                                (UnsignedInt8)response.get(HOUR_MOST_RECENT_REPORTING_CODE_ENT),
                                                                (UnsignedInt8)response.get(MIN_MOST_RECENT_REPORTING_CODE_ENT),
                                                                (UnsignedInt8)response.get(SECOND_MOST_RECENT_REPORTING_CODE_ENT));

        return utilityProcessorInfo;
    }
}
