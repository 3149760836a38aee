package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

// ==========================================
// FSP FoD History Log
// ==========================================
// Reads the FoD history log from PHYP in chunks and collects the entries
public class FspFoDHistoryLog {

    // --------------------------------------------------------------------------------
    // instance variables
    private UnsignedInt8 mFormat = null;
    private UnsignedInt8 mLogWrappedVal = null;
    private UnsignedInt16 mEntryCount = null;
    private UnsignedInt16[] mFoDMsgIds = null;
    private String[] mMsgParm1s = null;
    private String[] mMsgParm2s = null;
    private String[] mMsgParm3s = null;
    private UnsignedInt16[] mTimestampYears = null;
    private UnsignedInt8[] mTimestampMonths = null;
    private UnsignedInt8[] mTimestampDays = null;
    private UnsignedInt8[] mTimestampHours = null;
    private UnsignedInt8[] mTimestampMinutes = null;
    private UnsignedInt8[] mTimestampSeconds = null;

    // --------------------------------------------------------------------------------
    // keys of a single log entry
    private static final String FOD_MSG_ID = "FOD_MSG_ID";
    private static final String PARM1 = "PARM1";
    private static final String PARM2 = "PARM2";
    private static final String PARM3 = "PARM3";
    private static final String TIMESTAMP_YEAR = "TIMESTAMP_YEAR";
    private static final String TIMESTAMP_MONTH = "TIMESTAMP_MONTH";
    private static final String TIMESTAMP_DAY = "TIMESTAMP_DAY";
    private static final String TIMESTAMP_HOUR = "TIMESTAMP_HOUR";
    private static final String TIMESTAMP_MINUTE = "TIMESTAMP_MINUTE";
    private static final String TIMESTAMP_SECOND = "TIMESTAMP_SECOND";

    // strings for accessing the PHYP interface
    private static final String GET_FOD_HISTORY_LOG = "GET_FOD_HISTORY_LOG";
    private static final String FORMAT = "FORMAT";
    private static final String LOG_WRAPPED = "LOG_WRAPPED";
    private static final String NUM_ENTRIES_THIS_REQ = "NUM_ENTRIES_THIS_REQ";
    private static final String NUM_ENTRIES_LEFT = "NUM_ENTRIES_LEFT";
    private static final String OFFSET_TOKEN = "OFFSET_TOKEN";
    private static final String HIST_LOG_ID = "HIST_LOG_ID";
    private static final String LOG_ENTRY_LIST = "LOG_ENTRY_LIST";

    /**
     * Together these size the chunk buffer in getFoDHistoryLogCmd: up to 6 requests of up to 50
     * entries each, 300 entries in all.
     */
    private static final int MAX_HIST_LOG_REQS = 6;
    private static final int MAX_NUM_ENTRIES_PER_REQ = 50;

    public FspFoDHistoryLog() {
    }

