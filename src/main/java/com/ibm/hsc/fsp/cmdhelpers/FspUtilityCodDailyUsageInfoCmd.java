/*
 * Fetches utility daily usage through doPhypCommand with null arguments. It builds a new
 * FspUtilityCodDailyUsageInfo from the current date and time fields, a repeat count and one usage
 * value per entry of the response's list. The class keeps no state between calls.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.client.FspUtilityCodDailyUsageInfo;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

@SuppressWarnings("unchecked")
public class FspUtilityCodDailyUsageInfoCmd
{
    private final static String GET_UTILITY_DAILY_USAGE_INFO = "GET_UTILITY_DAILY_USAGE_INFO";

    private final static String CURRENT_YEAR = "CURRENT_YEAR";
    private final static String CURRENT_MONTH = "CURRENT_MONTH";
    private final static String CURRENT_DAY = "CURRENT_DAY";
    private final static String CURRENT_HOUR = "CURRENT_HOUR";
    private final static String CURRENT_MINUTE = "CURRENT_MINUTE";
    private final static String CURRENT_SECOND = "CURRENT_SECOND";
    private final static String REPEATS = "REPEATS";
    private final static String DAILY_USAGE_LIST = "DAILY_USAGE_LIST";
    private final static String DAILY_USAGE_VALUE = "DAILY_USAGE_VALUE";


    FspUtilityCodDailyUsageInfo getUtilityDailyUsageInfoCmd(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException

    {
        FspUtilityCodDailyUsageInfo utilityCodDailyUsageInfo = null;
        Hashtable response = cmdMgr.doPhypCommand(GET_UTILITY_DAILY_USAGE_INFO, null);

        // The list must be present. A null here throws NullPointerException at infoList.length,
        // and each element must be a Hashtable.
        Object[] infoList = (Object[]) response.get(DAILY_USAGE_LIST);

        // Keeps the list's order and length; an entry lacking DAILY_USAGE_VALUE leaves a null
        // slot.
        UnsignedInt32[] dailyUsageValuesList = new UnsignedInt32[infoList.length];

        // Collect the DAILY_USAGE_VALUE of each list entry
        for (int index = 0; index < infoList.length; index++)
        {
            Hashtable ht = (Hashtable) infoList[index];
            dailyUsageValuesList[index] = (UnsignedInt32) ht.get(DAILY_USAGE_VALUE);
        }

        // REPEATS is passed through as received and is not checked against the number of list
        // entries.
        utilityCodDailyUsageInfo = new FspUtilityCodDailyUsageInfo(
                (UnsignedInt16) response.get(CURRENT_YEAR),
                (UnsignedInt8) response.get(CURRENT_MONTH),
                (UnsignedInt8) response.get(CURRENT_DAY),
                (UnsignedInt8) response.get(CURRENT_HOUR),
                (UnsignedInt8) response.get(CURRENT_MINUTE),
                (UnsignedInt8) response.get(CURRENT_SECOND),
                (UnsignedInt16) response.get(REPEATS),
                dailyUsageValuesList
        );
        return utilityCodDailyUsageInfo;
    }
}
