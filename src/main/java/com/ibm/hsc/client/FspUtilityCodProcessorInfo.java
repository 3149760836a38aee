package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspUtilityCodProcessorInfo extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "DayMostRecentReportingCodeEnt", "DaysRemainingToReport", "ExtUtilityProcStateInfo",
        "HourMostRecentReportingCodeEnt", "MinMostRecentReportingCodeEnt",
        "MonthMostRecentReportingCodeEnt", "NumOfDaysRemainCurrEnablement",
        "NumUnlicensedProcsUsedForUtility", "NumUtilityProcsInSharedPool",
        "ProcMinsInMostRecentReportingCode", "ProcMinsRemUntilUsageLimitReached", "ProcMinuteUsageLimit",
        "ReportingLimit", "ReportingRequiredState", "ReportingThreshold",
        "SecondMostRecentReportingCodeEnt", "TotalProcMinutesUsed", "UnreportedProcMinutes",
        "UtilityProcessorState", "YearMostRecentReportingCodeEnt"
    };

    public FspUtilityCodProcessorInfo()
    {
        super(KEYS);
    }

    /** The values that the builders pass, in this order. */
    private static final String[] BUILT_KEYS = {
        "NumUtilityProcsInSharedPool", "NumUnlicensedProcsUsedForUtility",
        "NumOfDaysRemainCurrEnablement", "UtilityProcessorState", "ExtUtilityProcStateInfo",
        "ReportingRequiredState", "DaysRemainingToReport", "ReportingThreshold",
        "ReportingLimit", "ProcMinuteUsageLimit", "ProcMinsRemUntilUsageLimitReached",
        "TotalProcMinutesUsed", "UnreportedProcMinutes",
        "ProcMinsInMostRecentReportingCode", "YearMostRecentReportingCodeEnt",
        "MonthMostRecentReportingCodeEnt", "DayMostRecentReportingCodeEnt",
        "HourMostRecentReportingCodeEnt", "MinMostRecentReportingCodeEnt",
        "SecondMostRecentReportingCodeEnt"
    };

    private FspUtilityCodProcessorInfo(Object[] values)
    {
        this();
        for (int i = 0; i < BUILT_KEYS.length; i++)
        {
            set(BUILT_KEYS[i], values[i]);
        }
    }

    public FspUtilityCodProcessorInfo(UnsignedInt32 numUtilityProcsInSharedPool, UnsignedInt32 numUnlicensedProcsUsedForUtility,
        UnsignedInt16 numOfDaysRemainCurrEnablement, UnsignedInt8 utilityProcessorState,
        UnsignedInt8 extUtilityProcStateInfo, UnsignedInt8 reportingRequiredState,
        UnsignedInt8 daysRemainingToReport, UnsignedInt16 reportingThreshold, UnsignedInt16 reportingLimit,
        UnsignedInt16 procMinuteUsageLimit, UnsignedInt16 procMinsRemUntilUsageLimitReached,
        UnsignedInt32 totalProcMinutesUsed, Short unreportedProcMinutes,
        UnsignedInt16 procMinsInMostRecentReportingCode, UnsignedInt16 yearMostRecentReportingCodeEnt,
        UnsignedInt8 monthMostRecentReportingCodeEnt, UnsignedInt8 dayMostRecentReportingCodeEnt,
        UnsignedInt8 hourMostRecentReportingCodeEnt, UnsignedInt8 minMostRecentReportingCodeEnt,
        UnsignedInt8 secondMostRecentReportingCodeEnt)
    {
        this(new Object[] {
            numUtilityProcsInSharedPool, numUnlicensedProcsUsedForUtility,
            numOfDaysRemainCurrEnablement, utilityProcessorState,
            extUtilityProcStateInfo, reportingRequiredState, daysRemainingToReport,
            reportingThreshold, reportingLimit, procMinuteUsageLimit,
            procMinsRemUntilUsageLimitReached, totalProcMinutesUsed,
            unreportedProcMinutes, procMinsInMostRecentReportingCode,
            yearMostRecentReportingCodeEnt, monthMostRecentReportingCodeEnt,
            dayMostRecentReportingCodeEnt, hourMostRecentReportingCodeEnt,
            minMostRecentReportingCodeEnt, secondMostRecentReportingCodeEnt
        });
    }

    public FspUtilityCodProcessorInfo(UnsignedInt32 numUtilityProcsInSharedPool, UnsignedInt32 numUnlicensedProcsUsedForUtility,
        UnsignedInt16 numOfDaysRemainCurrEnablement, UnsignedInt8 utilityProcessorState,
        UnsignedInt8 extUtilityProcStateInfo, UnsignedInt8 reportingRequiredState,
        UnsignedInt8 daysRemainingToReport, UnsignedInt32 reportingThreshold, UnsignedInt32 reportingLimit,
        UnsignedInt32 procMinuteUsageLimit, UnsignedInt32 procMinsRemUntilUsageLimitReached,
        UnsignedInt32 totalProcMinutesUsed, Integer unreportedProcMinutes,
        UnsignedInt32 procMinsInMostRecentReportingCode, UnsignedInt16 yearMostRecentReportingCodeEnt,
        UnsignedInt8 monthMostRecentReportingCodeEnt, UnsignedInt8 dayMostRecentReportingCodeEnt,
        UnsignedInt8 hourMostRecentReportingCodeEnt, UnsignedInt8 minMostRecentReportingCodeEnt,
        UnsignedInt8 secondMostRecentReportingCodeEnt)
    {
        this(new Object[] {
            numUtilityProcsInSharedPool, numUnlicensedProcsUsedForUtility,
            numOfDaysRemainCurrEnablement, utilityProcessorState,
            extUtilityProcStateInfo, reportingRequiredState, daysRemainingToReport,
            reportingThreshold, reportingLimit, procMinuteUsageLimit,
            procMinsRemUntilUsageLimitReached, totalProcMinutesUsed,
            unreportedProcMinutes, procMinsInMostRecentReportingCode,
            yearMostRecentReportingCodeEnt, monthMostRecentReportingCodeEnt,
            dayMostRecentReportingCodeEnt, hourMostRecentReportingCodeEnt,
            minMostRecentReportingCodeEnt, secondMostRecentReportingCodeEnt
        });
    }

}
