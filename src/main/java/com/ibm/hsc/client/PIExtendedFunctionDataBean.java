package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt8;

public class PIExtendedFunctionDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"FunctionName", "InUse", "Supported", "WarningIndicator"};

    /** The attributes that lscomgmt -t local lists, by the keys' names on the command line. */
    private static final String[] DEFAULT_KEYS = {"function_name", "supported", "in_use", "warning_indicator"};

    public PIExtendedFunctionDataBean()
    {
        super(KEYS);
    }

    /** A function of the system, by its name, with whether it is supported, in use and warned of. */
    public PIExtendedFunctionDataBean(String functionName, UnsignedInt8 supported, UnsignedInt8 inUse,
            UnsignedInt8 warningIndicator)
    {
        super(KEYS);
        set("FunctionName", functionName);
        set("Supported", supported);
        set("InUse", inUse);
        set("WarningIndicator", warningIndicator);
    }

    public String[] getDefaultKeys()
    {
        return DEFAULT_KEYS;
    }

    public String getFunctionName()
    {
        return (String) get("FunctionName");
    }

    public UnsignedInt8 getInUse()
    {
        return (UnsignedInt8) get("InUse");
    }

    public UnsignedInt8 getSupported()
    {
        return (UnsignedInt8) get("Supported");
    }

    public UnsignedInt8 getWarningIndicator()
    {
        return (UnsignedInt8) get("WarningIndicator");
    }

}
