package com.ibm.hsc.client;

public class PICodMemInfoDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "TotInstalledMem", "PermLicensedMem", "DeconfiguredMem", "CurrOnoffMemInUse",
        "UnlicensedOnoffMemCurrAvail", "AmtUnreturnedOnoffMemInuse", "EnabledOnoffMemunitdaysLeft",
        "ActivatedOnoffMemunitdaysLeft", "OnoffMemunitdayHoursLeft", "OnoffMemState", "OnoffMemunit",
        "CurrTrialMemInUse", "CurrUnreturnedTrialMem", "TrialMemHoursLeft", "TrialMemState"
    };

    public PICodMemInfoDataBean()
    {
        super(KEYS);
    }

}
