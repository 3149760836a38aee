package com.ibm.hsc.client;

public class PIOnoffCodBillingInfoDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "Active", "CapCardCcin", "CapCardId", "CapCardSerial", "CurrDate", "CurrDateTime", "CurrTime",
        "Enabled", "EntryChecksum", "FeatureCode", "Granularity", "HistEnabledUnits",
        "HistRequestedUnitDays", "HistUnreturnedUnitDays", "RequestedDays", "RequestedUnits", "Reserved1",
        "Reserved2", "Reserved3", "RuntimeCounter", "SequenceNum", "Signature", "SignatureChecksum",
        "StandbyUnitsAvail", "Status", "SysSerial", "SysType", "UnitDaysCounter", "UnitDaysExpired",
        "UnitDaysLeft"
    };

    public PIOnoffCodBillingInfoDataBean()
    {
        super(KEYS);
    }

    public PIOnoffCodBillingInfoDataBean(String sysType, String sysSerial, String capCardCcin, String capCardSerial, String capCardId,
        String enabled, String active, String featureCode, String histEnabledUnits, String sequenceNum,
        String entryChecksum, String requestedUnits, String requestedDays, String unitDaysExpired,
        String unitDaysLeft, String unitDaysCounter, String standbyUnitsAvail, String reserved1,
        String histRequestedUnitDays, String reserved2, String histUnreturnedUnitDays, String currDateTime,
        String runtimeCounter, String signature, String signatureChecksum, String status, String reserved3,
        String granularity, String currDate, String currTime)
    {
        this();
        set("SysType", sysType);
        set("SysSerial", sysSerial);
        set("CapCardCcin", capCardCcin);
        set("CapCardSerial", capCardSerial);
        set("CapCardId", capCardId);
        set("Enabled", enabled);
        set("Active", active);
        set("FeatureCode", featureCode);
        set("HistEnabledUnits", histEnabledUnits);
        set("SequenceNum", sequenceNum);
        set("EntryChecksum", entryChecksum);
        set("RequestedUnits", requestedUnits);
        set("RequestedDays", requestedDays);
        set("UnitDaysExpired", unitDaysExpired);
        set("UnitDaysLeft", unitDaysLeft);
        set("UnitDaysCounter", unitDaysCounter);
        set("StandbyUnitsAvail", standbyUnitsAvail);
        set("Reserved1", reserved1);
        set("HistRequestedUnitDays", histRequestedUnitDays);
        set("Reserved2", reserved2);
        set("HistUnreturnedUnitDays", histUnreturnedUnitDays);
        set("CurrDateTime", currDateTime);
        set("RuntimeCounter", runtimeCounter);
        set("Signature", signature);
        set("SignatureChecksum", signatureChecksum);
        set("Status", status);
        set("Reserved3", reserved3);
        set("Granularity", granularity);
        set("CurrDate", currDate);
        set("CurrTime", currTime);
    }

}
