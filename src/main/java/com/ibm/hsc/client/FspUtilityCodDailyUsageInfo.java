package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspUtilityCodDailyUsageInfo extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "CurrentDay", "CurrentHour", "CurrentMinute", "CurrentMonth", "CurrentSecond", "CurrentYear",
        "DailyUsageValuesList", "Repeats"
    };

    public FspUtilityCodDailyUsageInfo()
    {
        super(KEYS);
    }

    public FspUtilityCodDailyUsageInfo(UnsignedInt16 currentYear, UnsignedInt8 currentMonth, UnsignedInt8 currentDay,
        UnsignedInt8 currentHour, UnsignedInt8 currentMinute, UnsignedInt8 currentSecond,
        UnsignedInt16 repeats, UnsignedInt32[] dailyUsageValuesList)
    {
        this();
        set("CurrentYear", currentYear);
        set("CurrentMonth", currentMonth);
        set("CurrentDay", currentDay);
        set("CurrentHour", currentHour);
        set("CurrentMinute", currentMinute);
        set("CurrentSecond", currentSecond);
        set("Repeats", repeats);
        set("DailyUsageValuesList", dailyUsageValuesList);
    }

}