    /**
     * Flattens the per-request entry tables into parallel arrays, one index per log entry. Entries
     * of a request start after all entries of earlier requests. With counts {50, 20}, the second
     * request fills indices 50 to 69. totalCount must be at least the sum of the first
     * totalNumberRequests counts, or the writes run past the arrays.
     */
    public FspFoDHistoryLog(UnsignedInt8 format, UnsignedInt8 logWrappedVal, UnsignedInt16 totalCount,
                            Object[][] logEntries, int[] entryCountsPerRequest, int totalNumberRequests) {
        mFormat = format;
        mLogWrappedVal = logWrappedVal;
        mEntryCount = totalCount;

        int logSize = totalCount.intValue();
        int runningLogEntryCount = 0;
        int logIdx = 0;
        // set up all of the arrays here by size
        if (logSize != 0) {
            // The message id and parameter arrays are only allocated here, so for an empty log
            // their getters return null.
            mFoDMsgIds = new UnsignedInt16[logSize];
            mMsgParm1s = new String[logSize];
            mMsgParm2s = new String[logSize];
            mMsgParm3s = new String[logSize];
            mTimestampYears = new UnsignedInt16[logSize];
            mTimestampMonths = new UnsignedInt8[logSize];
            mTimestampDays = new UnsignedInt8[logSize];
            mTimestampHours = new UnsignedInt8[logSize];
            mTimestampMinutes = new UnsignedInt8[logSize];
            mTimestampSeconds = new UnsignedInt8[logSize];
        }
        else {
            // empty log: timestamps hold a single zero value
            mTimestampYears = new UnsignedInt16[] { new UnsignedInt16(0) };
            mTimestampMonths = new UnsignedInt8[] { new UnsignedInt8((short) 0) };
            mTimestampDays = new UnsignedInt8[] { new UnsignedInt8((short) 0) };
            mTimestampHours = new UnsignedInt8[] { new UnsignedInt8((short) 0) };
            mTimestampMinutes = new UnsignedInt8[] { new UnsignedInt8((short) 0) };
            mTimestampSeconds = new UnsignedInt8[] { new UnsignedInt8((short) 0) };
        }

        // for each chunk
        for (int reqNum = 0; reqNum < totalNumberRequests; reqNum++) {
            for (int entryNum = 0; entryNum < entryCountsPerRequest[reqNum]; entryNum++) {
                // Index is the running offset of earlier requests plus the position within this
                // request.
                logIdx = runningLogEntryCount + entryNum;

                // Each entry is a Hashtable keyed by the entry key constants; a missing key stores
                // null in that slot.
                Hashtable ht = (Hashtable) logEntries[reqNum][entryNum];

                mFoDMsgIds[logIdx] = (UnsignedInt16) ht.get(FOD_MSG_ID);
                mMsgParm1s[logIdx] = (String) ht.get(PARM1);
                mMsgParm2s[logIdx] = (String) ht.get(PARM2);
                mMsgParm3s[logIdx] = (String) ht.get(PARM3);
                mTimestampYears[logIdx] = (UnsignedInt16) ht.get(TIMESTAMP_YEAR);
                mTimestampMonths[logIdx] = (UnsignedInt8) ht.get(TIMESTAMP_MONTH);
                mTimestampDays[logIdx] = (UnsignedInt8) ht.get(TIMESTAMP_DAY);
                mTimestampHours[logIdx] = (UnsignedInt8) ht.get(TIMESTAMP_HOUR);
                mTimestampMinutes[logIdx] = (UnsignedInt8) ht.get(TIMESTAMP_MINUTE);
                mTimestampSeconds[logIdx] = (UnsignedInt8) ht.get(TIMESTAMP_SECOND);
            }

            // Advance by this request's count so the next request continues where this one ended.
            runningLogEntryCount += entryCountsPerRequest[reqNum];
        }
    }

    private static final UnsignedInt16 UINT16_ZERO_VALUE = new UnsignedInt16(0);

