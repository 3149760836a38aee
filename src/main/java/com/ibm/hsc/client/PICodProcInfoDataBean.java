package com.ibm.hsc.client;

import java.util.BitSet;

public class PICodProcInfoDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /**
     * The keys that this bean holds its values under. Bit n of getKeys gives KEYS[n], one key of
     * each kind of capacity on demand: 0 permanent, 1 On/Off, 2 metered, 3 trial, 4 utility, 5
     * utility monthly usage; the kinds' other keys follow.
     */
    public static final String[] KEYS = {
        "PermLicensedProcs", "CurrOnoffProcsInUse", "CurrMeteredProcsInUse", "CurrTrialProcsInUse",
        "NumUtilityProcsInSharedPool", "TotalProcMinutesUsed",
        "TotInstalledProcs", "DeconfiguredProcs",
        "UnlicensedOnoffProcsCurrAvail", "NumUnreturnedOnoffProcsInuse", "EnabledOnoffProcdaysLeft",
        "ActivatedOnoffProcdaysLeft", "OnoffProcdayHoursLeft", "OnoffProcState",
        "UnlicensedMeteredProcsAvail", "EnabledMeteredProcdaysLeft", "MeteredProcState", "HoursLeftPerProcList",
        "UnreturnedTrialProcs", "TrialHoursLeft", "TrialProcState",
        "NumUnlicensedProcsUsedForUtility", "NumOfDaysRemainCurrEnablement", "UtilityProcessorState",
        "ExtUtilityProcStateInfo", "ProcMinuteUsageLimit", "ProcMinsRemUntilUsageLimitReached",
        "ReportingRequiredState", "DaysRemainingToReport", "ReportingThreshold", "ReportingLimit",
        "UnreportedProcMinutes", "ProcMinsInMostRecentReportingCode", "YearMostRecentReportingCodeEnt",
        "MonthMostRecentReportingCodeEnt", "DayMostRecentReportingCodeEnt", "HourMostRecentReportingCodeEnt",
        "MinMostRecentReportingCodeEnt", "SecondMostRecentReportingCodeEnt"
    };

    public PICodProcInfoDataBean()
    {
        super(KEYS);
    }

    public static String[] getKeys(BitSet value)
    {
        return keysOf(value, KEYS);
    }

}
