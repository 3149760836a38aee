package com.ibm.hsc.client;

public class PIEFConsoleDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"ConsoleId", "ExtendedFunctions"};

    /** The attributes that lscomgmt -t all lists, by the keys' names on the command line. */
    private static final String[] DEFAULT_KEYS = {"console_id", "extended_functions"};

    public PIEFConsoleDataBean()
    {
        super(KEYS);
    }

    public PIEFConsoleDataBean(String consoleId, String[] extendedFunctions)
    {
        this();
        set("ConsoleId", consoleId);
        set("ExtendedFunctions", extendedFunctions);
    }

    public String getConsoleId()
    {
        return (String) get("ConsoleId");
    }

    public String[] getDefaultKeys()
    {
        return DEFAULT_KEYS;
    }

    /** The extended functions as one comma separated list. */
    public String getExtendedFunctionsStr()
    {
        String[] functions = (String[]) get("ExtendedFunctions");
        return functions == null ? null : String.join(",", functions);
    }

}