    // --------------------------------------------------------------------------------
    // cmd helper for GET_FOD_HISTORY_LOG command
    FspFoDHistoryLog getFoDHistoryLogCmd(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException {
        Hashtable response = null;

        // Offset 0 asks for the log from its start.
        UnsignedInt16 offsetToken = new UnsignedInt16(0);
        UnsignedInt16 numEntriesThisReq = null;
        // Starts at 1 only so that the loop sends the first request; afterwards it holds
        // NUM_ENTRIES_LEFT from the last reply.
        UnsignedInt16 numEntriesLeft = new UnsignedInt16(1);
        UnsignedInt64 prevHistLogId = null;
        UnsignedInt64 currHistLogId = null;
        UnsignedInt8 format = null;
        UnsignedInt8 logWrapVal = null;
        Object[][] logEntries = new Object[MAX_HIST_LOG_REQS][MAX_NUM_ENTRIES_PER_REQ];

        // used for passing along how many entries in each of the requests above (i.e. log size)
        int[] entryCounts = new int[MAX_HIST_LOG_REQS];
        int requestNum = 0;
        int totalLogEntries = 0;

        String parms[] = new String[1];

        // keep doing the command till the number left is zero
        while (numEntriesLeft.intValue() > 0) {
            // The offset token, as a string, is the only parameter.
            parms[0] = offsetToken.toString();
            response = cmdMgr.doPhypCommand(GET_FOD_HISTORY_LOG, parms);
            numEntriesThisReq = (UnsignedInt16) response.get(NUM_ENTRIES_THIS_REQ);
            // nothing more to read
            if (numEntriesThisReq.intValue() == 0)
                break;
            // HIST_LOG_ID identifies the log contents a reply was read from; all chunks must share
            // one id.
            currHistLogId = (UnsignedInt64) response.get(HIST_LOG_ID);
            // check that logs are read out in consistent state
            if (offsetToken.intValue() != 0 && currHistLogId.longValue() != prevHistLogId.longValue()) {
                // had a partial read
                // discard what was read so far
                offsetToken = new UnsignedInt16(0);
                numEntriesLeft = new UnsignedInt16(1);
                totalLogEntries = 0;
                requestNum = 0;
                // Read the log again from its start.
                continue;
            }

            // The next request resumes at the token returned here.
            offsetToken = (UnsignedInt16) response.get(OFFSET_TOKEN);
            prevHistLogId = currHistLogId;
            numEntriesLeft = (UnsignedInt16) response.get(NUM_ENTRIES_LEFT);

            // store the length of the entries
            entryCounts[requestNum] = numEntriesThisReq.intValue();
            // Only the first NUM_ENTRIES_THIS_REQ elements of the list are copied.
            Object[] entries = (Object[]) response.get(LOG_ENTRY_LIST);
            for (int i = 0; i < numEntriesThisReq.intValue(); i++)
                logEntries[requestNum][i] = entries[i];

            totalLogEntries = totalLogEntries + numEntriesThisReq.intValue();
            requestNum++;
        }

        // now store the data from all of the responses in one object
        FspFoDHistoryLog fodHistoryLog = new FspFoDHistoryLog((UnsignedInt8) response.get(FORMAT),
                                                              (UnsignedInt8) response.get(LOG_WRAPPED),
                                                              new UnsignedInt16((short) totalLogEntries),
                                                              logEntries, entryCounts,
                                                              requestNum);                   // number of requests
        return fodHistoryLog;
    }

    // --------------------------------------------------------------------------------
    // -- Getter Methods

    /*****************************************************************
     ** Function to return log wrapped value
     ** @parm    none
     ** @return  log wrapped value
     *****************************************************************/
    public UnsignedInt8 getLogWrappedVal() {
        return mLogWrappedVal;
    }

    /*****************************************************************
     ** Function to return number of entries
     ** @parm    none
     ** @return  number of entries
     *****************************************************************/
    public UnsignedInt16 getEntryCount() {
        // Sum of the entries of all kept requests.
        return mEntryCount;
    }

    /*****************************************************************
     ** Function to return FoD message IDs
     ** @parm    none
     ** @return  FoD message IDs
     *****************************************************************/
    public UnsignedInt16[] getFoDMsgIds() {
        // Null when the log is empty, because these arrays are only allocated for a non-empty log.
        return mFoDMsgIds;
    }

    /*****************************************************************
     ** Function to return message parameter 1s
     ** @parm    none
     ** @return  message parameter 1s
     *****************************************************************/
    public String[] getMsgParm1s() {
        return mMsgParm1s;
    }

    /*****************************************************************
     ** Function to return message parameter 2s
     ** @parm    none
     ** @return  message parameter 2s
     *****************************************************************/
    public String[] getMsgParm2s() {
        return mMsgParm2s;
    }

    /*****************************************************************
     ** Function to return message parameter 3s
     ** @parm    none
     ** @return  message parameter 3s
     *****************************************************************/
    public String[] getMsgParm3s() {
        return mMsgParm3s;
    }

    /*****************************************************************
     ** Function to return message timestamp years
     ** @parm    none
     ** @return  message timestamp years
     *****************************************************************/
    public UnsignedInt16[] getTimestampYears() {
        // For an empty log this holds one zero element, so its length does not match
        // getEntryCount().
        return mTimestampYears;
    }

    /*****************************************************************
     ** Function to return message timestamp months
     ** @parm    none
     ** @return  message timestamp months
     *****************************************************************/
    public UnsignedInt8[] getTimestampMonths() {
        return mTimestampMonths;
    }

    /*****************************************************************
     ** Function to return message timestamp days
     ** @parm    none
     ** @return  message timestamp days
     *****************************************************************/
    public UnsignedInt8[] getTimestampDays() {
        return mTimestampDays;
    }

    /*****************************************************************
     ** Function to return message timestamp hours
     ** @parm    none
     ** @return  message timestamp hours
     *****************************************************************/
    public UnsignedInt8[] getTimestampHours() {
        return mTimestampHours;
    }

    /*****************************************************************
     ** Function to return message timestamp minutes
     ** @parm    none
     ** @return  message timestamp minutes
     *****************************************************************/
    public UnsignedInt8[] getTimestampMinutes() {
        return mTimestampMinutes;
    }

    /*****************************************************************
     ** Function to return message timestamp seconds
     ** @parm    none
     ** @return  message timestamp seconds
     *****************************************************************/
    public UnsignedInt8[] getTimestampSeconds() {
        return mTimestampSeconds;
    }
}
