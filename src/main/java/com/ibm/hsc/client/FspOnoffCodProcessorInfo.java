package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspOnoffCodProcessorInfo extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "ActivatedOnoffProcdaysLeft", "CurrOnoffProcsInUse", "EnabledOnoffProcdaysLeft",
        "NumUnreturnedOnoffProcsInuse", "OnoffProcState", "OnoffProcdayHoursLeft",
        "UnlicensedOnoffProcsCurrAvail"
    };

    public FspOnoffCodProcessorInfo()
    {
        super(KEYS);
    }

    /** The values that the builders pass, in this order. */
    private static final String[] BUILT_KEYS = {
        "CurrOnoffProcsInUse", "UnlicensedOnoffProcsCurrAvail",
        "NumUnreturnedOnoffProcsInuse", "EnabledOnoffProcdaysLeft",
        "ActivatedOnoffProcdaysLeft", "OnoffProcdayHoursLeft", "OnoffProcState"
    };

    private FspOnoffCodProcessorInfo(Object[] values)
    {
        this();
        for (int i = 0; i < BUILT_KEYS.length; i++)
        {
            set(BUILT_KEYS[i], values[i]);
        }
    }

    public FspOnoffCodProcessorInfo(UnsignedInt32 currOnoffProcsInUse, UnsignedInt32 unlicensedOnoffProcsCurrAvail,
        UnsignedInt32 numUnreturnedOnoffProcsInuse, UnsignedInt16 enabledOnoffProcdaysLeft,
        UnsignedInt16 activatedOnoffProcdaysLeft, UnsignedInt8 onoffProcdayHoursLeft,
        UnsignedInt8 onoffProcState)
    {
        this(new Object[] {
            currOnoffProcsInUse, unlicensedOnoffProcsCurrAvail,
            numUnreturnedOnoffProcsInuse, enabledOnoffProcdaysLeft,
            activatedOnoffProcdaysLeft, onoffProcdayHoursLeft, onoffProcState
        });
    }

    public FspOnoffCodProcessorInfo(UnsignedInt32 currOnoffProcsInUse, UnsignedInt32 unlicensedOnoffProcsCurrAvail,
        UnsignedInt32 numUnreturnedOnoffProcsInuse, UnsignedInt32 enabledOnoffProcdaysLeft,
        UnsignedInt32 activatedOnoffProcdaysLeft, UnsignedInt8 onoffProcdayHoursLeft,
        UnsignedInt8 onoffProcState)
    {
        this(new Object[] {
            currOnoffProcsInUse, unlicensedOnoffProcsCurrAvail,
            numUnreturnedOnoffProcsInuse, enabledOnoffProcdaysLeft,
            activatedOnoffProcdaysLeft, onoffProcdayHoursLeft, onoffProcState
        });
    }

}
